/*
 * Decides whether a version reported by the server is newer than the installed build by comparing
 * dotted version names numerically. It also checks whether the package named in the string
 * resource core_fengwo_package is installed.
 */
package com.zalrezo.gundam.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.model.UpdateInfo;

/**
 * 版本更新判断
 */
public class UpDateVersionUtil {

    /**
     * 服务器版本是否比已安装的版本新；info 或版本号为空时为 false
     */
    public static boolean isNewVersionAvailable(UpdateInfo info) {
        if (info == null || info.getVersion() == null || info.getVersion().trim().length() == 0) {
            return false;
        }
        String installed = getVersionName(BaseApplication.getInstance());
        // A missing installed version name counts as "0". For example, server "1.10" against
        // installed "1.9" compares 1 with 1, then 10 with 9, and returns true.
        return compareVersion(info.getVersion(), installed == null ? "0" : installed) > 0;
    }

    /**
     * 是否装有蜂窝默认版(父应用)：装有时不弹升级框，改为提示去父应用
     */
    public static boolean haveFengWoDefaultVersion(Context context) {
        try {
            // Only the package's existence matters; NameNotFoundException means it is not
            // installed.
            context.getPackageManager().getPackageInfo(context.getString(R.string.core_fengwo_package), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 已安装的版本名，取不到时为 null
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 按 "." 分段逐段比较数字，例如 1.10 > 1.9，1.2.1 > 1.2
     */
    static int compareVersion(String a, String b) {
        String[] as = a.trim().split("\\.");
        String[] bs = b.trim().split("\\.");
        int n = Math.max(as.length, bs.length);
        for (int i = 0; i < n; i++) {
            // Missing segments count as 0, so "1.2" and "1.2.0" compare equal.
            int x = i < as.length ? toInt(as[i]) : 0;
            int y = i < bs.length ? toInt(bs[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    // 只取开头的数字部分，例如 "3beta" 为 3
    private static int toInt(String s) {
        int v = 0;
        // Parsing stops at the first non-digit, so an empty or all-letter segment is 0; a run of
        // more than nine digits wraps around in int arithmetic.
        for (int i = 0; i < s.length() && Character.isDigit(s.charAt(i)); i++) {
            v = v * 10 + (s.charAt(i) - '0');
        }
        return v;
    }
}
