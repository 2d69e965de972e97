package startup;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

import app.browser.SdkInitListener;

public final class Initializer {
    private Initializer() {
    }

    /**
     * Starts the ad SDK; its ready callback does nothing.
     */
    public static void initialize(Context context) {
        AppLovinSdk.getInstance(context).initializeSdk(new SdkInitListener());
    }
}
