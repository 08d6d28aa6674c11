/*
 * Replaces the Hawk key-value store (com.orhanobut:hawk). Each value is kept in SharedPreferences
 * as "<class name>:<Gson JSON>", so get() returns the type that was put.
 */
package com.orhanobut.hawk;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps values unencrypted in a SharedPreferences file, where the library's Hawk encrypts each
 * value before storing it.
 */
public class Hawk {

    private static SharedPreferences prefs;
    private static final Gson gson = new Gson();

    public static Builder init(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private Context context;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public void build() {
            prefs = context.getSharedPreferences("Hawk", Context.MODE_PRIVATE);
        }
    }

    public static <T> void put(String key, T value) {
        if (value == null) {
            remove(key);
            return;
        }
        prefs.edit().putString(key, value.getClass().getName() + ":" + gson.toJson(value)).apply();
    }

    public static <T> T get(String key) {
        return get(key, null);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T def) {
        String s = prefs.getString(key, null);
        if (s == null) {
            return def;
        }
        int i = s.indexOf(':');
        try {
            return (T) gson.fromJson(s.substring(i + 1), Class.forName(s.substring(0, i)));
        } catch (ClassNotFoundException e) {
            return def;
        }
    }

    public static void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
