/*
 * Handles actions on VIP ad entries: downloading an APK, or opening a link in an outside app.
 * donwload finds or builds a BaseDownloadInfo keyed by the entry's JumpUrl, deletes any file at
 * its save path and queues it through addNewDownloadTask, which checks the network first and shows
 * a toast either way. createScriptDownloadInfo decides the display name and the file name, and
 * attaches a VipAdDownloadCallBack carrying the ad's package name.
 */
package com.zalrezo.gundam.vip.model;

import android.content.Intent;
import android.net.Uri;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.coc.view.MyToast;
import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.model.ScriptDownloadInfo;
import com.zalrezo.gundam.vip.bean.VipAdResultInfo;
import com.zalrezo.gundam.vip.model.download.VipAdDownloadCallBack;
import com.zalrezo.gundam.vip.model.inf.IVipAdModel;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.MD5Util;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.PackageUtil;
import com.zalrezo.util.StringUtil;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.kernel.BaseDownloadInfo;

public class VipAdModel implements IVipAdModel {
    @Override
    public void donwload(VipAdResultInfo.AdInfoEntity entity) {
        // Always removes any previous file and downloads again
        BaseDownloadInfo downloadInfo = BaseDownloadOperate.getDownloadInfo(BaseApplication.getInstance(), entity.JumpUrl);
        if (downloadInfo == null) {
            downloadInfo = createScriptDownloadInfo(entity);
        }
        // Deletion happens before the network check in addNewDownloadTask, so the old file is
        // removed even when no task is queued.
        FileUtils.delFile(downloadInfo.getSaveDir() + downloadInfo.getSaveName());
        addNewDownloadTask(downloadInfo);
    }

    @Override
    public void outsideTheChain(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Starting an activity from the application context rather than from an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getInstance().startActivity(intent);
    }

    @Override
    public void insideTheChain(String url) {

    }


    /**
     * Acts only when no download record exists for url: it downloads if the MD5-named APK is
     * absent, and otherwise installs the file already on disk.
     */
    private void down(String url) {
        BaseDownloadInfo downloadInfo = BaseDownloadOperate.getDownloadInfo(BaseApplication.getInstance(), url);
        if (downloadInfo == null) {
            downloadInfo = createDownload(url);
            //判定是否需要下载
            //NO
            //(==)直接安装
            //YES
            if (isDownload(downloadInfo)) {
                addNewDownloadTask(downloadInfo);
            } else {
                PackageUtil.installApplicationNormal(BaseApplication.getInstance(), downloadInfo.getSaveDir() + downloadInfo.getSaveName());
            }
        }
    }

    private void addNewDownloadTask(BaseDownloadInfo downloadInfo) {
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            MyToast.showToast(BaseApplication.getInstance(), "开始下载", 1000);
            BaseDownloadOperate.addNewDownloadTask(BaseApplication.getInstance(), downloadInfo);
        } else {
            MyToast.showToast(BaseApplication.getInstance(), "无网络连接", 1000);
        }
    }

    /**
     * True when no file exists at saveDir plus saveName, meaning a download is needed.
     */
    private boolean isDownload(BaseDownloadInfo info) {
        String filePath = info.getSaveDir() + info.getSaveName();
        return !FileUtils.isFileExits(filePath);
    }

    @Override
    public ScriptDownloadInfo createScriptDownloadInfo(VipAdResultInfo.AdInfoEntity downInfo) {
        ScriptDownloadInfo info = new ScriptDownloadInfo();
        String url = downInfo.JumpUrl;
        info.setIdentification(url);
        info.setScriptName(MD5Util.MD5(url));
        info.setUrl(url);
        info.setSaveDir(Constants.APK_FILE);
        info.setSaveName(fileNameOf(downInfo.PackageName) + ".apk");
        String[] segments = url.replace("\\", "/").split("/");
        String name = "未知名";
        if (segments != null && segments.length != 0) {
            name = segments[segments.length - 1];
        }
        info.setScriptName(name);
        // A non-empty DownName overrides both the display name and the file name, so PackageName
        // is then used only in the callback.
        if (!StringUtil.isEmpty(downInfo.DownName)) {
            info.setScriptName(downInfo.DownName);
            info.setSaveName(fileNameOf(downInfo.DownName) + ".apk");
        }
        VipAdDownloadCallBack callBack = new VipAdDownloadCallBack();
        callBack.packageName = downInfo.PackageName;
        info.setCallBack(callBack);
        return info;
    }

    /**
     * Returns the text after the last slash or backslash. With no separator, lastIndexOf gives -1,
     * so the whole string is kept: x\y.apk becomes y.apk and abc stays abc. A null name becomes
     * the text null through String.valueOf.
     */
    private static String fileNameOf(String name) {
        String normalized = String.valueOf(name).replace("\\", "/");
        return normalized.substring(normalized.lastIndexOf('/') + 1);
    }

    private BaseDownloadInfo createDownload(String url) {
        ScriptDownloadInfo info = new ScriptDownloadInfo();
        info.setIdentification(url);
        info.setScriptName(MD5Util.MD5(url));
        info.setUrl(url);
        info.setSaveDir(Constants.APK_FILE);
        // The file name is the URL's MD5 plus .apk, so the same URL always maps to the same file,
        // which is what isDownload checks for.
        info.setSaveName(MD5Util.MD5(url) + ".apk");
        info.setCallBack(new VipAdDownloadCallBack());
        return info;
    }


}
