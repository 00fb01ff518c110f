// Stand-in for the kaopu download library's task manager (no registry serves that library).
package com.kaopu.download;

import android.content.Context;

import com.kaopu.download.kernel.BaseDownloadInfo;
import com.kaopu.download.kernel.DownloadTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 下载任务管理：按标识(Identification)记住本次运行中添加过的任务
 */
public class BaseDownloadOperate {

    private static final Map<String, BaseDownloadInfo> TASKS = new HashMap<String, BaseDownloadInfo>();

    /**
     * 按标识找任务，没有时返回 null
     */
    public static BaseDownloadInfo getDownloadInfo(Context context, String identification) {
        synchronized (TASKS) {
            return TASKS.get(identification);
        }
    }

    /**
     * 添加任务并从头开始下载
     */
    public static void addNewDownloadTask(Context context, BaseDownloadInfo info) {
        synchronized (TASKS) {
            TASKS.put(info.getIdentification(), info);
        }
        DownloadTask.start(info, false);
    }

    /**
     * 暂停任务
     */
    public static void pauseDownloadTask(Context context, BaseDownloadInfo info) {
        DownloadTask.pause(info);
    }

    /**
     * 继续下载（暂停或失败后），接着已下载的部分
     */
    public static void continueDownload(Context context, BaseDownloadInfo info) {
        synchronized (TASKS) {
            TASKS.put(info.getIdentification(), info);
        }
        DownloadTask.start(info, true);
    }
}
