/*
 * Thin wrapper over one private SharedPreferences file that stores string values. setContext must
 * run before any other call.
 */
package ru.norrorex.norrorex.model;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesModel {
    private SharedPreferences handle;
    private String fileName = "norrorexPreferences";

    public void setContext(Context context) {
        handle = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void delete(String name) {
        SharedPreferences.Editor preferencesEditor = handle.edit();
        preferencesEditor.remove(name);
        preferencesEditor.apply();
    }

    /**
     * Null is stored as an empty string, and get returns an empty string for a missing key, so
     * both read back the same. save uses commit, which writes synchronously, while delete uses
     * apply, which writes asynchronously.
     */
    public void save(String name, String value) {
        if (value == null)
            value = "";

        SharedPreferences.Editor preferencesEditor = handle.edit();
        preferencesEditor.putString(name, value);
        preferencesEditor.commit();
    }

    public String get(String name) {
        String retVal = handle.getString(name, "");
        return retVal;
    }
}
