/*
 * Miscellaneous helpers: a per-install device id kept in a file under the app's files directory,
 * the user's push-message preference read from the default preferences file through
 * SharepreferenceUtils, and a dp-to-pixel conversion.
 */
package com.zalrezo.gundam.utils;

import android.content.Context;

import com.zalrezo.gundam.application.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * 杂项工具
 */
public class Util {

    // 设备唯一码保存的文件(应用 files 目录下)
    private static final String UUID_FILE = "device_uuid";
    // 是否接收推送消息 1：接收 0：不接收
    private static final String RECEIVE_NEWS_KEY = "receive_news";

    /**
     * 设备唯一码：第一次生成后存到文件，之后一直读同一个
     */
    public static synchronized String getUUID() throws IOException {
        // The method is synchronized on the class, so concurrent first callers do not each write a
        // different id.
        File file = new File(BaseApplication.getInstance().getFilesDir(), UUID_FILE);
        // An existing non-empty file is read in full and its trimmed text returned. An absent or
        // empty file leads to a fresh random UUID being written over it.
        if (file.exists() && file.length() > 0) {
            FileInputStream in = new FileInputStream(file);
            try {
                byte[] bytes = new byte[(int) file.length()];
                int read = 0;
                // read may return fewer bytes than asked for, so the loop repeats until the buffer
                // is full or the stream ends.
                while (read < bytes.length) {
                    int n = in.read(bytes, read, bytes.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
                return new String(bytes, 0, read, "UTF-8").trim();
            } finally {
                in.close();
            }
        }
        String uuid = UUID.randomUUID().toString();
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(uuid.getBytes("UTF-8"));
        } finally {
            out.close();
        }
        return uuid;
    }

    /**
     * 用户是否接收推送消息(默认接收)
     */
    public static boolean ifReceiveNews() {
        // Any stored value other than 1 means no; the default 1 covers a preference that was never
        // written.
        return SharepreferenceUtils.getSharedPreferencesToInt(RECEIVE_NEWS_KEY, 1) == 1;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 3 dp at density 1.5 is 4.5, plus 0.5
        // gives 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
