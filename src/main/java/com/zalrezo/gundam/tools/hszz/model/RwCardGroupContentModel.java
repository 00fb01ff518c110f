/*
 * Fetches one page of a deck's video list, together with the deck analysis, from the
 * category-video endpoint. The GET query is built from the deck id, category id, page number and
 * PAGE_SIZE. mJson turns the JSON reply into a ResultWrapper of RwCategoryResopneInfo, and
 * ActivityHttpHelper hands it to the listener. Page bookkeeping lives in mInfo, which only
 * setPageInfo writes.
 */
package com.zalrezo.gundam.tools.hszz.model;

import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.tools.hszz.bean.RwCategoryResopneInfo;
import com.zalrezo.gundam.tools.hszz.bean.rwrquest.RwCategoryRequestInfo;
import com.zalrezo.gundam.tools.hszz.model.inf.ICardGroupContentModel;
import com.zalrezo.gundam.tools.hszz.util.HttpConstants;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;

/**
 * 一套卡组的内容(GetCategoryVedio)：学园对战每页 5 条，和卡组解析一起返回
 */
public class RwCardGroupContentModel implements ICardGroupContentModel {
    /**
     * Also read by the school tab's list, so the list's paging follows the size each request asks
     * for.
     */
    public static final int PAGE_SIZE = 5;

    private ActivityHttpHelper mActivityHttpHelper;
    private PageInfo mInfo;
    private long mMenuID;
    private long mCategoryID;

    /**
     * Parser given to the helper. The anonymous TypeToken subclass keeps the generic type, so the
     * body maps to ResultWrapper<RwCategoryResopneInfo>.
     */
    private IAnalysisJson mJson = new IAnalysisJson() {
        @Override
        public Object getData(String content) {
            return HttpUtil.dataSwitch(content, new TypeToken<ResultWrapper<RwCategoryResopneInfo>>() {
            });
        }
    };

    /**
     * @param menuID 卡组 id
     * @param categoryID 卡组类别 id
     */
    public RwCardGroupContentModel(long menuID, long categoryID) {
        mMenuID = menuID;
        mCategoryID = categoryID;
    }

    @Override
    public void loadData(int currPage, IUIDataListener listener) {
        try {
            // The helper is built on the first call and reused, so the listener passed on that
            // first call is the one kept for every later page.
            if (mActivityHttpHelper == null) {
                mActivityHttpHelper = new ActivityHttpHelper(listener, mJson);
            }
            RwCategoryRequestInfo request = new RwCategoryRequestInfo(mMenuID, mCategoryID, currPage, PAGE_SIZE);
            mActivityHttpHelper.sendGetRequest(this, HttpConstants.API_GET_CATEGORYVEDIO + request.toPrames(),
                    MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            // A failure while building or sending the request is only printed, not passed on.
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
