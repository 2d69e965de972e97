package app.tabs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.raldafen.incognito.R;

import app.browser.DismissDialogListener;

/**
 * Asks before a page's download starts: shows the file name, confirm runs callback, cancel
 * closes the dialog. kind is handed to the cancel button's DismissDialogListener.
 */
public final class DownloadDialogFragment extends DialogFragment {
    public final int kind;
    public DialogInterface.OnClickListener callback;
    public String fileName;

    public DownloadDialogFragment(int kind) {
        this.kind = kind;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.downloads_title))
                .setMessage(fileName)
                .setPositiveButton(getString(R.string.downloads_download), callback)
                .setNegativeButton(getString(R.string.Cancel), new DismissDialogListener(this, kind))
                .create();
    }
}
