package app.tabs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import com.raldafen.incognito.R;

/**
 * Page information of a tab: title, address and, for a secure page, its certificate.
 */
public final class PageInfoDialogFragment extends DialogFragment {
    public final WebView webView;

    public PageInfoDialogFragment(WebView webView) {
        this.webView = webView;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        String message = webView.getUrl();
        SslCertificate certificate = webView.getCertificate();
        if (certificate != null) {
            message += "\n\nIssued to: " + certificate.getIssuedTo().getDName()
                    + "\nIssued by: " + certificate.getIssuedBy().getDName()
                    + "\nValid until: " + certificate.getValidNotAfterDate();
        }
        return new AlertDialog.Builder(requireActivity())
                .setTitle(webView.getTitle())
                .setMessage(message)
                .setPositiveButton(R.string.close, null)
                .create();
    }
}
