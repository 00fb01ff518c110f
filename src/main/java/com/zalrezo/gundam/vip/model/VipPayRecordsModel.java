/*
 * Requests one page of the current user's VIP payment records and parses the reply into a paged
 * list of VipPayRecordsInfo.
 */
package com.zalrezo.gundam.vip.model;

import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultForPageListWrapper;
import com.zalrezo.gundam.model.request.BaseUserForPageRequestInfo;
import com.zalrezo.gundam.tools.hszz.model.inf.IHtppModel;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.vip.bean.VipPayRecordsInfo;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

/**
 * VIP交易明细，按页读取当前用户的支付记录
 */
public class VipPayRecordsModel implements IHtppModel {

    private ActivityHttpHelper mActivityHttpHelper;
    private PageInfo mInfo;
    /**
     * The parser handed to the HTTP helper turns the raw response text into
     * ResultForPageListWrapper<VipPayRecordsInfo>.
     */
    private IAnalysisJson mJson = new IAnalysisJson() {
        @Override
        public Object getData(String content) {
            return HttpUtil.dataSwitch(content, new TypeToken<ResultForPageListWrapper<VipPayRecordsInfo>>() {
            });
        }
    };

    @Override
    public void loadData(int page, IUIDataListener mListener) {
        try {
            // The helper is built on the first call only, so the listener passed then also
            // receives the results of every later page request.
            if (mActivityHttpHelper == null)
                mActivityHttpHelper = new ActivityHttpHelper(mListener, mJson);

            BaseUserForPageRequestInfo info = new BaseUserForPageRequestInfo();
            info.setCurrentPage(page);
            // Pages hold ten records, and page is sent as the current page number.
            info.setPageSize(10);

            String url = "http://app.vendor.example/api/GetVipPayRecords?" + info.toPrames();
            // The request uses the shared timeout from MyValues.
            mActivityHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            // Any exception while building or sending the request is printed, and this method
            // makes no listener call.
            e.printStackTrace();
        }
    }

    @Override
    public PageInfo getPageInfo() {
        return mInfo;
    }

    @Override
    public void setPageInfo(PageInfo pageInfo) {
        mInfo = pageInfo;
    }
}
