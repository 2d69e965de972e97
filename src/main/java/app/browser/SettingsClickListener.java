/*
 * Click handler for the settings screen that chooses its behavior from the action code. Codes 0
 * and 1 show the options and about fragments, code 2 opens a single-choice search-engine dialog,
 * code 3 opens the app's store page, and any other code shares a recommendation text. The dialog
 * uses three SettingsDialogListener instances, which stage, apply or restore the choice through
 * the activity's settings editor.
 */
package app.browser;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.tabs.SettingsAboutFragment;
import app.tabs.SettingsOptionFragment;
import com.raldafen.incognito.Activitys.SettingActivity;
import com.raldafen.incognito.R;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final SettingActivity activity;

    public SettingsClickListener(SettingActivity settingActivity, int action) {
        this.action = action;
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.showFragment(new SettingsOptionFragment());
                return;
            case 1:
                this.activity.showFragment(new SettingsAboutFragment());
                return;
            case 2:
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setTitle(R.string.Chooseasearchengine);
                // The dialog preselects the stored engine index. A tap on an item only stages its
                // index (action 0) and leaves the dialog open. Done (action 1) commits the staged
                // index, and Cancel (action 2) stages the stored index again.
                builder.setSingleChoiceItems(this.activity.searchEngines, this.activity.settings.getSearchEngine(), new SettingsDialogListener(this.activity, 0));
                builder.setPositiveButton(R.string.done, new SettingsDialogListener(this.activity, 1));
                builder.setNegativeButton(R.string.Cancel, new SettingsDialogListener(this.activity, 2));
                builder.create().show();
                return;
            case 3:
                // The market URI is built from the running package name, so it names whatever
                // package the app is installed under.
                Uri parse = Uri.parse("market://details?id=" + this.activity.getPackageName());
                Intent intent = new Intent("android.intent.action.VIEW", parse);
                // FLAG_ACTIVITY_NEW_TASK starts the store in its own task. When no installed app
                // handles the market scheme, startActivity throws ActivityNotFoundException and a
                // toast is shown instead.
                try {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.activity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(this.activity, " unable to find market app", Toast.LENGTH_LONG).show();
                    return;
                }
            default:
                // The shared text is the localized recommendation string framed by blank lines and
                // followed by a fixed store link. createChooser lets the user pick the target app.
                // Any exception is swallowed, so a failed share shows nothing.
                try {
                    Intent intent1 = new Intent("android.intent.action.SEND");
                    intent1.setType("text/plain");
                    intent1.putExtra("android.intent.extra.SUBJECT", "My application name");
                    intent1.putExtra("android.intent.extra.TEXT", "\n" + this.activity.getString(R.string.let_recommend) + "\n\n" + "https://play.google.com/store/apps/details?id=com.example.incognito\n\n");
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.activity.startActivity(Intent.createChooser(intent1, "choose one"));
                    return;
                } catch (Exception unused2) {
                    return;
                }
        }
    }
}
