package prefs;

import android.content.Context;

/**
 * The offline store: the offline flag that OfflineToggleListener writes, and the downloaded lists.
 */
public class PrefsHelper {
    public static boolean isOffline(Context context) {
        // Defaults to false, so the app is online until the toggle writes true. The store and key
        // names must match OfflineToggleListener.
        return context.getSharedPreferences("Offline_Pref", Context.MODE_PRIVATE).getBoolean("is_offlines", false);
    }

    public static void saveString(String key, String value, Context context) {
        // apply writes to disk later, but reads in this process see the new value at once.
        context.getSharedPreferences("Offline_Pref", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
