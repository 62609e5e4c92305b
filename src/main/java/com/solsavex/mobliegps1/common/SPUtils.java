/*
 * Wraps the private "config" SharedPreferences in a singleton that App creates through init;
 * getInstance returns null until init has run. Writes are applied asynchronously, and reading a
 * missing key gives the empty string.
 */
package com.solsavex.mobliegps1.common;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    private static SPUtils instance;
    private final SharedPreferences sp;

    private SPUtils(Context context) {
        sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // Uses the application context, so the instance never holds on to an activity.
        instance = new SPUtils(context.getApplicationContext());
    }

    public static SPUtils getInstance() {
        return instance;
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }
}
