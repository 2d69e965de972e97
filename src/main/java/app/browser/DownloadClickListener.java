/*
 * One click listener shared by several screens: type chooses the action, and data and handler hold
 * whatever that action needs. Type 0 lets a paused SSL load continue, and type 1 opens a download
 * row's overflow menu. Type 2 records the tapped file on DownloadActivity and asks for storage
 * permissions. Any other type toggles a bookmark for the popup's page and closes the popup.
 */
package app.browser;

import android.os.Build;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.widget.PopupMenu;

import androidx.core.app.ActivityCompat;

import com.raldafen.incognito.Activitys.DownloadActivity;
import com.raldafen.incognito.R;

import adapters.BrowserPopup;
import adapters.DownloadCallback;
import adapters.FileAdapter;
import adapters.FileViewHolder;
import app.db.AppExecutors;
import app.db.FileModel;
import app.tabs.ItemMenuClickListener;

public final class DownloadClickListener implements View.OnClickListener {
    public final int type;
    public final Object data;
    /**
     * Only type 0 uses this field, as the SslErrorHandler passed in by BrowserWebViewClient.
     */
    public final Object handler;

    public DownloadClickListener(int type, Object data, Object handler) {
        this.type = type;
        this.data = data;
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        switch (type){
            case 0:
                ((SslErrorHandler)handler).proceed();
                break;
            case 1:
                // Here data is a FileAdapter; item clicks in the menu go to ItemMenuClickListener
                // with this listener and mode 2.
                ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(((FileAdapter)data).context, R.style.YOURSTYLE_PopupMenu);
                PopupMenu popupMenu = new PopupMenu(contextThemeWrapper, v);
                popupMenu.getMenuInflater().inflate(R.menu.more_download, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new ItemMenuClickListener(DownloadClickListener.this, 2));
                popupMenu.show();
                break;
            case 2:
                FileViewHolder fileViewHolder = (FileViewHolder) data;
                FileAdapter adapter = fileViewHolder.adapter;
                DownloadCallback callback = adapter.host;
                FileModel fileModel = adapter.items.get(fileViewHolder.getAdapterPosition());
                DownloadActivity host = (DownloadActivity)callback;
                // The file is stored on the activity before the permission request is sent, so the
                // activity holds it while the request is pending.
                host.selectedFile = fileModel;
                try {
                    // Android 13 and later use per-media read permissions, requested with code 1;
                    // older versions ask for READ_EXTERNAL_STORAGE with code 2.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        ActivityCompat.requestPermissions(host, new String[]{"android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES"}, 1);
                    else
                        ActivityCompat.requestPermissions(host, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 2);
                } catch (RuntimeException e) {
                    Log.e("TAG", "onClickDownload: ", e);
                }
                break;
            default:
                try {
                    final String url = ((BrowserPopup) data).webView.getOriginalUrl();
                    final String title = ((BrowserPopup) data).webView.getTitle();
                    // The URL and title are read on this thread first, and the bookmark change
                    // then runs on the disk executor, off the main thread.
                    AppExecutors.getInstance().diskExecutor.execute(new BookmarkToggleTask(DownloadClickListener.this, url, title));
                    ((BrowserPopup) data).window.dismiss();
                } catch (RuntimeException ignored) {

                }
        }
    }
}
