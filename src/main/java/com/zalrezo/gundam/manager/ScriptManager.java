package com.zalrezo.gundam.manager;

import android.content.Context;

import com.zalrezo.gundam.model.ScriptDownloadInfo;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.model.request.ScriptRunTJRequestInfo;
import com.zalrezo.mobileanjian.ipc.MqAgent;
import com.kaopu.download.BaseDownloadOperate;
import com.kaopu.download.BaseDownloadStateFactory.State;
import com.kaopu.download.kernel.BaseDownloadInfo;
import com.kaopu.download.kernel.IDownloadCallBack;

import java.io.File;

/**
 * 脚本运行：当前要运行的脚本（首页脚本条目交给悬浮窗的那个），下载脚本文件后交给脚本引擎运行、停止
 */
public class ScriptManager {

    private static ScriptManager instance;

    private TwitterInfo mScriptInfo;

    public interface ScriptRunCallBack {
        /** 脚本已在引擎中运行 */
        void onRun();

        /** 脚本没能运行 */
        void onFail(String msg);
    }

    public static synchronized ScriptManager getInstance() {
        if (instance == null) {
            instance = new ScriptManager();
        }
        return instance;
    }

    private ScriptManager() {
    }

    /**
     * 换成新的脚本时，正在运行的旧脚本停止
     */
    public void setScriptInfo(TwitterInfo info) {
        if (mScriptInfo != null && info != null && !String.valueOf(mScriptInfo.getOnlyID()).equals(info.getOnlyID())) {
            stopScript();
        }
        mScriptInfo = info;
    }

    public boolean isRunScript() {
        return MqAgent.getInstance().isRunning();
    }

    /**
     * 下载当前脚本的最新文件，下载完成后交给脚本引擎运行
     */
    public void runScript(Context context, final ScriptRunCallBack callBack) {
        if (mScriptInfo == null) {
            callBack.onFail("没有要运行的脚本");
            return;
        }
        ScriptDownloadInfo info = new ScriptDownloadInfo();
        ScriptRunTJRequestInfo request = new ScriptRunTJRequestInfo(mScriptInfo);
        request.setStartOrStop(1);
        info.setInfo(request);
        info.setScriptName(mScriptInfo.getScriptName());
        info.setIdentification("script_" + mScriptInfo.getOnlyID());
        try {
            info.setUrl("http://app.vendor.example/api/DownScript?" + request.toPrames());
        } catch (Exception e) {
            callBack.onFail("脚本下载失败");
            return;
        }
        info.setSaveDir(context.getFilesDir().getAbsolutePath() + "/script/");
        info.setSaveName(mScriptInfo.getOnlyID() + ".mq");
        new File(info.getSaveDir() + info.getSaveName()).delete();
        info.setCallBack(new IDownloadCallBack() {
            @Override
            public void onStateChanged(BaseDownloadInfo downloadInfo) {
                State state = downloadInfo.getState().getState();
                if (state == State.DOWNLOADED) {
                    if (MqAgent.getInstance().runScript(downloadInfo.getSaveDir() + downloadInfo.getSaveName())) {
                        callBack.onRun();
                    } else {
                        callBack.onFail("脚本启动失败");
                    }
                } else if (state == State.DOWNLOAD_FAILED) {
                    callBack.onFail("脚本下载失败");
                }
            }

            @Override
            public void onProgress(BaseDownloadInfo downloadInfo) {
            }
        });
        BaseDownloadOperate.addNewDownloadTask(context, info);
    }

    public void stopScript() {
        MqAgent.getInstance().stopScript();
    }
}
