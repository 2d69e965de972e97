/*
 * Handles the find-in-page buttons for Home. Action 0 steps to the next match and action 1 to the
 * previous one, each then hiding the soft keyboard. Any other action closes the find bar through
 * Home.
 */
package app.browser;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.raldafen.incognito.Activitys.Home;

public final class FindClickListener implements View.OnClickListener {
    public final int action;
    public final Home home;

    public FindClickListener(int action, Home home) {
        this.action = action;
        this.home = home;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Passing true to findNext searches forward and false searches backward. Either
                // way the web view moves its highlight, and the result listener reports the new
                // position.
                this.home.webView.findNext(true);
                // getCurrentFocus returns null when no view has focus, and the
                // NullPointerException that follows is a RuntimeException caught here. The match
                // step has already happened, so only the keyboard hiding is skipped.
                try {
                    ((InputMethodManager) this.home.getSystemService("input_method")).hideSoftInputFromWindow(this.home.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    return;
                } catch (RuntimeException unused) {
                    return;
                }
            case 1:
                this.home.webView.findNext(false);
                try {
                    ((InputMethodManager) this.home.getSystemService("input_method")).hideSoftInputFromWindow(this.home.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    return;
                } catch (RuntimeException unused2) {
                    return;
                }
            default:
                this.home.closeFind();
                return;
        }
    }
}
