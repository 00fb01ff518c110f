/*
 * Wraps SharedPreferences access. String and int values go to a private default file reached
 * through the application instance. Arbitrary serializable objects are stored in a caller-named
 * file as Base64 text of their Java serialization. saveClass and jsonToClass form a pair:
 * classToString writes the object stream and encodes it, and jsonToClass decodes it and reads it
 * back, so jsonToClass only understands strings produced that way.
 */
package com.zalrezo.gundam.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.zalrezo.gundam.application.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences 工具：默认文件里的字符串/整数，以及按文件+key 保存的对象
 */
public class SharepreferenceUtils {

    // 默认的 SharedPreferences 文件
    private static final String SHARE_FILE = "gundam_share";

    private static SharedPreferences getShare() {
        return BaseApplication.getInstance().getSharedPreferences(SHARE_FILE, Context.MODE_PRIVATE);
    }

    public static void setSharedPreferencesToString(String key, String value) {
        // commit() writes synchronously on the calling thread before returning, as do the other
        // setters here.
        getShare().edit().putString(key, value).commit();
    }

    public static String getSharedPreferencesToString(String key, String defValue) {
        return getShare().getString(key, defValue);
    }

    public static void setSharePreferencesToInt(String key, int value) {
        getShare().edit().putInt(key, value).commit();
    }

    public static int getSharedPreferencesToInt(String key, int defValue) {
        return getShare().getInt(key, defValue);
    }

    /**
     * 对象序列化后以 Base64 字符串存到 SharedPreferences 文件 file 的 key 下，用 jsonToClass 读回
     */
    public static void saveClass(Context context, String file, String key, Object object) {
        // A serialization failure, such as an object that is not Serializable, is printed and
        // nothing is stored under the key.
        try {
            context.getSharedPreferences(file, Context.MODE_PRIVATE).edit()
                    .putString(key, classToString(object)).commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * saveClass 保存的字符串还原成对象
     */
    public static Object jsonToClass(String value) throws IOException, ClassNotFoundException {
        // The caller casts the returned Object itself. A malformed Base64 string makes decode
        // throw IllegalArgumentException, and a class missing at read time gives
        // ClassNotFoundException.
        byte[] bytes = Base64.decode(value, Base64.DEFAULT);
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
        try {
            return in.readObject();
        } finally {
            in.close();
        }
    }

    static String classToString(Object object) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(object);
        // The stream is closed before taking the bytes so that buffered object data is flushed
        // into the byte array.
        out.close();
        return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
    }
}
