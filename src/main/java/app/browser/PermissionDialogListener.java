/*
 * Positive-button handler for the browser's permission prompts; type decides how owner,
 * permissions and payload are cast. Type 0 answers a geolocation prompt: owner is a
 * BrowserChromeClient, permissions a GeolocationPermissions.Callback and payload the origin. Other
 * types answer a PermissionRequest from Home, granting it when the app already holds the needed
 * permissions and otherwise asking the system.
 */
package app.browser;

import android.content.DialogInterface;
import android.os.Build;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;

import androidx.core.app.ActivityCompat;

import com.raldafen.incognito.Activitys.Home;

import util.AppUtils;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {

    public final int type;
    public final Object owner;
    public final Object permissions;
    public final Object payload;

    public PermissionDialogListener(Object owner, Object permissions, Object payload, int type) {
        this.type = type;
        this.owner = owner;
        this.permissions = permissions;
        this.payload = payload;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (type){
            case 0:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Without the app-level location permission, the system is asked with request
                    // code 2 and the callback is not invoked on this click.
                    if (!AppUtils.hasPermission(1, ((BrowserChromeClient) owner).home)) {
                              ActivityCompat.requestPermissions(((BrowserChromeClient) owner).home,
                                    new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 2);
                        return;
                    }
                }
                // Allow geolocation for the origin
                ((GeolocationPermissions.Callback) permissions).invoke((String) payload, true, false);
                break;
            default:
                try {
                    // With two or more permission names, both checks must pass; with one name,
                    // either check is enough. Otherwise the system is asked with request code 1,
                    // and the page request stays ungranted for now.
                    if (((String[]) permissions).length > 1){
                        if (AppUtils.hasPermission(3, (Home) owner)
                                && AppUtils.hasPermission(4, (Home) owner))
                        {
                            ((PermissionRequest) payload).grant(((PermissionRequest) payload).getResources());
                        } else {
                            ActivityCompat.requestPermissions((Home) owner, (String[]) permissions, 1);
                        }
                    } else {
                        if (AppUtils.hasPermission(3, (Home) owner)
                                || AppUtils.hasPermission(4, (Home) owner)) {
                            ((PermissionRequest) payload).grant(((PermissionRequest) payload).getResources());
                        } else {
                            ActivityCompat.requestPermissions((Home) owner, (String[]) permissions, 1);
                        }
                    }
                } catch (RuntimeException ignored){}
        }

    }
}
