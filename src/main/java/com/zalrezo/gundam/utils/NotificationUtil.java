/*
 * Gives feedback for incoming messages: the default notification ringtone, a 300 ms vibration, and
 * status-bar notifications that open a given Intent when tapped. Both public show methods end in
 * postNotification, which builds the notification and posts it under the fixed id NOTIFICATION_ID,
 * so each new one replaces the one already shown. showNotificationSystem first fetches a logo
 * through the image loader and posts from its callback, so that notification appears later, with
 * or without the logo.
 */
package com.zalrezo.gundam.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.utils.http.HttpUtil;

/**
 * 通知栏消息、提示音、震动
 */
public class NotificationUtil {

    // 推送消息的通知 id(PushManager 显示前先 cancel(0))
    public static final int NOTIFICATION_ID = 0;

    /**
     * 提示音
     */
    public static void msgMediaPlayer(Context context) {
        // Any exception from looking up or playing the ringtone is printed and swallowed, so a
        // caller never fails because sound is unavailable.
        try {
            Ringtone ringtone = RingtoneManager.getRingtone(context,
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (ringtone != null) {
                ringtone.play();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 震动
     */
    public static void msgVibrator(Context context) {
        try {
            // The null check covers a missing vibrator service; vibrate(300) runs the motor for
            // 300 milliseconds.
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(300);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示通知，点击打开 intent
     */
    public static void showNotification(Context context, String title, String content, String ticker,
                                        Intent intent) {
        postNotification(context, title, content, ticker, intent, null);
    }

    /**
     * 系统消息通知：先加载 logo 作为大图标(加载失败时不带图标)再显示
     */
    public static void showNotificationSystem(final Context context, final String title, final String content,
                                              String logoUrl, final String ticker, final Intent intent) {
        // A null or empty logo URL skips the image loader and posts at once without a large icon.
        if (TextUtils.isEmpty(logoUrl)) {
            postNotification(context, title, content, ticker, intent, null);
            return;
        }
        // The URL goes through HttpUtil.toServer, so a configured server override also applies to
        // logos; success posts with the bitmap, failure posts without it.
        ImageLoader.getInstance().loadImage(HttpUtil.toServer(logoUrl), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                postNotification(context, title, content, ticker, intent, loadedImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                postNotification(context, title, content, ticker, intent, null);
            }
        });
    }

    private static void postNotification(Context context, String title, String content, String ticker, Intent intent,
                               Bitmap largeIcon) {
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context);
        // Request code and notification id both use NOTIFICATION_ID, and FLAG_UPDATE_CURRENT
        // replaces the extras of the existing pending intent, so a tap opens whatever intent was
        // posted last.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(ticker)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        // The fixed id replaces any notification this class posted earlier instead of stacking a
        // new one.
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
