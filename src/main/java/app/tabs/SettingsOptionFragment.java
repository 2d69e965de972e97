package app.tabs;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.raldafen.incognito.R;
import preferences.PreferencesManager;

/**
 * The options: desktop mode ("DesktopMode", off by default) and asking before a download
 * ("DownloadRequest", on by default), each stored when switched.
 */
public final class SettingsOptionFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_option, container, false);
        PreferencesManager prefs = new PreferencesManager(requireContext());
        bind(view.findViewById(R.id.desktopModeSwitch), prefs, "DesktopMode", false);
        bind(view.findViewById(R.id.downloadRequestSwitch), prefs, "DownloadRequest", true);
        return view;
    }

    private static void bind(CompoundButton button, PreferencesManager prefs, String key, boolean defaultValue) {
        // Checked before the listener is set, so showing the switch stores nothing.
        button.setChecked(prefs.sharedPreferences.getBoolean(key, defaultValue));
        button.setOnCheckedChangeListener((compoundButton, checked) -> {
            SharedPreferences.Editor editor = prefs.editor;
            editor.putBoolean(key, checked);
            editor.apply();
        });
    }
}
