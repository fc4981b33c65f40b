/*
 * Converts between JSON text and objects through one Gson instance shared by both calls.
 */
package com.zj.public_lib.utils;

import com.google.gson.Gson;

/**
 * JSON to and from objects, with Gson.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T json2pojo(String json, Class<T> cls) throws Exception {
        return GSON.fromJson(json, cls);
    }

    public static String obj2json(Object obj) {
        return GSON.toJson(obj);
    }
}
