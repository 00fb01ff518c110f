// Stand-in for the Umeng analytics SDK (com.umeng.analytics), not rebuilt: events are only logged.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * 统计：只写日志
 */
public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void onResume(Context context) {
        Log.i(TAG, "onResume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause " + context.getClass().getName());
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "onEvent " + eventId);
    }
}
