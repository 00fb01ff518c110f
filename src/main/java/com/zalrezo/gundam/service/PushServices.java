/*
 * A started, unbound service that takes a push message string from the starting intent and hands
 * it to PushManager, passing itself as the context. A missing intent or an empty message is
 * skipped.
 */
package com.zalrezo.gundam.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.zalrezo.gundam.manager.PushManager;

/**
 * 推送服务: 主界面启动, 推送平台把收到的消息(JSON)放在 intent 里交给本服务, 由 PushManager 分发
 */
public class PushServices extends Service {

    /** 推送消息 JSON 的 extra 键 */
    public static final String PUSH_MESSAGE_KEY = "push_message_key";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String message = intent.getStringExtra(PUSH_MESSAGE_KEY);
            if (!TextUtils.isEmpty(message)) {
                try {
                    PushManager.getInstance().switchPush(this, message);
                } catch (Exception e) {
                    // 格式错误的消息不影响服务
                    e.printStackTrace();
                }
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed. The intent it
        // then delivers may be null, which the check above handles.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; returning null refuses every bind request.
        return null;
    }
}
