/*
 * Dialog button listener that dismisses the dialog it is attached to; every type value, including
 * 0, takes the same action, and data is only stored.
 */
package app.browser;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public final int type;
    public final Object data;

    public DismissDialogListener(Object data, int type) {
        this.type = type;
        this.data = data;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (type){
            case 0:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
        }

    }
}
