/*
 * A TextView that shows and drives the download of one channel APK. setInfo copies name, package
 * and download URL into a TopicListInfoResultInfo, then refreshes. refresh asks
 * DownloadGameApkManager for the state by URL and package and picks the matching text. A click
 * passes the info to clickApp and refreshes. While the view is attached, DownloadChangeEvents for
 * the same URL also refresh it, with EventBus registration tied to attach and detach.
 */
package com.zalrezo.gundam.coc.view.donwload;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.download.DownloadStatueEnum;
import com.zalrezo.gundam.manager.DownloadGameApkManager;
import com.zalrezo.gundam.model.TopicListInfoResultInfo;

import de.greenrobot.event.EventBus;

/**
 * 渠道包下载按钮: PackageInfo 只是载体 (versionName 名称, packageName 包名, sharedUserId 下载地址)。
 * 按下载状态显示 下载/百分比/继续/重试/安装/打开, 点击交给 DownloadGameApkManager
 */
public class CocChannleDownloadView extends TextView implements View.OnClickListener {

    /**
     * Stays null until setInfo, and click and event handling do nothing while it is null.
     */
    private TopicListInfoResultInfo mInfo;

    public CocChannleDownloadView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public CocChannleDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setInfo(PackageInfo packageInfo) {
        mInfo = new TopicListInfoResultInfo();
        mInfo.setName(packageInfo.versionName);
        mInfo.setPackName(packageInfo.packageName);
        mInfo.setDownPath(packageInfo.sharedUserId);
        refresh();
    }

    private void refresh() {
        DownloadGameApkManager manager = DownloadGameApkManager.getInstance();
        // Example: DOWNLOAD at progress 37 shows "37%". Any state not listed below falls to the
        // start-download text.
        DownloadStatueEnum statue = manager.downloadStatue(mInfo.getDownPath(), mInfo.getPackName());
        switch (statue) {
            case DOWNLOAD:
                setText(manager.downloadProgress(mInfo.getDownPath()) + "%");
                break;
            case PAUSE:
                setText(R.string.find_download_resume);
                break;
            case FAILED:
                setText(R.string.find_download_retry);
                break;
            case INSTALL:
                setText(R.string.find_download_install);
                break;
            case OPEN:
                setText(R.string.find_download_open);
                break;
            default:
                setText(R.string.find_download_start);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (mInfo != null) {
            DownloadGameApkManager.getInstance().clickApp(mInfo);
            // Refreshes right away instead of waiting for a change event.
            refresh();
        }
    }

    public void onEventMainThread(DownloadGameApkManager.DownloadChangeEvent event) {
        if (mInfo != null && TextUtils.equals(event.mUrl, mInfo.getDownPath())) {
            refresh();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check avoids registering twice when the view is attached again, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach means detached views get no events.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }
}
