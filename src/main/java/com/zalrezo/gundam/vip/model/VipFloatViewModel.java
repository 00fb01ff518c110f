/*
 * Sends a periodic heartbeat GET for one tool, and when a host fails it moves through a list of
 * check hosts before giving up. Each HeartHandler message calls loadData. The caller then reports
 * back through loadSuccess or reLoad, and both of those schedule the next message. isHeartFlag is
 * the shared switch: startHear sets it, and pause and stop clear it. While it is false, resumeHear
 * schedules nothing and late responses parse to null. The host list starts with three defaults,
 * and a background thread may replace it with hosts from a cached config.
 */
package com.zalrezo.gundam.vip.model;

import android.os.Handler;
import android.os.Message;

import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.LoginResultInfo;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.vip.bean.VipHeartdomainInfo;
import com.zalrezo.gundam.vip.bean.VipScriptHeartInfo;
import com.zalrezo.gundam.vip.bean.request.VipScriptHeartRequestInfo;
import com.zalrezo.gundam.vip.model.inf.IVipSciptHeartbeatModel;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.MD5Util;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.kaopu.core.utils.jsons.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class VipFloatViewModel implements IVipSciptHeartbeatModel {
    private String url;
    private ActivityHttpHelper mActivityHttpHelper;
    private VipScriptHeartRequestInfo mRequest;
    private IUIDataListener mListener;
    /**
     * True while beats are scheduled; it gates both rescheduling in resumeHear and response
     * parsing in mJson.
     */
    private boolean isHeartFlag;
    private List<String> mDomainNameList = new ArrayList<String>();
    private HeartHandler mHeartHandler;
    /**
     * Position of the current host in mDomainNameList, used by loadData to build the URL.
     */
    private int index;
    /**
     * Counts consecutive failed rounds, where a round means every host was tried; loadSuccess
     * resets it.
     */
    private int mHeartCount;
    private int mHeartbeatInterval;
    private VipScriptHeartInfo mInfo;
    /**
     * Counts hosts tried in the current round; startHear and resumeHear reset it.
     */
    private int mCurrLoadCount;
    /**
     * Sent as StartOrStop: 1 for the first beat after startHear, 2 for every beat after
     * resumeHear.
     */
    private int startOrStop;
    private IAnalysisJson mJson = new IAnalysisJson() {
        @Override
        public Object getData(String s) {
            // Once beats are paused or stopped, a response that arrives afterwards yields null
            // instead of a parsed result.
            if (!isHeartFlag) {
                return null;
            }
            Object resultInfo = HttpUtil
                    .dataSwitch(
                            s,
                            new TypeToken<ResultWrapper<VipScriptHeartInfo>>() {
                            });
            return resultInfo;
        }
    };

    public VipFloatViewModel(String onlyId, long toolId, IUIDataListener mListener) {
        try {
            this.mListener = mListener;
            mRequest = new VipScriptHeartRequestInfo();
            mRequest.OnlyId = onlyId;
            mRequest.ToolId = toolId;
            url = "http://check.vendor.example/api/ToolHeartbeat?" + mRequest.toPrames();
            mDomainNameList.add("http://check.vendor.example");
            mDomainNameList.add("http://check1.vendor.example");
            mDomainNameList.add("http://check2.vendor.example");

            // The thread may replace mDomainNameList after the constructor returns, so early beats
            // can still use the three defaults.
            new ReadDomainNameHeartThread().start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadData(int pageIndex, IUIDataListener mListener) {
        try {
            // The session id and user ID are read back from the login info just set on
            // LoginManager. The URL is then rebuilt on the host at index, so a failover from
            // reLoad takes effect.
            LoginManager.getInstance().setmInfo(new LoginResultInfo());
            mRequest.SessionId = LoginManager.getInstance().getmInfo().getUserSessionId();
            mRequest.setUserID(LoginManager.getInstance().getmInfo().getUserID());
            mRequest.StartOrStop = startOrStop;
            url = mDomainNameList.get(index) + "/api/ToolHeartbeat?" + mRequest.toPrames();
            this.mListener = mListener;
            // The helper is built only on the first call, with the listener passed then; later
            // calls only replace mListener, which HeartHandler passes back in.
            if (mActivityHttpHelper == null) {
                mActivityHttpHelper = new ActivityHttpHelper(this.mListener, mJson);
            }
            mActivityHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void loadSuccess(int interval) {
        // A successful beat clears the failed-round count and schedules the next beat after
        // interval seconds.
        mHeartCount = 0;
        resumeHear(interval);
    }

    @Override
    public PageInfo getPageInfo() {
        return null;
    }

    @Override
    public void setPageInfo(PageInfo o) {

    }

    @Override
    public void startHear() {
        startOrStop = 1;
        mCurrLoadCount = 0;
        // A 1 ms delay makes the first beat run almost at once on the handler's thread.
        createOrSendHeartHandler(1);
    }

    @Override
    public void stopHear() {
        // Both stop and pause end with no handler and the flag cleared, so either one needs
        // startHear to beat again.
        removeHeart();
        mHeartHandler = null;
    }

    @Override
    public void pauseHear() {
        // Clears isHeartFlag, so a later resumeHear schedules nothing; only startHear restarts
        // beats.
        removeHeart();
    }

    @Override
    public void resumeHear(int interval) {
        startOrStop = 2;
        mHeartbeatInterval = interval;
        mCurrLoadCount = 0;
        if (isHeartFlag) {
            // The interval is in seconds, and zero or negative falls back to 300. For example, 0
            // schedules at 300000 ms and 60 at 60000 ms.
            if (mHeartbeatInterval <= 0) {
                mHeartbeatInterval = 300;
            }
            createOrSendHeartHandler(mHeartbeatInterval * 1000);
        }
    }

    /**
     * 停止定时
     */
    private void removeHeart() {
        // Stops the in-flight request, clears the flag, and drops pending message 1 together with
        // the handler.
        if (mActivityHttpHelper != null) {
            mActivityHttpHelper.stopRequest(this);
        }
        isHeartFlag = false;
        if (mHeartHandler != null) {
            mHeartHandler.removeMessages(1);
            mHeartHandler = null;
        }
    }

    private void createOrSendHeartHandler(int value) {
        isHeartFlag = true;
        if (mHeartHandler == null) {
            mHeartHandler = new HeartHandler();
        }
        // Removing any pending message first keeps at most one beat queued, so repeated calls
        // restart the delay instead of stacking beats.
        mHeartHandler.removeMessages(1);
        mHeartHandler.sendEmptyMessageDelayed(1, value);
    }

    @Override
    public boolean isUpdateStatue(Object newInfo) {
        // Reports a change on the first result or when Status differs from the stored one: Status
        // 1 then 1 gives false, 1 then 2 gives true. The new info is stored either way.
        VipScriptHeartInfo info = (VipScriptHeartInfo) newInfo;
        boolean isUpdate = false;
        if (mInfo == null) {
            isUpdate = true;
        } else if (info.Status != mInfo.Status) {
            isUpdate = true;
        }
        mInfo = info;
        return isUpdate;
    }

    @Override
    public boolean isHeartFlag() {
        return isHeartFlag;
    }


    @Override
    public boolean reLoad(int heartbeat, IUIDataListener mListener) {
        mHeartbeatInterval = heartbeat;
        // While fewer hosts than the list size have been tried this round, it moves to the next
        // host and retries at once. With three hosts and index 0 failing, retries go to 1, 2 and
        // 0; the next failure counts one failed round and waits a normal interval. The third
        // failed round returns false without rescheduling.
        if (isLoad()) {
            index++;
            // The modulo wraps the index: with three hosts, 2 + 1 = 3 becomes 0.
            index = index % mDomainNameList.size();
            mCurrLoadCount++;
            loadData(0, mListener);
        } else {
            mHeartCount++;
            if (mHeartCount < 3) {
                resumeHear(mHeartbeatInterval);
            } else {
                return false;
            }
        }
        return true;
    }

    private boolean isLoad() {
        if (mCurrLoadCount < mDomainNameList.size()) {
            return true;
        } else {
            return false;
        }
    }

    private class HeartHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each beat uses the listener most recently passed to the constructor or to loadData.
            loadData(0, mListener);
        }
    }

    /**
     * 读取本地缓存的心跳域名配置
     */
    private class ReadDomainNameHeartThread extends Thread {
        @Override
        public void run() {
            super.run();
            // The cached config file is named by the MD5 of its remote path, under
            // Constants.APK_TXT_FILE.
            String url = Constants.APK_TXT_FILE + MD5Util.MD5("http://app.vendor.example/Config/AppSetting/appconfig.txt") + ".txt";
            if (FileUtils.isFileExits(url)) {
                String json = FileUtils.readFileContent(url);
                if (json != null) {
                    VipHeartdomainInfo info = (VipHeartdomainInfo) JsonUtil.parsData(json, VipHeartdomainInfo.class);
                    // Only a non-empty checkhost list replaces the hosts; a missing file, null
                    // content or an empty list leaves the defaults.
                    if (info != null && info.checkhost != null && !info.checkhost.isEmpty()) {
                        mDomainNameList = info.checkhost;
                    }
                }
            }
        }
    }
}
