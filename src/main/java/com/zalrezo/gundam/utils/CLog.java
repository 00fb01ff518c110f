/*
 * Small static helpers that write Android log lines, with sysout using a fixed tag, and show a
 * long toast from any thread.
 */
package com.zalrezo.gundam.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

/**
 * 日志
 */
public class CLog {

    private static final String TAG = "GunDam";

    public static void sysout(String msg) {
        // String.valueOf turns a null message into "null", so Log never receives null.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * 长时间 Toast(可在任意线程调用)
     */
    public static void toastSysLong(final Context context, final String msg) {
        Log.i(TAG, String.valueOf(msg));
        Runnable show = new Runnable() {
            @Override
            public void run() {
                // The application context keeps the toast from holding on to the caller's
                // activity.
                Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            }
        };
        // On the main thread the toast is shown at once; from other threads it is posted to the
        // main looper, since a toast needs a looper thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
