/*
 * Acts on the choice made in the long-press link menu. Position 0 opens the link, 1 copies it, 2
 * shows the full URL, 3 downloads it and 4 switches to the menu for the stored image URL. Any
 * other position does nothing.
 */
package app.browser;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.text.Html;

import com.raldafen.incognito.Activitys.Home;

public final class UrlMenuListener implements DialogInterface.OnClickListener {
    public final Home home;
    public final String url;
    public final String imageUrl;

    public UrlMenuListener(Home home, String url, String imageUrl) {
        this.home = home;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (which) {
            case 0:
                home.openUrl(url);
                return;
            case 1:
                ((ClipboardManager) home.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("URL", url));
                return;
            case 2:
                // The ok label is built from HTML so that it shows in color. Its listener does
                // nothing, and the button closes the dialog on its own.
                new AlertDialog.Builder(home).setTitle("Full URL").setMessage(url).setPositiveButton(Html.fromHtml("<font color='#006AFC'>ok</font>"), new NoOpClickListener()).show();
                return;
            case 3:
                // The URL is stored on Home before the permission check, so it stays available
                // after this method returns without starting a download.
                home.pendingDownloadUrl = url;
                if (home.checkPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 4)) {
                    home.downloadInfo.downloadLink(url);
                    return;
                }
                return;
            case 4:
                // Passing null as the link shows the menu for the image URL alone, as the image
                // long-press path does.
                home.showLinkMenu(null, this.imageUrl);
                return;
            default:
                return;
        }
    }
}
