package appset;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Gives the app set ID kept in the "app_set_id_storage" preferences of its context.
 */
public final class AppSetIdProvider {
    public final Context context;

    public AppSetIdProvider(Context context) {
        this.context = context;
    }

    /**
     * Reads the stored ID back and records now as its last use, which keeps it from expiring.
     * Fails when no stored ID can be read back or the time can't be stored.
     */
    public static void verify(Context context) throws AppSetIdException {
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_set_id_storage", 0);
        if (sharedPreferences.getString("app_set_id", null) == null) {
            throw new AppSetIdException("The app set ID could not be read back.");
        }
        if (!sharedPreferences.edit().putLong("app_set_id_last_used_time", System.currentTimeMillis()).commit()) {
            throw new AppSetIdException("Failed to store the app set ID last used time.");
        }
    }
}
