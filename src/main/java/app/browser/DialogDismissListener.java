/*
 * Dialog button handler whose action code decides whether a click closes the dialog.
 */
package app.browser;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int action;

    public DialogDismissListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Action 0 does nothing on click. Any other action dismisses the dialog explicitly.
        switch (this.action) {
            case 0:
                break;
            default:
                dialogInterface.dismiss();
                break;
        }
    }
}
