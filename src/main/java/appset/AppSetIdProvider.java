package appset;

import android.content.Context;

/**
 * Gives the app set ID kept in the "app_set_id_storage" preferences of its context.
 */
public final class AppSetIdProvider {
    public final Context context;

    public AppSetIdProvider(Context context) {
        this.context = context;
    }

    /**
     * Fails when no stored ID can be read back.
     */
    public static void verify(Context context) throws AppSetIdException {
        if (context.getSharedPreferences("app_set_id_storage", 0).getString("app_set_id", null) == null) {
            throw new AppSetIdException("The app set ID could not be read back.");
        }
    }
}
