/*
 * Loads pages of notice messages, ten per page, and turns each message's Content into a
 * CheckContentInfo. loadData sends a GET to GetNoticeMsg with the page and the page size as query
 * parameters through ActivityHttpHelper. mJson first parses the reply into
 * ResultForPageListWrapper<MessageNotificationInfo>, then walks data.rdata filling in
 * checkContentInfo, so the listener receives items with both the raw and the parsed content.
 */
package com.zalrezo.gundam.vip.model;

import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultForPageListWrapper;
import com.zalrezo.gundam.model.request.BaseUserForPageRequestInfo;
import com.zalrezo.gundam.tools.hszz.model.inf.IHtppModel;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.vip.bean.CheckContentInfo;
import com.zalrezo.gundam.vip.bean.MessageNotificationInfo;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.kaopu.core.utils.jsons.JsonUtil;

public class MessageNotificationModel implements IHtppModel {

    private ActivityHttpHelper mActivityHttpHelper;
    private IAnalysisJson mJson = new IAnalysisJson() {
        @Override
        public Object getData(String content) {

            // Unchecked cast: dataSwitch returns Object, and the TypeToken decides the runtime
            // shape.
            ResultForPageListWrapper<MessageNotificationInfo> resultWrapper = (ResultForPageListWrapper<MessageNotificationInfo>) HttpUtil.dataSwitch(content, new TypeToken<ResultForPageListWrapper<MessageNotificationInfo>>() {
            });

            // Each notice's content is itself JSON describing a check result
            for (MessageNotificationInfo item : resultWrapper.data.rdata) {
                item.checkContentInfo = JsonUtil.parsData(item.Content, CheckContentInfo.class);
            }
            return resultWrapper;
        }
    };


    @Override
    public void loadData(int page, IUIDataListener mListener) {
        try {
            // Created once with the first listener; later calls reuse it, and their listener
            // argument goes unused here.
            if (mActivityHttpHelper == null)
                mActivityHttpHelper = new ActivityHttpHelper(mListener, mJson);

            BaseUserForPageRequestInfo info = new BaseUserForPageRequestInfo();
            info.setCurrentPage(page);
            info.setPageSize(10);

            String url = "http://app.service.example/api/GetNoticeMsg?" + info.toPrames();

            mActivityHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);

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
