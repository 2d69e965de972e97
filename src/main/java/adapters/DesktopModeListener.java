/*
 * Stores the desktop-mode switch state, applies it to the popup's WebView settings, reloads the
 * page so the new mode takes effect, and then closes the popup.
 */
package adapters;

import android.widget.CompoundButton;

import preferences.PreferencesManager;
import util.AppUtils;

public final class DesktopModeListener implements CompoundButton.OnCheckedChangeListener {
    public final PreferencesManager prefs;
    public final BrowserPopup popup;

    public DesktopModeListener(BrowserPopup browserPopup, PreferencesManager preferencesManager) {
        this.popup = browserPopup;
        this.prefs = preferencesManager;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        prefs.editor.putBoolean("DesktopMode", checked);
        AppUtils.setDesktopMode(checked, popup.webView.getSettings(), popup.home);
        prefs.editor.apply();
        // By this point the preference has already been applied, so a RuntimeException from reload
        // or dismiss is swallowed without losing the stored value.
        try {
            popup.webView.reload();
            popup.window.dismiss();
        } catch (RuntimeException runtimeException) {
        }


    }
}
