/*
 * Mirrors an ad apk download in the notification bar on every state change and progress step, and
 * starts installing the file once the download completes.
 */
package com.zalrezo.gundam.vip.model.download;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.model.ScriptDownloadInfo;
import com.zalrezo.gundam.vip.manager.VipNotificationManager;
import com.zalrezo.util.PackageUtil;
import com.kaopu.download.BaseDownloadStateFactory.State;
import com.kaopu.download.kernel.BaseDownloadInfo;
import com.kaopu.download.kernel.IDownloadCallBack;

/**
 * 广告apk下载回调：通知栏显示下载状态和进度，下载完成后安装
 */
public class VipAdDownloadCallBack implements IDownloadCallBack {

    /** 下载的apk的包名 */
    public String packageName;

    @Override
    public void onStateChanged(BaseDownloadInfo info) {
        // The info must be a ScriptDownloadInfo, because the notification manager's method takes
        // only that type.
        VipNotificationManager.getInstance().showNotification((ScriptDownloadInfo) info);
        if (info.getState().getState() == State.DOWNLOADED) {
            // The path is the save directory and file name joined directly, so the directory must
            // end with a separator.
            PackageUtil.installApplicationNormal(BaseApplication.getInstance(),
                    info.getSaveDir() + info.getSaveName());
        }
    }

    @Override
    public void onProgress(BaseDownloadInfo info) {
        VipNotificationManager.getInstance().showNotification((ScriptDownloadInfo) info);
    }
}
