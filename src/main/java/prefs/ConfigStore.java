package prefs;

import android.content.Context;
import android.content.SharedPreferences;

// The app's settings, kept in the "config" SharedPreferences.
public class ConfigStore {

    private final SharedPreferences preferences;

    public ConfigStore(Context context) {
        preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    // An unset key reads as "FALSE": no ads and no subscription.
    public String getString(String key) {
        return preferences.getString(key, "FALSE");
    }
}
