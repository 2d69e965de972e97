/*
 * Walks through SettingActivity's options: choosing a search engine in a dialog, the two switches,
 * the about view, and the rate and share entries. A paused Home is kept alongside so that resuming
 * it shows the newly chosen engine in its address hint and go action.
 */
package com.raldafen.incognito.Activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.raldafen.incognito.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Test
    public void picksEngineTogglesOptionsOpensAboutStoreAndShare() {
        // The flag is static and outlives a single activity, so it is reset to start from a known
        // state.
        SettingActivity.searchEngineChanged = false;
        // Home is paused here and resumed only after the engine changes, so the check after resume
        // sees the new choice.
        ActivityController<Home> home = Robolectric.buildActivity(Home.class).setup().pause();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

        activity.findViewById(R.id.settingSearchEngine).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Choosing list position 2 and confirming stores 2 under "Search" and sets the changed
        // flag.
        dialog.getListView().performItemClick(null, 2, 2);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, prefs.getInt("Search", 0));
        assertTrue(SettingActivity.searchEngineChanged);
        home.resume();
        // Engine 2 makes the hint read "Search with DuckDuckGo", and a go action on "cats" loads
        // duckduckgo.com with q=cats.
        assertEquals("Search with DuckDuckGo", home.get().binding.urlInput.getHint().toString());
        home.get().binding.urlInput.setText("cats");
        home.get().binding.urlInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("https://duckduckgo.com/?q=cats", home.get().webView.getUrl());
        activity.findViewById(R.id.settingSearchEngine).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picking position 1 and then cancelling stores nothing; reopening and confirming without
        // a pick keeps 2.
        dialog.getListView().performItemClick(null, 1, 1);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        activity.findViewById(R.id.settingSearchEngine).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, prefs.getInt("Search", 0));

        ((CompoundButton) activity.findViewById(R.id.desktopModeSwitch)).toggle();
        ((CompoundButton) activity.findViewById(R.id.downloadRequestSwitch)).toggle();
        // One toggle each leaves DesktopMode stored as true and DownloadRequest as false.
        assertTrue(prefs.getBoolean("DesktopMode", false));
        assertFalse(prefs.getBoolean("DownloadRequest", true));

        activity.findViewById(R.id.settingAbout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening About fills in the version text once the looper idles.
        assertEquals("Version 1.0", ((TextView) activity.findViewById(R.id.aboutVersion)).getText().toString());

        // With activity checking on, Robolectric throws when no activity can take the started
        // intent, so the rate entry ends in a toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.settingRate).performClick();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());

        shadowOf(activity.getApplication()).checkActivities(false);
        activity.findViewById(R.id.settingShare).performClick();
        // Share starts an intent that wraps, under EXTRA_INTENT, an ACTION_SEND intent whose text
        // contains the let_recommend string.
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.let_recommend)));
    }
}
