/*
 * Dialog button handler that, on any button, asks the system for the stored permissions under the
 * stored request code. The outcome comes back to Home's permission result callback carrying that
 * code.
 */
package app.browser;

import android.content.DialogInterface;

import com.raldafen.incognito.Activitys.Home;

public final class PermissionRequestListener implements DialogInterface.OnClickListener {
    public final Home home;
    public final String[] permissions;
    public final int requestCode;

    public PermissionRequestListener(Home home, String[] permissions, int requestCode) {
        this.home = home;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        home.requestPermissions(this.permissions, this.requestCode);
    }
}
