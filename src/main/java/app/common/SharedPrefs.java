package app.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to the app's SharedPreferences file. It works before MMKV starts, so the privacy
 * consent is kept here.
 */
public class SharedPrefs {

    public static final String FILE_NAME = "share_data";

    public static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the value under its own type: String, Integer, Boolean, Float or Long.
     */
    public static void put(Context context, String key, Object value) {
        // Any other type, null included, is stored as String.valueOf text, so null becomes "null".
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // apply updates memory at once and writes to disk in the background, reporting no failure.
        editor.apply();
    }

    /**
     * Reads the value stored under key as the type of defaultObject, or defaultObject when unset.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        // The default's type picks the getter; a key stored under another type makes
        // SharedPreferences throw ClassCastException.
        SharedPreferences sp = prefs(context);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default reads a String with null as its default.
        return sp.getString(key, defaultObject == null ? null : String.valueOf(defaultObject));
    }
}
