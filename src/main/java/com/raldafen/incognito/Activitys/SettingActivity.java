package com.raldafen.incognito.Activitys;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.browser.SettingsClickListener;
import app.tabs.SettingsOptionFragment;
import com.raldafen.incognito.R;
import preferences.PreferencesManager;

/**
 * The settings screen: options and about are shown in its container; the other buttons pick the
 * search engine, open the store page and share the app.
 */
public class SettingActivity extends AppCompatActivity {
    /**
     * Set when a new search engine is applied; Home reads it when it resumes.
     */
    public static boolean searchEngineChanged;

    public PreferencesManager settings;
    public String[] searchEngines;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        settings = new PreferencesManager(this);
        searchEngines = getResources().getStringArray(R.array.search_engines);
        findViewById(R.id.settingOptions).setOnClickListener(new SettingsClickListener(this, 0));
        findViewById(R.id.settingAbout).setOnClickListener(new SettingsClickListener(this, 1));
        findViewById(R.id.settingSearchEngine).setOnClickListener(new SettingsClickListener(this, 2));
        findViewById(R.id.settingRate).setOnClickListener(new SettingsClickListener(this, 3));
        findViewById(R.id.settingShare).setOnClickListener(new SettingsClickListener(this, 4));
        if (savedInstanceState == null) {
            showFragment(new SettingsOptionFragment());
        }
    }

    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.settingContainer, fragment).commit();
    }
}
