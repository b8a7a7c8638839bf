/*
 * Process-wide wrapper over one private SharedPreferences file that holds the editor theme index.
 */
package helpers;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppPreferences {
    private static AppPreferences instance;
    private final SharedPreferences preferences;

    private AppPreferences(Context context) {
        preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Keeps the application context, so the singleton never holds an activity passed in.
     */
    public static synchronized AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The saved editor theme's index, 0 when none is saved.
     */
    public int getThemeIndex() {
        return preferences.getInt("theme_index", 0);
    }

    /**
     * Saves the picked editor theme's index.
     */
    public void setThemeIndex(int index) {
        // apply writes to disk in the background, while later getThemeIndex calls see the new
        // value at once.
        preferences.edit().putInt("theme_index", index).apply();
    }
}
