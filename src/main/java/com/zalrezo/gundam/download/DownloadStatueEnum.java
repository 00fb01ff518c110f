/*
 * Download states used by both download managers to choose a button action.
 */
package com.zalrezo.gundam.download;

/**
 * 下载状态: 未下载、下载中、暂停、失败、已下载待安装、已安装可打开
 */
public enum DownloadStatueEnum {
    NON, DOWNLOAD, PAUSE, FAILED, INSTALL, OPEN
}
