/*
 * Fetches the VIP instruction list with one GET to a fixed URL built once in the constructor, and
 * parses the body as a list wrapper of VipInstructionInfo. The page info is only stored and
 * returned; loadData uses neither it nor pageIndex.
 */
package com.zalrezo.gundam.vip.model;

import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultForListWrapper;
import com.zalrezo.gundam.tools.hszz.model.inf.IHtppModel;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.vip.bean.VipInstructionInfo;
import com.zalrezo.gundam.vip.bean.request.VipInstructionRequestInfo;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

/**
 * Vip说明，请求路径和服务器地址进行一次拼接读取
 */
public class VipInstructionModel implements IHtppModel {
    private ActivityHttpHelper mActivityHttpHelper;
    private String url;

    private PageInfo mInfo;
    private IAnalysisJson mJson = new IAnalysisJson() {
        @Override
        public Object getData(String content) {
            // Each response body becomes a ResultForListWrapper of VipInstructionInfo, with no
            // state check before parsing.
            return HttpUtil
                    .dataSwitch(
                            content,
                            new TypeToken<ResultForListWrapper<VipInstructionInfo>>() {
                            });
        }
    };

    public VipInstructionModel() {
        try {
            // The query comes from a default VipInstructionRequestInfo, so every call requests the
            // same URL.
            url = "http://app.vendor.example/api/CarouselFigures?" + new VipInstructionRequestInfo().toPrames();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadData(int pageIndex, IUIDataListener mListener) {
        try {
            // The helper is made on the first call and reused, so later calls do not pass their
            // listener to it.
            if (mActivityHttpHelper == null) {
                mActivityHttpHelper = new ActivityHttpHelper(mListener, mJson);
            }
            mActivityHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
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
