/*
 * Shows one notification per VIP-started download and updates it in place as its state and
 * progress change. Each download is stored in infoSparseArray under its notification id. Tapping
 * the notification sends an in-app broadcast that carries that id, so the receiver can look up the
 * download. The text and the progress bar depend on the download state.
 */
package com.zalrezo.gundam.vip.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.model.ScriptDownloadInfo;
import com.kaopu.download.BaseDownloadStateFactory.State;

/**
 * VIP页面发起的下载（广告apk、微信）的通知栏：每个下载一个通知，点击通知发广播给VipNotificationReceive暂停或继续
 */
public class VipNotificationManager {

    private static VipNotificationManager instance;

    /**
     * 通知id -> 下载任务；通知点击广播里带的是这个id（0表示没有任务，不使用）
     */
    public SparseArray<ScriptDownloadInfo> infoSparseArray = new SparseArray<ScriptDownloadInfo>();

    public static synchronized VipNotificationManager getInstance() {
        if (instance == null) {
            instance = new VipNotificationManager();
        }
        return instance;
    }

    private VipNotificationManager() {
    }

    /**
     * 显示或更新一个下载的通知
     */
    public void showNotification(ScriptDownloadInfo info) {
        Context context = BaseApplication.getInstance();
        // The id is the identification's hash code, with 0 moved to 1 because 0 means "no task";
        // for example, a hash of 0 gives id 1. Another download with the same id replaces both the
        // map entry and the notification.
        int id = info.getIdentification().hashCode();
        if (id == 0) {
            id = 1;
        }
        infoSparseArray.put(id, info);

        // 应用注册的VipNotificationReceive按这个action接收
        Intent intent = new Intent(VipNotificationManager.class.getName());
        // setPackage limits the broadcast to this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra(ScriptDownloadInfo.class.getName(), id);
        // The id is also used as the request code, so each download keeps its own PendingIntent,
        // and FLAG_UPDATE_CURRENT refreshes its extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context);
        State state = info.getState().getState();
        // The notification is ongoing only while connecting or downloading, so active downloads
        // can't be swiped away. Only-alert-once keeps repeated progress updates silent.
        builder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(info.getScriptName())
                .setContentText(stateText(context, state, info.getProgress()))
                .setContentIntent(pendingIntent)
                .setOnlyAlertOnce(true)
                .setOngoing(state == State.DOWNLOADING || state == State.DOWNLOAD_CONNECTING);
        if (state == State.DOWNLOADING || state == State.DOWNLOAD_PAUSED) {
            // Progress has a maximum of 100, so getProgress is treated as a percentage. Paused
            // downloads keep their bar.
            builder.setProgress(100, info.getProgress(), false);
        }
        // Notifying again with the same id updates the existing notification instead of adding a
        // new one.
        nm.notify(id, builder.build());
    }

    private String stateText(Context context, State state, int progress) {
        switch (state) {
            case DOWNLOAD_CONNECTING:
            case DOWNLOADING:
                return context.getString(R.string.vip_notification_downloading, progress);
            // Pausing and paused share the same text.
            case DOWNLOAD_PAUSED:
            case DOWNLOAD_PAUSEING:
                return context.getString(R.string.vip_notification_paused);
            case DOWNLOAD_FAILED:
                return context.getString(R.string.vip_notification_failed);
            case DOWNLOADED:
                return context.getString(R.string.vip_notification_done);
            default:
                // Every state not listed above shows the wait text.
                return context.getString(R.string.vip_notification_wait);
        }
    }
}
