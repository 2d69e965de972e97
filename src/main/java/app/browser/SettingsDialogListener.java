/*
 * Applies the search-engine dialog's item taps and its Done and Cancel buttons to the activity's
 * settings editor, which holds uncommitted edits between clicks.
 */
package app.browser;

import android.content.DialogInterface;

import com.raldafen.incognito.Activitys.SettingActivity;

/**
 * Action 0 stages the picked engine index, action 1 applies it, and any other action stages the
 * stored index again and dismisses.
 */
public final class SettingsDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final SettingActivity activity;

    public SettingsDialogListener(SettingActivity settingActivity, int action) {
        this.action = action;
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                // which is the tapped item's position, so it maps directly to the engine index in
                // the list the dialog shows.
                this.activity.settings.editor.putInt("Search", which);
                return;
            case 1:
                // apply commits whatever index was staged last. The static searchEngineChanged
                // flag is set even when the staged index equals the stored one.
                this.activity.settings.editor.apply();
                SettingActivity.searchEngineChanged = true;
                return;
            default:
                // Staging the stored index again overwrites any tapped value, so a later apply on
                // the same editor keeps the engine that was there before.
                this.activity.settings.editor.putInt("Search", this.activity.settings.getSearchEngine());
                dialogInterface.dismiss();
                return;
        }
    }
}
