/*
 * Wraps one private SharedPreferences file. Reads return null or 0 for absent keys, and writes use
 * apply. That means a write is visible at once in memory but reaches disk asynchronously.
 */
package com.fentazo.auctions.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named, private SharedPreferences file.
 */
public class SharedPreferencesHelper {

    private final SharedPreferences mPreferences;

    /**
     * Private, so create is the only way to get an instance.
     */
    private SharedPreferencesHelper(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    public static SharedPreferencesHelper create(Context context, String name) {
        return new SharedPreferencesHelper(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public String getString(String key) {
        // Null means the key is absent.
        return mPreferences.getString(key, null);
    }

    public void putString(String key, String value) {
        // apply returns before the disk write finishes; a later read in this process already sees
        // the new value.
        mPreferences.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        // A stored 0 and a missing key both return 0; use contains to tell them apart.
        return mPreferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public boolean contains(String key) {
        return mPreferences.contains(key);
    }

    public void remove(String key) {
        mPreferences.edit().remove(key).apply();
    }
}
