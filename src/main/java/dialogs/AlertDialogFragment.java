/*
 * DialogFragment that either returns a dialog assigned beforehand to alertDialog or falls back to
 * one empty AlertDialog. The fallback is built lazily from the host Activity and reused
 * afterwards. Cancellation is passed on to cancelListener when one is set, and show simply
 * delegates to the platform fragment.
 */
package dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

import java.util.Objects;

public final class AlertDialogFragment extends DialogFragment {
    public Dialog alertDialog;
    public DialogInterface.OnCancelListener cancelListener;
    public AlertDialog defaultDialog;

    public AlertDialogFragment() {
    }

    public AlertDialogFragment(int i) {
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // A preset dialog takes precedence, and in that case the showsDialog flag is left
        // untouched.
        Dialog dialog = this.alertDialog;
        if (dialog != null) {
            return dialog;
        }
        setShowsDialog(false);
        // The fallback is created only once and reused on later calls. requireNonNull throws
        // NullPointerException when the fragment is not attached to an Activity.
        if (this.defaultDialog == null) {
            Activity activity = getActivity();
            Objects.requireNonNull(activity);
            this.defaultDialog = new AlertDialog.Builder(activity).create();
        }
        return this.defaultDialog;
    }

    @Override
    public final void show(FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);
    }
}
