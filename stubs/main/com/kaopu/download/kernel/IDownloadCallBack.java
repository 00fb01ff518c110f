// Stand-in for the kaopu download library's download callback (no registry serves that library).
package com.kaopu.download.kernel;

/**
 * 下载回调，都在主线程调用。当前状态见 info.getState().getState()
 */
public interface IDownloadCallBack {

    /**
     * 状态改变：等待、连接中、下载中、暂停中、已暂停、失败、完成(DOWNLOADED，文件已在 SaveDir+SaveName)
     */
    void onStateChanged(BaseDownloadInfo info);

    /**
     * 进度改变（百分比每变一次），见 getProgress
     */
    void onProgress(BaseDownloadInfo info);
}
