/*
 * Sends the fight-search GET request for a page. The sort order is fixed at construction, and the
 * keyword and keyword type come from the last search. The four-argument loadData stores keyword
 * and type before delegating, so paging and refresh through the shorter loadData repeat the same
 * search. Replies are parsed into ResultWrapper<RwResultForPageLWrapper> and delivered through a
 * lazily built ActivityHttpHelper.
 */
package com.zalrezo.gundam.tools.hszz.model;

import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.tools.hszz.bean.RwResultForPageLWrapper;
import com.zalrezo.gundam.tools.hszz.bean.rwrquest.RwSearchRequestInfo;
import com.zalrezo.gundam.tools.hszz.model.inf.ISearchModel;
import com.zalrezo.gundam.tools.hszz.util.HttpConstants;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;

/**
 * 对战搜索，每页 5 条。记住最后一次搜索的关键字和类型，翻页和刷新沿用它们
 */
public class SearchModel implements ISearchModel {
    private ActivityHttpHelper mActivityHttpHelper;
    private PageInfo mInfo;
    private int mOrder;
    private int mKeywordType;
    /**
     * Starts empty, so a page loaded before any search sends an empty keyword.
     */
    private String mKeyword = "";

    private IAnalysisJson mJson = new IAnalysisJson() {
        @Override
        public Object getData(String content) {
            return HttpUtil.dataSwitch(content, new TypeToken<ResultWrapper<RwResultForPageLWrapper>>() {
            });
        }
    };

    /**
     * @param order 结果排序，0 最新，1 最热
     */
    public SearchModel(int order) {
        mOrder = order;
    }

    @Override
    public void loadData(int currPage, int keywordType, String keyword, IUIDataListener listener) {
        // Stored before the request so that later page loads and refreshes repeat this search.
        mKeywordType = keywordType;
        mKeyword = keyword;
        loadData(currPage, listener);
    }

    @Override
    public void loadData(int currPage, IUIDataListener listener) {
        try {
            // Built once, so the first caller's listener stays attached for all later searches.
            if (mActivityHttpHelper == null) {
                mActivityHttpHelper = new ActivityHttpHelper(listener, mJson);
            }
            // The page size is taken from FigtModel, not from a constant of this class.
            RwSearchRequestInfo request = new RwSearchRequestInfo(currPage, FigtModel.PAGE_SIZE, mOrder, mKeyword,
                    mKeywordType);
            mActivityHttpHelper.sendGetRequest(this, HttpConstants.API_GET_SEARCHGAMEFIGHTLIST_INFO + request.toPrames(),
                    MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            // Errors while building or sending are only printed, not rethrown.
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
