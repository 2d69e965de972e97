/*
 * Checks AlertDialogFragment two ways through the framework fragment manager. A dialog assigned to
 * alertDialog is the one shown, and its cancel reaches cancelListener. With nothing assigned, the
 * fragment builds defaultDialog and returns it as its dialog.
 */
package dialogs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogFragmentTest {
    @Test
    public void showsSuppliedDialogElseAPlainOneAndForwardsCancel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialogFragment fragment = new AlertDialogFragment();
        fragment.alertDialog = new AlertDialog.Builder(activity).create();
        DialogInterface[] cancelled = new DialogInterface[1];
        // A one-element array lets the lambda record the DialogInterface it receives.
        fragment.cancelListener = d -> cancelled[0] = d;
        fragment.show(activity.getFragmentManager(), "supplied");
        // show() commits a fragment transaction that is posted to the main looper, so idling is
        // needed before the dialog exists and shows.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.alertDialog.isShowing());
        fragment.alertDialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame requires the listener to get the same dialog object that was cancelled.
        assertSame(fragment.alertDialog, cancelled[0]);

        AlertDialogFragment plain = new AlertDialogFragment();
        plain.show(activity.getFragmentManager(), "plain");
        shadowOf(Looper.getMainLooper()).idle();
        // With no alertDialog assigned, the fragment falls back to defaultDialog.
        assertNotNull(plain.defaultDialog);
        assertSame(plain.defaultDialog, plain.getDialog());
    }
}
