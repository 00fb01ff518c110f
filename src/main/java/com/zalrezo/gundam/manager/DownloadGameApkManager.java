/*
 * Manages app package downloads keyed by download URL through a download library. It derives a
 * button state from install status, the library's task state and the saved file, and clickApp acts
 * on that state: start, pause, resume, install or open. Starting or resuming creates a
 * notification for the URL. The shared callback then refreshes that notification on each state or
 * progress change and posts a DownloadChangeEvent on EventBus so that buttons can redraw.
 */
package com.zalrezo.gundam.manager;

import android.text.TextUtils;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.coc.view.MyToast;
import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.download.DownloadStatueEnum;
import com.zalrezo.gundam.model.AppStoreResultInfo;
import com.zalrezo.gundam.model.TopicListInfoResultInfo;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.MD5Util;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.PackageUtil;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.BaseDownloadStateFactory.State;
import com.kaopu.download.kernel.BaseDownloadInfo;
import com.kaopu.download.kernel.IDownloadCallBack;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * 游戏(渠道包、工具插件)安装包下载: 按下载地址管理任务, 每个任务一个通知栏进度,
 * 状态变化时发 DownloadChangeEvent 让下载按钮刷新
 */
public class DownloadGameApkManager {

    private static DownloadGameApkManager manager;

    /** 下载地址 -> 通知栏 */
    private Map<String, NotifitionApkManager> mNotifications = new HashMap<String, NotifitionApkManager>();

    /**
     * 下载状态或进度变化
     */
    public static class DownloadChangeEvent {
        /**
         * Carries only the URL that changed; state and progress are read back from the manager.
         */
        public final String mUrl;

        public DownloadChangeEvent(String url) {
            mUrl = url;
        }
    }

    private DownloadGameApkManager() {
    }

    public static DownloadGameApkManager getInstance() {
        if (manager == null) {
            manager = new DownloadGameApkManager();
        }
        return manager;
    }

    /**
     * 已安装 OPEN; 下载中 DOWNLOAD; 暂停 PAUSE; 失败 FAILED; 已下载 INSTALL; 否则 NON
     */
    public DownloadStatueEnum downloadStatue(String url, String packageName) {
        BaseApplication context = BaseApplication.getInstance();
        // Installed status wins over any task or file, so an installed package reports OPEN even
        // while a download of it is paused.
        if (!TextUtils.isEmpty(packageName) && PackageUtil.isInstalled(context, packageName)) {
            return DownloadStatueEnum.OPEN;
        }
        // Library states fall into three groups: new, waiting, connecting and downloading count as
        // DOWNLOAD; pausing and paused count as PAUSE; failed counts as FAILED. Any other state,
        // such as downloaded, falls through to the file check.
        BaseDownloadInfo info = BaseDownloadOperate.getDownloadInfo(context, url);
        if (info != null) {
            State state = info.getState().getState();
            if (state == State.DOWNLOAD_NEW || state == State.DOWNLOAD_WAIT
                    || state == State.DOWNLOAD_CONNECTING || state == State.DOWNLOADING) {
                return DownloadStatueEnum.DOWNLOAD;
            } else if (state == State.DOWNLOAD_PAUSED || state == State.DOWNLOAD_PAUSEING) {
                return DownloadStatueEnum.PAUSE;
            } else if (state == State.DOWNLOAD_FAILED) {
                return DownloadStatueEnum.FAILED;
            }
        }
        // The file check comes after the task states because a live or paused task writes to this
        // same path.
        if (FileUtils.isFileExits(getApkPath(url))) {
            return DownloadStatueEnum.INSTALL;
        }
        return DownloadStatueEnum.NON;
    }

    /**
     * 下载百分比, 没有任务时为 0
     */
    public int downloadProgress(String url) {
        BaseDownloadInfo info = BaseDownloadOperate.getDownloadInfo(BaseApplication.getInstance(), url);
        return info == null ? 0 : info.getProgress();
    }

    /**
     * 按当前状态: 未下载开始下载, 下载中暂停, 暂停或失败继续, 已下载安装, 已安装打开
     */
    public void clickApp(TopicListInfoResultInfo info) {
        DownloadStatueEnum statue = downloadStatue(info.getDownPath(), info.getPackName());
        // A FAILED task is resumed rather than restarted; downloadResume starts fresh when the
        // library has no record of the URL.
        if (statue == DownloadStatueEnum.NON) {
            downloadStart(info);
        } else if (statue == DownloadStatueEnum.DOWNLOAD) {
            downloadPause(info.getDownPath(), info.getName());
        } else if (statue == DownloadStatueEnum.PAUSE || statue == DownloadStatueEnum.FAILED) {
            downloadResume(info);
        } else if (statue == DownloadStatueEnum.INSTALL) {
            downloadComplete(info.getDownPath(), info.getPackName(), info.getName());
        } else if (statue == DownloadStatueEnum.OPEN) {
            openApk(info.getPackName(), info.getName());
        }
    }

    /**
     * 新的下载任务(从头下载), 显示通知栏进度
     */
    public void downloadStart(TopicListInfoResultInfo info) {
        BaseApplication context = BaseApplication.getInstance();
        // Without a network no task is created, and only a toast explains why.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            MyToast.showToast(context, "无网络连接", 1000);
            return;
        }
        String url = info.getDownPath();
        BaseDownloadInfo downloadInfo = new BaseDownloadInfo();
        // The URL serves as the identification, so getDownloadInfo(url) finds this task later, and
        // the file is saved at getApkPath(url).
        downloadInfo.setIdentification(url);
        downloadInfo.setUrl(url);
        downloadInfo.setSaveDir(Constants.APK_FILE);
        downloadInfo.setSaveName(getApkName(url));
        downloadInfo.setCallBack(mCallBack);
        // The notification is registered before the task is added, so the first callback already
        // finds it in the map.
        getNotification(info);
        MyToast.showToast(context, "开始下载" + info.getName(), 1000);
        BaseDownloadOperate.addNewDownloadTask(context, downloadInfo);
    }

    public void downloadPause(String url, String name) {
        BaseDownloadInfo downloadInfo = BaseDownloadOperate.getDownloadInfo(BaseApplication.getInstance(), url);
        if (downloadInfo != null) {
            BaseDownloadOperate.pauseDownloadTask(BaseApplication.getInstance(), downloadInfo);
        }
    }

    /**
     * 接着已下载的部分继续下载; 本次运行中没有这个任务时重新下载
     */
    public void downloadResume(TopicListInfoResultInfo info) {
        BaseDownloadInfo downloadInfo = BaseDownloadOperate.getDownloadInfo(BaseApplication.getInstance(),
                info.getDownPath());
        if (downloadInfo == null) {
            downloadStart(info);
            return;
        }
        getNotification(info);
        BaseDownloadOperate.continueDownload(BaseApplication.getInstance(), downloadInfo);
    }

    /**
     * 安装已下载的包
     */
    public void downloadComplete(String url, String packageName, String name) {
        PackageUtil.installApplicationNormal(BaseApplication.getInstance(), getApkPath(url));
    }

    public void openApk(String packageName, String name) {
        if (!PackageUtil.openApp(BaseApplication.getInstance(), packageName)) {
            MyToast.showToast(BaseApplication.getInstance(), name + "无法打开", 1000);
        }
    }

    public String getApkPath(String url) {
        return Constants.APK_FILE + getApkName(url);
    }

    /**
     * The MD5 of the URL gives a stable file name per address, so items that share a URL share one
     * file.
     */
    private String getApkName(String url) {
        return MD5Util.MD5(url) + ".apk";
    }

    /**
     * 这个下载地址的通知栏, 没有时新建
     */
    private NotifitionApkManager getNotification(TopicListInfoResultInfo info) {
        NotifitionApkManager notification = mNotifications.get(info.getDownPath());
        if (notification == null) {
            AppStoreResultInfo appInfo = new AppStoreResultInfo();
            // 通知 ID 不能为 0 (推送消息用 0)
            appInfo.setAppID((info.getDownPath().hashCode() & 0x3fffffff) + 1);
            appInfo.setAppName(info.getName());
            appInfo.setPackageName(info.getPackName());
            appInfo.setDownLoadPath(info.getDownPath());
            appInfo.setAppIco("");
            notification = new NotifitionApkManager(BaseApplication.getInstance(), appInfo);
            // Entries are never removed, so a URL keeps its notification for the life of this
            // manager.
            mNotifications.put(info.getDownPath(), notification);
        }
        return notification;
    }

    /**
     * One callback object is shared by every task, and update tells the tasks apart by URL.
     */
    private IDownloadCallBack mCallBack = new IDownloadCallBack() {
        @Override
        public void onStateChanged(BaseDownloadInfo info) {
            update(info);
        }

        @Override
        public void onProgress(BaseDownloadInfo info) {
            update(info);
        }
    };

    /**
     * 刷新通知栏: 下载中显示百分比, 其他状态显示状态文字
     */
    private void update(BaseDownloadInfo info) {
        // The lookup key is the URL, which equals the identification set in downloadStart; a task
        // with no notification entry still posts the event.
        NotifitionApkManager notification = mNotifications.get(info.getUrl());
        if (notification != null) {
            State state = info.getState().getState();
            // Downloading and downloaded show the library's progress; every other state shows 0
            // with a status text.
            if (state == State.DOWNLOADING || state == State.DOWNLOADED) {
                notification.showNotificationLoding(info.getProgress(), null, null);
            } else {
                notification.showNotificationLoding(0, null, stateText(state));
            }
        }
        EventBus.getDefault().post(new DownloadChangeEvent(info.getUrl()));
    }

    private String stateText(State state) {
        switch (state) {
            case DOWNLOAD_PAUSED:
            case DOWNLOAD_PAUSEING:
                return "已暂停";
            case DOWNLOAD_FAILED:
                return "下载失败";
            default:
                // New, waiting and connecting states, and any state not listed above, read as
                // waiting.
                return "等待下载";
        }
    }
}
