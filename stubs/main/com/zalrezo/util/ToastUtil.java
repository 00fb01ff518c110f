// Stand-in for the maker's shared util library (com.zalrezo.util), not served by any registry.
package com.zalrezo.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 提示；在其它线程调用时转到主线程显示
 */
public class ToastUtil {

    public static void showToast(Context context, String text) {
        show(context, text, false);
    }

    /**
     * 屏幕中间显示
     */
    public static void showMidToast(Context context, String text) {
        show(context, text, true);
    }

    private static void show(final Context context, final String text, final boolean middle) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(context, text, middle);
                }
            });
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        if (middle) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
