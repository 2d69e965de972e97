/*
 * Runs the URL bar's Go key in Home. It loads the typed text in the web view, takes focus away
 * from the input and hides the keyboard.
 */
package app.browser;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.raldafen.incognito.Activitys.Home;

public final class HomeEditorActionListener implements TextView.OnEditorActionListener {
    public final Home home;

    public HomeEditorActionListener(Home home) {
        this.home = home;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        Home home = this.home;
        // Only the GO action is handled. Other actions return false and get default handling.
        if (i != EditorInfo.IME_ACTION_GO) {
            return false;
        }
        // Empty text loads nothing but still clears focus and hides the keyboard. Any
        // RuntimeException is swallowed, for example when no view has focus at the moment the
        // keyboard is hidden, and the action still counts as handled.
        try {
            if (!textView.getText().toString().isEmpty()) {
                Home.loadInput(home.webView, textView.getText().toString());
            }
            home.binding.urlInput.clearFocus();
            ((InputMethodManager) home.getSystemService("input_method")).hideSoftInputFromWindow(home.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (RuntimeException unused) {
        }
        // Returning true consumes the Go action, so the editor applies no handling of its own.
        return true;
    }
}
