/*
 * Wraps one private SharedPreferences file and one Gson instance, writing any object under a key
 * as JSON and reading it back into a given class.
 */
package com.pelredor.car.expressside.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * 以Json形式在SharedPreferences中保存对象
 */
public class SharedPreferencesUtils {

    private final SharedPreferences sp;
    private final Gson gson = new Gson();

    public SharedPreferencesUtils(Context context, String spName) {
        sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public void setObject(String key, Object value) {
        // apply() writes to disk asynchronously, but getObject sees the new value at once.
        sp.edit().putString(key, gson.toJson(value)).apply();
    }

    public <T> T getObject(String key, Class<T> clazz) {
        String json = sp.getString(key, null);
        // A missing key answers null, and so does the "null" JSON that setObject(key, null)
        // stores.
        return json == null ? null : gson.fromJson(json, clazz);
    }
}
