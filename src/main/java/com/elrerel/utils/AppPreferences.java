/*
 * Wraps one private SharedPreferences file behind a lazily created singleton, with typed getters
 * that have fixed defaults and setters that write through one shared editor and apply at once.
 * Objects are stored as JSON strings via Gson, and UserData gets the same fixed date format on
 * write and read so both sides match.
 */
package com.elrerel.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elrerel.model.user.UserData;

public class AppPreferences {

    private static AppPreferences instance;

    /**
     * Static and set on first construction; getInstance builds the object once, so the context of
     * the first call decides the file and later contexts are ignored.
     */
    private static SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private AppPreferences(Context context) {
        preferences = context.getSharedPreferences("Apps_Preferences", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    public Boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    /**
     * A missing key reads as the empty string, which Gson turns into null, so callers must check
     * for null.
     */
    public <T> T getObject(String key, Class<T> cls) {
        Gson gson;
        if (cls == UserData.class) {
            gson = new GsonBuilder().setDateFormat("MMM dd, yyyy HH:mm:ss").create();
        } else {
            gson = new Gson();
        }
        return gson.fromJson(getString(key), cls);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        // apply updates the in-memory values now and writes to disk in the background without
        // reporting failure.
        editor.apply();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * UserData is written with the same "MMM dd, yyyy HH:mm:ss" date format that getObject reads
     * it with; everything else with a default Gson.
     */
    public void putObject(String key, Object value) {
        Gson gson = value instanceof UserData
                ? new GsonBuilder().setDateFormat("MMM dd, yyyy HH:mm:ss").create() : new Gson();
        String jsonString = gson.toJson(value);
        editor.putString(key, jsonString);
        editor.apply();
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    public void remove(String key) {
        editor.remove(key);
        editor.apply();
    }
}
