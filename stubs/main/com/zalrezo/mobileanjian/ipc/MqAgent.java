// Stand-in for the mobileanjian root script engine (com.zalrezo.mobileanjian.ipc.MqAgent), not rebuilt: keeps the engine's state, runs nothing.
package com.zalrezo.mobileanjian.ipc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalrezo.mobileanjian.ipc.interfaces.OnRootApplyCallback;

import java.io.File;

/**
 * 脚本引擎代理：申请 root、停止 root 通道、运行/停止脚本、是否在运行。
 * 没有真正的引擎：root 只有设备上有 su 时才给（测试可用 setRootAnswer 设定结果），
 * 运行脚本只检查脚本文件存在并记录状态。
 */
public class MqAgent {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su"};

    private static MqAgent sInstance;
    private static Boolean sRootAnswer;

    private boolean mRooted;
    private String mRunningScript;

    public static synchronized MqAgent getInstance() {
        if (sInstance == null) {
            sInstance = new MqAgent();
        }
        return sInstance;
    }

    /**
     * 只供测试调用：设定申请 root 的结果，null 时按设备上是否有 su
     */
    public static void setRootAnswer(Boolean granted) {
        sRootAnswer = granted;
    }

    /**
     * 申请 root，结果在主线程回调
     */
    public void applyRoot(final OnRootApplyCallback callback) {
        final boolean granted = sRootAnswer != null ? sRootAnswer : hasSuBinary();
        synchronized (this) {
            mRooted = granted;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (granted) {
                    callback.onObtained();
                } else {
                    callback.onRefused();
                }
            }
        });
    }

    public synchronized boolean isRooted() {
        return mRooted;
    }

    /**
     * 停止 root 通道，正在运行的脚本随之停止
     */
    public void stopRootIpc(Context context) {
        stopScript();
    }

    /**
     * 运行脚本文件；文件不存在时返回 false。同一时间只运行一个脚本，新的取代旧的。
     */
    public synchronized boolean runScript(String scriptPath) {
        if (scriptPath == null || !new File(scriptPath).isFile()) {
            return false;
        }
        mRunningScript = scriptPath;
        return true;
    }

    public synchronized void stopScript() {
        mRunningScript = null;
    }

    public synchronized boolean isRunning() {
        return mRunningScript != null;
    }

    private static boolean hasSuBinary() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
