/*
 * Directory paths under the app's files directory. init creates them and ends each path with a
 * separator so callers can append file names. They stay null until init runs from
 * BaseApplication.initParams.
 */
package com.zalrezo.gundam.constants;

import android.content.Context;

import java.io.File;

/**
 * 目录常量(应用 files 目录下，以 / 结尾)，BaseApplication.initParams 时设置
 */
public class Constants {

    // 下载的安装包目录
    public static String APK_FILE;
    // 缓存的配置文本目录
    public static String APK_TXT_FILE;

    public static void init(Context context) {
        APK_FILE = makeDir(context, "apk");
        APK_TXT_FILE = makeDir(context, "txt");
    }

    private static String makeDir(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        // The mkdirs result is not checked, and an already existing directory is fine.
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
