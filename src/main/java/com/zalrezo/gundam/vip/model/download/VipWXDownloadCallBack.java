package com.zalrezo.gundam.vip.model.download;

/**
 * 微信apk下载回调（支付页面在没有安装微信时下载），与广告apk相同：通知栏显示进度，完成后安装
 */
public class VipWXDownloadCallBack extends VipAdDownloadCallBack {
}
