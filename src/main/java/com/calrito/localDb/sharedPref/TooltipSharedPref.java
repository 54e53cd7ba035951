package com.calrito.localDb.sharedPref;

import android.content.Context;
import android.content.SharedPreferences;

import com.calrito.base.App;

/**
 * Which guided tooltips have been shown. Kept apart from SharedPref so that logging out, which
 * clears SharedPref, does not show them again.
 */
public class TooltipSharedPref {
    private final SharedPreferences prefs;

    private TooltipSharedPref(Context context) {
        // A file of its own, so SharedPref.clearAll on logout leaves these flags. Another file
        // name would show every tooltip again.
        prefs = context.getApplicationContext().getSharedPreferences("calrito_tooltips", Context.MODE_PRIVATE);
    }

    public static TooltipSharedPref get() {
        return new TooltipSharedPref(App.get());
    }

    public void save(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean get(String key, boolean defaultValue) {
        // Only booleans are written here; getBoolean throws if a key held another type.
        return prefs.getBoolean(key, defaultValue);
    }
}
