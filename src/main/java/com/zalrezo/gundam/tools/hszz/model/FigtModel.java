/*
 * Loads a page of fights in the sort order chosen at construction. Each loadData sends a GET to
 * the fight list endpoint with the page, a page size of 5 and the order. The reply is parsed as
 * ResultWrapper<RwResultForPageLWrapper>. Each order needs its own instance, since mOrder never
 * changes after construction.
 */
package com.zalrezo.gundam.tools.hszz.model;

import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.tools.hszz.bean.RwResultForPageLWrapper;
import com.zalrezo.gundam.tools.hszz.bean.rwrquest.RwFightListRequestInfo;
import com.zalrezo.gundam.tools.hszz.model.inf.IFightModel;
import com.zalrezo.gundam.tools.hszz.util.HttpConstants;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;

/**
 * 对战列表，每页 5 条；order 0 按时间(最新)，1 按观看次数(最热)
 */
public class FigtModel implements IFightModel {
    public static final int PAGE_SIZE = 5;

    private ActivityHttpHelper mActivityHttpHelper;
    private PageInfo mInfo;
    private int mOrder;

    private IAnalysisJson mJson = new IAnalysisJson() {
        @Override
        public Object getData(String content) {
            return HttpUtil.dataSwitch(content, new TypeToken<ResultWrapper<RwResultForPageLWrapper>>() {
            });
        }
    };

    public FigtModel(int order) {
        mOrder = order;
    }

    @Override
    public void loadData(int currPage, IUIDataListener listener) {
        try {
            if (mActivityHttpHelper == null) {
                // Built lazily from the first listener and this parser, then reused for every
                // later page.
                mActivityHttpHelper = new ActivityHttpHelper(listener, mJson);
            }
            // For example, currPage 3 with order 1 asks for the third page of five fights in order
            // 1.
            RwFightListRequestInfo request = new RwFightListRequestInfo(currPage, PAGE_SIZE, mOrder);
            mActivityHttpHelper.sendGetRequest(this, HttpConstants.API_GET_GETGAMEFIGHTLIST_INFO + request.toPrames(),
                    MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            // Errors are printed and swallowed, so a failed call returns normally.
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
