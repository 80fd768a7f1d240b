/*
 * Serializes any object to a JSON string through one shared Gson instance.
 */
package com.lorsavan.util;

import com.google.gson.Gson;

public class JsonUtil {
    private static final Gson gson = new Gson();

    public final static String ObjectToJson(Object object) {
        return gson.toJson(object);
    }
}
