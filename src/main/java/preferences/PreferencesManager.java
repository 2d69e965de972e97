package preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.raldafen.incognito.R;

/**
 * The app's settings: "Search" (index into the search engine lists), "DesktopMode",
 * "DownloadRequest".
 */
public final class PreferencesManager {

    public final Context context;
    public final SharedPreferences sharedPreferences;
    public final SharedPreferences.Editor editor;

    public PreferencesManager(Context context) {
        this.context = context;
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.editor = sharedPreferences.edit();
    }

    public int getSearchEngine() {
        return sharedPreferences.getInt("Search", 0);
    }

    /**
     * The home page of the chosen search engine.
     */
    public String getHomeUrl() {
        return context.getResources().getStringArray(R.array.search_engine_home_urls)[getSearchEngine()];
    }
}
