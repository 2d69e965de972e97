package app.browser;

import android.content.DialogInterface;

/**
 * Gives a dialog button a listener that takes no action.
 */
public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public NoOpClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Nothing to do; the dialog dismisses itself.
    }
}
