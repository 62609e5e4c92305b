/*
 * Parses JSON into an instance of the given class, using a fresh default Gson on each call.
 */
package com.solsavex.mobliegps1.common;

import com.google.gson.Gson;

public class GsonUtil {

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }
}
