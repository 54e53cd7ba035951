package com.calrito.localDb.sharedPref;

import android.content.Context;
import android.content.SharedPreferences;

import com.calrito.base.App;
import com.google.gson.Gson;

import java.util.List;

/**
 * The app's saved values (token, user, journey state...), keyed by the names in KeyValue. Values are
 * read back in the type they were saved in; a number saved as text or in another width still reads.
 */
public class SharedPref {
    /**
     * The file that clearAll wipes. Tooltip flags live in their own file, so they survive it.
     */
    private static final String NAME = "calrito";
    private final SharedPreferences prefs;

    public SharedPref(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public SharedPref() {
        this(App.get());
    }

    /**
     * A new wrapper each call, but Android hands every one the same preferences for this name, so
     * all see the same values.
     */
    public static SharedPref get() {
        return new SharedPref(App.get());
    }

    /** Saves an Int, Long, Float, Boolean or String; null removes the key. */
    public void save(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) editor.remove(key);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else editor.putString(key, value.toString());
        // apply updates memory at once and writes to disk later, so a get right after save already
        // sees the value.
        editor.apply();
    }

    public int get(String key, int defaultValue) {
        Object value = prefs.getAll().get(key);
        // Number also matches a saved Long or Float, which is cut down to an int: 2.7f reads as 2.
        if (value instanceof Number) return ((Number) value).intValue();
        if (value instanceof String) {
            try {
                // "12" reads 12; " 12" or "1.5" give defaultValue.
                return Integer.parseInt((String) value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public long get(String key, long defaultValue) {
        Object value = prefs.getAll().get(key);
        // A saved Float loses its fraction: 2.7f reads as 2.
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof String) {
            try {
                return Long.parseLong((String) value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public boolean get(String key, boolean defaultValue) {
        Object value = prefs.getAll().get(key);
        if (value instanceof Boolean) return (Boolean) value;
        // Any text other than "true", in any case, reads false, not defaultValue. A saved number
        // gives defaultValue.
        return value instanceof String ? Boolean.parseBoolean((String) value) : defaultValue;
    }

    public String get(String key, String defaultValue) {
        Object value = prefs.getAll().get(key);
        // Any saved type comes back as its text: a saved 5 reads "5".
        return value == null ? defaultValue : value.toString();
    }

    /** The saved value as it was saved, or null. */
    public Object get(String key) {
        return prefs.getAll().get(key);
    }

    /** The saved value as text, or null when nothing is saved under the key. */
    public String getStringValue(String key) {
        // The cast picks the String overload; a bare null would be ambiguous between the object
        // overloads.
        return get(key, (String) null);
    }

    /** Saves a list as JSON, read back with Gson from getStringValue. */
    public void setList(String key, List<String> list) {
        // An empty list is saved as "[]", so it reads back as empty, not as missing.
        save(key, new Gson().toJson(list));
    }

    public int getCurrentJourneyId() {
        // 0 when no journey is saved.
        return get(KeyValue.journeyId, 0);
    }

    public void clearAll() {
        prefs.edit().clear().apply();
    }
}
