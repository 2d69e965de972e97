/*
 * Builds a one-button dialog from the WebView's current state, read once when the dialog is
 * created.
 */
package app.tabs;

import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.raldafen.incognito.R;

/**
 * The page info dialog of the popup: the page's title, its address and whether the connection is
 * secure (https).
 */
public final class PageInfoDialogFragment extends DialogFragment {

    /**
     * The tab whose page is described; it is read in onCreateDialog, not at construction.
     */
    public final WebView webView;

    public PageInfoDialogFragment(WebView webView) {
        this.webView = webView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String url = webView.getUrl();
        boolean secure = url != null && url.startsWith("https://");
        return new AlertDialog.Builder(requireContext())
                .setTitle(webView.getTitle())
                .setMessage(url + "\n\n" + getString(secure ? R.string.connection_secure : R.string.connection_not_secure))
                .setPositiveButton(R.string.Ok, null)
                .create();
    }
}
