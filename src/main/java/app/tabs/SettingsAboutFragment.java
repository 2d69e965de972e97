/*
 * Inflates the about layout and fills in the app name and the installed version read from the
 * package manager.
 */
package app.tabs;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.raldafen.incognito.R;

/**
 * About the app: its name and version.
 */
public final class SettingsAboutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_about, container, false);
        ((TextView) view.findViewById(R.id.aboutAppName)).setText(R.string.app_name);
        String version;
        try {
            // Flags of 0 ask for the plain package info; only versionName is used.
            version = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package is not found, the version text is formatted with an empty
            // string instead of failing.
            version = "";
        }
        ((TextView) view.findViewById(R.id.aboutVersion)).setText(getString(R.string.version, version));
        return view;
    }
}
