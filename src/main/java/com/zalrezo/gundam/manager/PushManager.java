/*
 * Turns an incoming push message string into a system notification chosen by message type and by
 * the current login state. switchPush parses the JSON into a ResultWrapper and refreshes the login
 * info. When the payload is present and Util.ifReceiveNews() allows it, switchPush walks an
 * ordered chain of type checks. A matching branch plays sound and vibration, clears the previous
 * notification and posts a new one whose Intent opens the tweet, login, MakedActivity or Html5Page
 * screen. Type 5 instead asks TopicManager to update topics and shows nothing.
 */
package com.zalrezo.gundam.manager;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.Html5PageActivity;
import com.zalrezo.gundam.activity.MakedActivity;
import com.zalrezo.gundam.activity.TwitterContentActivity;
import com.zalrezo.gundam.activity.login.LoginChangeActivity;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.model.AdResultInfoItem;
import com.zalrezo.gundam.model.JPushModeInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.NotificationUtil;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;

public class PushManager {

    /**
     * Resolved when the class is first initialised, so BaseApplication.getInstance() must already
     * return the running application by then.
     */
    public static final String NOTIFICATION_TITLE = BaseApplication.getInstance().getResources()
            .getString(R.string.app_my_name);

    private static PushManager manager;

    private PushManager() {
    }

    public static PushManager getInstance() {
        if (manager == null) {
            manager = new PushManager();
        }
        return manager;
    }

    /**
     * msgtype in the parsed wrapper selects the branch, and its data carries the title, content,
     * user targets and link.
     */
    public void switchPush(Context context, String message) {
        CLog.toastSysLong(context, "收到推送消息");
        ResultWrapper<JPushModeInfo> resultInfo = (ResultWrapper<JPushModeInfo>) HttpUtil
                .dataSwitch(message, new TypeToken<ResultWrapper<JPushModeInfo>>() {
                });
        JPushModeInfo info = resultInfo.getData();
        // 登录
        LoginManager.getInstance().readLoginInfo();
        if (null != info && Util.ifReceiveNews()) {
            // Type 12 is handled before the login checks, so it reaches logged-out users too. If
            // showing it throws, control falls through to the checks below instead of returning.
            if (resultInfo.getMsgtype() == 12) {
                try {
                    NotificationUtil.msgMediaPlayer(context);
                    NotificationUtil.msgVibrator(context);
                    clearNotification(context);
                    showSystemMessageOfAll(context, info.getTitle(), info.getContent(), info.getIco(), info.getUrl(), info.getIfTest());
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // 判断消息类型
            if (resultInfo.getMsgtype() == 5) {
                if (!TextUtils.isEmpty(info.getVersion())) {
                    // A non-numeric version throws NumberFormatException, which is not caught here
                    // and leaves switchPush.
                    int version = Integer.parseInt(info.getVersion());
                    TopicManager.getInstance().updateTopicForVersion(context, version);
                }
            } else if (!LoginManager.getInstance().isLogin()) {
                // 用户没有登录
                showNotification(context, info.getTitle(), info.getContent());
            } else if (resultInfo.getMsgtype() == 7
                    && LoginManager.getInstance().isContainUserId(info.getUserlist())) {
                NotificationUtil.msgMediaPlayer(context);
                NotificationUtil.msgVibrator(context);
                clearNotification(context);
                showNotification(context, info.getTitle(), info.getContent(), info.getTwitterid());
            } else if (LoginManager.getInstance().getmInfo().getUserID() == info.getUserid()) {
                if (resultInfo.getMsgtype() == 6) {
                    NotificationUtil.msgMediaPlayer(context);
                    NotificationUtil.msgVibrator(context);
                    clearNotification(context);
                    Intent intent = new Intent(context, MakedActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    NotificationUtil.showNotification(context, info.getTitle(), info.getContent(),
                            NOTIFICATION_TITLE, intent);
                    return;
                } else if (resultInfo.getMsgtype() == 11) {
                    try {
                        // 系统消息
                        NotificationUtil.msgMediaPlayer(context);
                        NotificationUtil.msgVibrator(context);
                        clearNotification(context);
                        showSystemMessageOfAll(context, info.getTitle(), info.getContent(),
                                info.getIco(), info.getUrl(), info.getIfTest());
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Default for any other type, and for type 11 when showing it threw: a
                // notification that opens the tweet given by twitterid.
                NotificationUtil.msgMediaPlayer(context);
                NotificationUtil.msgVibrator(context);
                clearNotification(context);
                showNotification(context, info.getTitle(), info.getContent(), info.getTwitterid());
            }
        }
    }

    /**
     * Tapping opens TwitterContentActivity with the id under twitter_id_key. NEW_TASK lets a
     * non-activity context start it, and CLEAR_TOP brings an existing instance to the top.
     */
    private void showNotification(Context context, String title, String content, long twitterID) {
        Intent intent = new Intent(context, TwitterContentActivity.class);
        intent.putExtra("twitter_id_key", twitterID);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        NotificationUtil.showNotification(context, title, content, NOTIFICATION_TITLE, intent);
    }

    /**
     * Public variant used for logged-out users, whose tap opens LoginChangeActivity.
     */
    public void showNotification(Context context, String title, String content) {
        Intent intent = new Intent(context, LoginChangeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        NotificationUtil.showNotification(context, title, content, NOTIFICATION_TITLE, intent);
    }

    /**
     * 是不是测试消息
     *
     * @param context
     * @param title
     * @param msgBody
     * @param msgLogo
     * @param msgUrl
     * @param isTest
     */
    private void showSystemMessageOfAll(Context context, String title, String msgBody, String msgLogo,
                                        String msgUrl, int isTest) {
        // Only isTest 0 produces a notification. With 1 or any other value the method returns
        // without showing anything.
        if (isTest == 1) {
            if (!"http://app.appserver.example".equals("http://app.appserver.example")) {
                return;
            }
        } else if (isTest == 0) {
            // 不是测试消息
            showSystemMsg(context, title, msgBody, msgLogo, msgUrl);
        }
    }

    /**
     * 系统消息
     *
     * @param context
     * @param title
     * @param msgBody
     * @param msgLogo
     * @param msgUrl
     */
    private void showSystemMsg(Context context, String title, String msgBody, String msgLogo,
                               String msgUrl) {
        // The URL and title travel as a Serializable AdResultInfoItem under TOPIC_TO_HTML5_INTENT,
        // with TO_AD_FROM_WHERE set to 3.
        Intent systemIntent = new Intent(context, Html5PageActivity.class);
        AdResultInfoItem item = new AdResultInfoItem();
        item.setAdUrl(msgUrl);
        item.setAdName(title);
        Bundle bundle = new Bundle();
        bundle.putSerializable(MyValues.getInstance().TOPIC_TO_HTML5_INTENT, item);
        systemIntent.putExtras(bundle);
        systemIntent.putExtra(MyValues.getInstance().TO_AD_FROM_WHERE, 3);
        systemIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Unlike the other paths, this one uses showNotificationSystem, which also receives the
        // message logo.
        NotificationUtil.showNotificationSystem(context, title, msgBody, msgLogo, NOTIFICATION_TITLE, systemIntent);
    }

    /**
     * Cancels whatever is posted under NotificationUtil.NOTIFICATION_ID so the next notification
     * is shown fresh.
     */
    private void clearNotification(Context context) {
        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(NotificationUtil.NOTIFICATION_ID);
    }
}
