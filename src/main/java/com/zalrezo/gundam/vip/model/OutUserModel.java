/*
 * Sends the MutualKick request for a chosen device session of a user. load must come first: it
 * builds the MutualKickRequestInfo from the given user id and device entry, then calls loadData,
 * which sends a GET only when that request exists. The reply is parsed by mJson into
 * ResultWrapper<LoginResultV1Info>.
 */
package com.zalrezo.gundam.vip.model;

import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.vip.bean.LoginResultV1Info;
import com.zalrezo.gundam.vip.bean.request.MutualKickRequestInfo;
import com.zalrezo.gundam.vip.model.inf.IOutUserModel;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class OutUserModel implements IOutUserModel {
    private ActivityHttpHelper mActivityHttpHelper;
    private MutualKickRequestInfo info;
    private IAnalysisJson mJson = new IAnalysisJson() {
        @Override
        public Object getData(String content) {

            return HttpUtil.dataSwitch(content, new TypeToken<ResultWrapper<LoginResultV1Info>>() {
            });
        }
    };


    @Override
    public void loadData(int page, IUIDataListener mListener) {
        try {
            if (mActivityHttpHelper == null)
                mActivityHttpHelper = new ActivityHttpHelper(mListener, mJson);
            // Without a prior load, info is null and nothing is sent; the page argument is not
            // used.
            if (info != null) {
                String url = "http://app.service.example/api/MutualKick?" + info.toPrames();
                mActivityHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public PageInfo getPageInfo() {
        return null;
    }

    @Override
    public void setPageInfo(PageInfo pageInfo) {
    }

    @Override
    public void load(long userId, LoginResultV1Info.DeviceListEntity entity, IUIDataListener iUIDataListener) {
        // A fresh request is built on each call, so the last device passed in is the one sent;
        // SessionId comes from the device entry and replaces the current login's default.
        info=new MutualKickRequestInfo();
        info.SessionId=entity.SessionId;
        info.setUserID(userId);
        loadData(0, iUIDataListener);
    }
}
