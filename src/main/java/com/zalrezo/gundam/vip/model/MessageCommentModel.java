/*
 * Loads one page of the user's message box from the server. loadData builds a MyMessageRequestInfo
 * with the page and the logged-in user id, appends its query string to the GetMsgBoxV4 endpoint
 * and sends a GET through ActivityHttpHelper. The helper passes the reply to mJson, which parses
 * it into ResultWrapper<MyMsgBoxResultInfo> for the listener. Paging state lives only in the page
 * argument.
 */
package com.zalrezo.gundam.vip.model;

import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.MyMsgBoxResultInfo;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.MyMessageRequestInfo;
import com.zalrezo.gundam.tools.hszz.model.inf.IHtppModel;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class MessageCommentModel implements IHtppModel {
    private ActivityHttpHelper mActivityHttpHelper;
    /**
     * Parser handed to the helper; the anonymous TypeToken subclass keeps the generic type so Gson
     * can build the nested wrapper.
     */
    private IAnalysisJson mJson = new IAnalysisJson() {
        @Override
        public Object getData(String content) {

            return HttpUtil.dataSwitch(content, new TypeToken<ResultWrapper<MyMsgBoxResultInfo>>() {
            });
        }
    };


    @Override
    public void loadData(int page, IUIDataListener mListener) {
        try {
            // The helper is created on the first call only, with that call's listener; listeners
            // passed on later calls are not given to it.
            if (mActivityHttpHelper == null)
                mActivityHttpHelper = new ActivityHttpHelper(mListener, mJson);

            MyMessageRequestInfo info = new MyMessageRequestInfo();
            info.setCurrentPage(page);
            info.setUserID(LoginManager.getInstance().getmInfo().getUserID());

            try {
                String url = "http://app.service.example/api/GetMsgBoxV4?" + info.toPrames();
                mActivityHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
            } catch (Exception e) {
                e.printStackTrace();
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
}
