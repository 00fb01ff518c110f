/*
 * Shows a toast for a chosen number of milliseconds from any thread. Both the show and the later
 * cancel are posted to one main-looper Handler.
 */
package com.zalrezo.gundam.coc.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 可指定显示时长的Toast，可在任意线程调用
 */
public class MyToast
{
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * @param duration 显示时长(毫秒)
     */
    public static void showToast(final Context context, final String msg, final int duration)
    {
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Example: 3000 ms picks LENGTH_LONG, which is cancelled after 3000 ms; 1000 ms
                // picks LENGTH_SHORT, cancelled after 1000 ms. Cancelling can only cut a toast
                // short, not extend it beyond the system length.
                final Toast toast = Toast.makeText(context.getApplicationContext(), msg,
                        duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                toast.show();
                mHandler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        toast.cancel();
                    }
                }, duration);
            }
        });
    }
}
