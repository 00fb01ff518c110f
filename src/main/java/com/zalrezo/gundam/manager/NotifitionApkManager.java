/*
 * Shows and updates a custom download-progress notification for one app and lets a tap on it drive
 * that app's download. The constructor builds the notification through initNotification, which
 * also registers a broadcast receiver for an action made unique by the app ID, and starts loading
 * the app icon into an off-screen ImageView. Progress calls fill the RemoteViews and hand the
 * notification to a Handler that posts it through NotificationManager. A tap fires the broadcast;
 * the receiver collapses the status bar, asks DownloadGameApkManager for the download's state,
 * then pauses, resumes, installs or opens accordingly.
 */
package com.zalrezo.gundam.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.download.DownloadStatueEnum;
import com.zalrezo.gundam.model.AppStoreResultInfo;
import com.zalrezo.gundam.model.TopicListInfoResultInfo;
import com.zalrezo.gundam.utils.CLog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Method;

public class NotifitionApkManager {
    private NotificationManager mNotificationManager = null;

    private Notification mNotificationItem = null;

    private Context mContext = BaseApplication.getInstance();

    /**
     * Base action name; initNotification appends the app ID, so each app's notification broadcasts
     * its own action.
     */
    private String STATUS_BAR_COVER_CLICK_ACTION = "button_listener";

    private AppStoreResultInfo mItemInfo;

    private BroadcastReceiver onClickReceiver;

    private ImageView appLogo;

    private Handler mHandler;

    private AppStatusReturn appStatusReturn;

    /**
     * Created without a Looper argument, so it runs on the thread that builds this object; each
     * message carries the notification in obj and its ID in arg1.
     */
    private Handler downHandler = new Handler() {
        // 重写handleMessage()
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Notification notiView = (Notification) msg.obj;
            int notification_id = msg.arg1;
            // 推送通知的消息ID
            mNotificationManager.notify(notification_id, notiView);
        }
    };

    public NotifitionApkManager(Context context, AppStoreResultInfo itemInfo) {
        this.mItemInfo = itemInfo;
        mNotificationItem = initNotification();
        // Off-screen view that only holds the icon; showNotificationLoding takes its bitmap when
        // none is passed.
        appLogo = new ImageView(mContext);
        ImageLoader.getInstance().displayImage(itemInfo.getAppIco(), appLogo,
                ImageLoaderManager.getDisplayImageOptions(R.drawable.game_image_default));
    }

    public interface AppStatusReturn {
        public void clickDownBtn();
    }

    public Notification initNotification() {
        // Called once from the constructor; each further call would append the ID again and
        // register another receiver.
        STATUS_BAR_COVER_CLICK_ACTION = STATUS_BAR_COVER_CLICK_ACTION + mItemInfo.getAppID();
        onClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Matching the full action means only this app's tap triggers the download toggle.
                if (intent.getAction().equals(STATUS_BAR_COVER_CLICK_ACTION)) {
                    CLog.d("SHADOW_ZENG", "通知栏");
                    collapseStatusBar(mContext);
                    // Copies download path, name and package into the form clickApp and
                    // DownloadGameApkManager expect.
                    TopicListInfoResultInfo info = new TopicListInfoResultInfo();
                    info.setDownPath(mItemInfo.getDownLoadPath());
                    info.setName(mItemInfo.getAppName());
                    info.setPackName(mItemInfo.getPackageName());
                    clickApp(info);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(STATUS_BAR_COVER_CLICK_ACTION);
        mContext.registerReceiver(onClickReceiver, filter);

        mNotificationManager = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Custom layout with the progress bar at 0 of 100 and the label at "0%".
        mNotificationItem = new Notification(R.drawable.ic_launcher, "开始下载",
                System.currentTimeMillis());
        mNotificationItem.contentView = new RemoteViews(mContext.getPackageName(),
                R.layout.app_store_notification_view);
        mNotificationItem.contentView.setProgressBar(R.id.pb_app_store_down, 100, 0, false);
        mNotificationItem.contentView.setTextViewText(R.id.tv_app_store_name,
                mItemInfo.getAppName());
        mNotificationItem.contentView.setTextViewText(R.id.tv_app_store_name2, "0%");

        Intent clickIntent = new Intent(STATUS_BAR_COVER_CLICK_ACTION);
        // Request code 0 is shared, but the action differs per app, so PendingIntent keeps each
        // app's intent separate instead of reusing one.
        PendingIntent clickPendingIntent = PendingIntent.getBroadcast(mContext, 0, clickIntent, 0);
        mNotificationItem.contentView.setOnClickPendingIntent(R.id.rlay_app_store_box, clickPendingIntent);
        // 定义Notification的各种属性
        Intent notificationIntent = new Intent();

        // Only the box area sends the broadcast; the notification's own content intent carries an
        // empty Intent.
        PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, notificationIntent, 0);
        mNotificationItem.contentIntent = contentIntent;
        return mNotificationItem;
    }

    public void showNotification(Notification notiView, long notificationId, int downed,
            Bitmap bitmap, String downStatus) {
        // A missing bitmap falls back to the launcher icon.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher);
        }
        notiView.contentView.setProgressBar(R.id.pb_app_store_down, 100, downed, false);
        // At 0 percent a given status text replaces the number; otherwise the label is the
        // percentage, so downed 45 shows "45%".
        if (downed == 0 && downStatus != null) {
            notiView.contentView.setTextViewText(R.id.tv_app_store_name2, downStatus);
        } else {
            notiView.contentView.setTextViewText(R.id.tv_app_store_name2, downed + "%");
        }

        notiView.contentView.setImageViewBitmap(R.id.iv_app_store_icon, bitmap);
        // 发出Notification,同时指定一个ID
        Message msg = Message.obtain();
        // The long ID is narrowed to int, so 4294967297 would post as ID 1.
        msg.arg1 = (int) notificationId;
        msg.obj = notiView;
        // Posting goes through downHandler, so notify runs on that handler's thread.
        downHandler.sendMessage(msg);
    }

    public void showNotificationLoding(int downed, Bitmap bitmap, String downStatus) {
        if (bitmap == null) {
            bitmap = ((BitmapDrawable) appLogo.getDrawable()).getBitmap();
        }
        mNotificationItem.contentView.setProgressBar(R.id.pb_app_store_down, 100, downed, false);
        if (downed == 0 && downStatus != null) {
            mNotificationItem.contentView.setTextViewText(R.id.tv_app_store_name2, downStatus);
        } else {
            mNotificationItem.contentView.setTextViewText(R.id.tv_app_store_name2, downed + "%");
        }
        mNotificationItem.contentView.setImageViewBitmap(R.id.iv_app_store_icon, bitmap);
        Message msg = Message.obtain();
        // The app ID serves as notification ID, so repeated updates replace one notification per
        // app.
        msg.arg1 = (int) mItemInfo.getAppID();
        msg.obj = mNotificationItem;
        downHandler.sendMessage(msg);
    }

    public void collapseStatusBar(Context context) {
        try {
            Object statusBarService = context.getSystemService("statusbar");
            Method collapse;
            // API 16 and earlier name the status bar method collapse, later versions
            // collapsePanels; any reflection failure is printed and ignored.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN)
                collapse = statusBarService.getClass().getMethod("collapse");
            else
                collapse = statusBarService.getClass().getMethod("collapsePanels");
            collapse.invoke(statusBarService);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void clickApp(TopicListInfoResultInfo info) {
        DownloadStatueEnum downloadStatueEnum = DownloadGameApkManager.getInstance().downloadStatue(
                info.getDownPath(), info.getPackName());
        // NON means no known download, so a tap does nothing; PAUSE and FAILED both resume.
        if (downloadStatueEnum != DownloadStatueEnum.NON) {
            if (downloadStatueEnum == DownloadStatueEnum.DOWNLOAD) {// 下载中
                DownloadGameApkManager.getInstance().downloadPause(info.getDownPath(),
                        info.getName());
            } else if (downloadStatueEnum == DownloadStatueEnum.PAUSE) {// 下载暂停
                DownloadGameApkManager.getInstance().downloadResume(info);
            } else if (downloadStatueEnum == DownloadStatueEnum.FAILED) {// 下载失败
                DownloadGameApkManager.getInstance().downloadResume(info);
            } else if (downloadStatueEnum == DownloadStatueEnum.INSTALL) {
                DownloadGameApkManager.getInstance().downloadComplete(info.getDownPath(),
                        info.getPackName(), info.getName());
            } else if (downloadStatueEnum == DownloadStatueEnum.OPEN) {
                DownloadGameApkManager.getInstance().openApk(info.getPackName(), info.getName());
            }
        }
    }

    public void setAppStatusReturn(AppStatusReturn appStatusReturn) {
        this.appStatusReturn = appStatusReturn;
    }
}
