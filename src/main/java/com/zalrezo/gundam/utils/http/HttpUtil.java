/*
 * Parses JSON with one shared Gson instance, either into ResultWrapper or into a TypeToken's type.
 * It also rewrites request URLs so all http and https traffic can be pointed at the server named
 * by the gundam.server system property. The property is read on every toServer call, so setting it
 * takes effect for the next request.
 */
package com.zalrezo.gundam.utils.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.model.ResultWrapper;

/**
 * JSON 解析与服务器地址
 */
public class HttpUtil {

    // 设置后(例如 http://127.0.0.1:8090)所有 http/https 地址的协议和主机都换成它
    public static final String SERVER_PROPERTY = "gundam.server";

    private static final Gson gson = new Gson();

    /**
     * 解析成 ResultWrapper(Data 为通用的 Map/List)
     */
    public static Object dataSwitch(String json) {
        return gson.fromJson(json, ResultWrapper.class);
    }

    /**
     * 按 typeToken 的类型解析
     */
    public static Object dataSwitch(String json, TypeToken<?> typeToken) {
        // A TypeToken keeps a generic type, such as a list of a model class, that a plain Class
        // argument would lose.
        return gson.fromJson(json, typeToken.getType());
    }

    /**
     * 设置了系统属性 gundam.server 时，把 http/https 地址的协议和主机换成它，保留路径和参数；
     * 否则原样返回
     */
    public static String toServer(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.length() == 0 || url == null) {
            return url;
        }
        String lower = url.toLowerCase();
        if (!lower.startsWith("http://") && !lower.startsWith("https://")) {
            return url;
        }
        // The host part runs from after "://" to the first '/', '?' or '#', or to the end; any
        // port in that span is replaced along with the host.
        int hostStart = url.indexOf("://") + 3;
        int pathStart = url.length();
        for (int i = hostStart; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c == '/' || c == '?' || c == '#') {
                pathStart = i;
                break;
            }
        }
        // Trailing slashes on the override are stripped so that the kept path, which begins with
        // '/', is not doubled.
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + url.substring(pathStart);
    }
}
