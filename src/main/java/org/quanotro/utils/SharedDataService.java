/*
 * Persists objects as Gson JSON strings in SharedPreferences, one entry per class under a key
 * built from the class name, plus byte arrays under keys the caller chooses. The data methods use
 * the "SHARED_DATA_" prefix and the byte methods use "SHARED_BYTES_", which keeps the two groups
 * apart. Writes go through apply(), which updates the in-memory preferences at once and writes to
 * disk in the background.
 */
package org.quanotro.utils;

import android.content.SharedPreferences;

import com.google.gson.Gson;

public class SharedDataService {

    private final Gson gson;
    private final SharedPreferences sharedPreferences;

    public SharedDataService(Gson gson, SharedPreferences sharedPreferences) {
        this.gson = gson;
        this.sharedPreferences = sharedPreferences;
    }

    public <T> void saveData(Class<T> classInfo, T obj) {
        sharedPreferences.edit().putString("SHARED_DATA_" + classInfo.getName(), this.gson.toJson(obj)).apply();
    }

    /**
     * Returns null both when nothing was saved for the class and when the stored JSON cannot be
     * parsed into it, so callers cannot tell these two cases apart.
     */
    public <T> T loadData(Class<T> classInfo) {
        try {
            final String key = "SHARED_DATA_" + classInfo.getName();
            if (!sharedPreferences.contains(key))
                return null;
            return this.gson.fromJson(this.sharedPreferences.getString(key, "{}"), classInfo);
        } catch (Exception e) {
            return null;
        }
    }

    public <T> void clearData(Class<T> classInfo) {
        sharedPreferences.edit().remove("SHARED_DATA_" + classInfo.getName()).apply();
    }

    public <T> boolean hasData(Class<T> classInfo) {
        final String key = "SHARED_DATA_" + classInfo.getName();
        return sharedPreferences.contains(key);
    }

    public void saveBytes(final String key, final byte[] bytes) {
        final String actualKey = "SHARED_BYTES_" + key;
        this.sharedPreferences.edit().putString(actualKey, this.gson.toJson(bytes)).apply();
    }

    public byte[] loadBytes(final String key) {
        final String actualKey = "SHARED_BYTES_" + key;
        if (hasBytes(actualKey))
            return new byte[]{};
        try {
            return this.gson.fromJson(this.sharedPreferences.getString(actualKey, "{}"), byte[].class);
        } catch (Exception e) {
            return new byte[]{};
        }
    }

    public boolean hasBytes(final String key) {
        final String actualKey = "SHARED_BYTES_" + key;
        return this.sharedPreferences.contains(actualKey);
    }

}
