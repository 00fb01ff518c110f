// Stand-in for the kaopu core library's JSON helper (no registry serves that library).
package com.kaopu.core.utils.jsons;

import com.google.gson.Gson;

/**
 * JSON 解析
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    /**
     * 把 json 解析成 clazz 的对象；不是合法 JSON 或为空时返回 null
     */
    public static <T> T parsData(String json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
