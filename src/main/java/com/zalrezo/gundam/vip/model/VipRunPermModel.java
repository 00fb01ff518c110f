/*
 * Requests the run permission for a tool with a GET carrying tool, topic and key fields, plus the
 * session and user ID taken at send time. It parses the reply as a result wrapper of
 * VipAdResultInfo. The five-argument constructor fills the request; loadData refreshes the login
 * fields, rebuilds the URL and sends it through one reused helper. isRunPermLoading is a public
 * flag raised once a request is sent.
 */
package com.zalrezo.gundam.vip.model;

import android.util.Log;

import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.LoginResultInfo;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.vip.bean.VipAdResultInfo;
import com.zalrezo.gundam.vip.bean.request.VipRunPermRequestInfo;
import com.zalrezo.gundam.vip.model.inf.IRunPermModel;
import com.zalrezo.gundam.vip.presenter.VipFloatViewPresenter;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

/**
 * 运行权限请求model
 */
public class VipRunPermModel implements IRunPermModel {
    /**
     * loadData sets this to true after sending; nothing here sets it back to false.
     */
    public boolean isRunPermLoading;
    private ActivityHttpHelper mActivityHttpHelper;
    private String url;
    private VipRunPermRequestInfo mRequest;
    private IAnalysisJson mJson = new IAnalysisJson() {
        @Override
        public Object getData(String s) {
            // The raw JSON is logged using the presenter's class name as the tag.
            Log.i(VipFloatViewPresenter.class.getSimpleName(), "json:" + s);
            Object resultInfo = HttpUtil
                    .dataSwitch(
                            s,
                            new TypeToken<ResultWrapper<VipAdResultInfo>>() {
                            });
            return resultInfo;
        }
    };

    /**
     * Leaves mRequest and url unset; loadData reads mRequest, so it relies on the other
     * constructor.
     */
    public VipRunPermModel() {

    }

    public VipRunPermModel(String onlyId, long toolId, long topIcId, long isInternalTool, String toolKey) {
        try {
            mRequest = new VipRunPermRequestInfo();
            mRequest.OnlyId = onlyId;
            mRequest.ToolId = toolId;
            mRequest.TopicId = topIcId;
            mRequest.isInternalTool = isInternalTool;
            mRequest.ToolKey = toolKey;
            // This URL has no session fields yet; loadData replaces it before any send.
            url = "http://app.vendor.example/api/GetRunPerm?" + mRequest.toPrames();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadData(int pageIndex, IUIDataListener mListener) {
        try {
            // The session id and user ID are read from the login info just set on LoginManager,
            // and the URL is rebuilt so each request carries them.
            LoginManager.getInstance().setmInfo(new LoginResultInfo());
            mRequest.SessionId = LoginManager.getInstance().getmInfo().getUserSessionId();
            mRequest.setUserID(LoginManager.getInstance().getmInfo().getUserID());
            url = "http://app.vendor.example/api/GetRunPerm?" + mRequest.toPrames();
            // The helper is built once with the first listener; later calls do not hand theirs to
            // it.
            if (mActivityHttpHelper == null) {
                mActivityHttpHelper = new ActivityHttpHelper(mListener, mJson);
            }
            mActivityHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
            // Set only after sendGetRequest returns without throwing; an exception leaves the flag
            // as it was.
            isRunPermLoading = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public PageInfo getPageInfo() {
        return null;
    }

    @Override
    public void setPageInfo(PageInfo o) {

    }
}
