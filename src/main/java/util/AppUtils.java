/*
 * Static helpers that switch a WebView between desktop and mobile rendering and check whether one
 * of three runtime permissions has been granted.
 */
package util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

public final class AppUtils {

    /**
     * Tests compare the WebView's user agent with this constant after desktop mode is turned on.
     */
    public static final String DESKTOP_USER_AGENT =
            "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";

    /**
     * Desktop mode sends a desktop user agent and lays pages out on a wide viewport; otherwise the
     * WebView's own defaults apply.
     */
    public static void setDesktopMode(boolean enabled, WebSettings webSettings, Context context) {
        if (enabled) {
            webSettings.setUserAgentString(DESKTOP_USER_AGENT);
        } else {
            webSettings.setUserAgentString(WebSettings.getDefaultUserAgent(context));
        }
        // Both layout flags follow the switch, so turning it off also undoes the wide viewport and
        // the overview zoom.
        webSettings.setUseWideViewPort(enabled);
        webSettings.setLoadWithOverviewMode(enabled);
    }

    /**
     * Codes: 1 fine location, 3 camera, 4 record audio.
     */
    public static boolean hasPermission(int code, Context context) {
        String permission;
        switch (code) {
            case 1:
                permission = "android.permission.ACCESS_FINE_LOCATION";
                break;
            case 3:
                permission = "android.permission.CAMERA";
                break;
            // Any code other than 1 or 3, such as 2 or 4, checks record audio.
            default:
                permission = "android.permission.RECORD_AUDIO";
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
