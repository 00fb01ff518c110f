// Stand-in for the Umeng social SDK's log helper (com.umeng.socialize.utils.Log), not rebuilt: writes to android.util.Log.
package com.umeng.socialize.utils;

/**
 * 日志
 */
public class Log {

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
