package app.browser;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.text.Html;

import com.raldafen.incognito.Activitys.Home;

/**
 * Handles the long-press link menu, where the item index picks the action.
 */
public final class UrlMenuListener implements DialogInterface.OnClickListener {
    public final Home home;
    public final String url;
    public final String imageUrl;

    public UrlMenuListener(Home home, String str, String str2) {
        this.home = home;
        this.url = str;
        this.imageUrl = str2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Home home = this.home;
        String str = this.url;
        switch (i) {
            case 0:
                home.openUrl(str);
                return;
            case 1:
                ((ClipboardManager) home.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("URL", str));
                return;
            case 2:
                new AlertDialog.Builder(home).setTitle("Full URL").setMessage(str).setPositiveButton(Html.fromHtml("<font color='#006AFC'>ok</font>"), new NoOpClickListener()).show();
                return;
            case 3:
                // The URL is kept so the download can resume after the permission result for
                // request code 4.
                home.pendingDownloadUrl = str;
                if (home.checkPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 4)) {
                    // Only reached when permissions are already granted.
                    home.downloadInfo.downloadLink(str);
                    return;
                }
                return;
            case 4:
                // Reopens the menu for the image alone.
                home.showLinkMenu((String) null, this.imageUrl);
                return;
            default:
                return;
        }
    }
}
