/*
 * Receives the AppLovin SDK's initialization callback and ignores the configuration it delivers,
 * so no work follows initialization.
 */
package app.browser;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public final class SdkInitListener implements AppLovinSdk.SdkInitializationListener {
    public SdkInitListener() {
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
    }
}
