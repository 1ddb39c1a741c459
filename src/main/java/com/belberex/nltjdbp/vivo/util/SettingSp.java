package com.belberex.nltjdbp.vivo.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in its SharedPreferences. A key that is not set gives the caller's
 * default.
 */
public class SettingSp {
    public static final String FILE_NAME = "setting";
    private static final SettingSp instance = new SettingSp();
    private SharedPreferences sp;

    public static SettingSp getInstance() {
        return instance;
    }

    public void init(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public String getStringValue(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }
}
