/*
 * Confirms deleting a download from a dialog. The click hands the shared disk executor a
 * DownloadDeleteTask built from this listener, which carries the activity and the file, and then
 * closes the dialog.
 */
package app.browser;

import android.content.DialogInterface;

import app.db.AppExecutors;
import app.db.FileModel;
import com.raldafen.incognito.Activitys.DownloadActivity;

public final class DownloadDialogListener implements DialogInterface.OnClickListener {
    public final DownloadActivity activity;
    public final FileModel file;

    public DownloadDialogListener(DownloadActivity downloadActivity, FileModel fileModel) {
        this.activity = downloadActivity;
        this.file = fileModel;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The task runs on the executor, so the dialog is dismissed without waiting for the delete
        // to finish.
        AppExecutors.getInstance().diskExecutor.execute(new DownloadDeleteTask(this));
        dialogInterface.dismiss();
    }
}
