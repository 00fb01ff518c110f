/*
 * Loads all decks similar to one category. loadData ignores currPage and sends a GET with only the
 * category id to the similar-category endpoint. The reply is parsed as
 * ResultForListWrapper<RwLikeCategoryResponeInfo>, a list wrapper unlike the ResultWrapper the
 * other models use. The ActivityHttpHelper is created on the first call with that call's listener
 * and reused afterwards.
 */
package com.zalrezo.gundam.tools.hszz.model;

import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultForListWrapper;
import com.zalrezo.gundam.tools.hszz.bean.RwLikeCategoryResponeInfo;
import com.zalrezo.gundam.tools.hszz.bean.rwrquest.RwLikeCategoryRequestInfo;
import com.zalrezo.gundam.tools.hszz.model.inf.ICardGroupContentForSimilarityModel;
import com.zalrezo.gundam.tools.hszz.util.HttpConstants;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;

/**
 * 与一个卡组类别相似的卡组(GetLikeCategory)，一次取全部
 */
public class RwCardGroupContentForSimilarityModel implements ICardGroupContentForSimilarityModel {
    private ActivityHttpHelper mActivityHttpHelper;
    private PageInfo mInfo;
    /**
     * Fixed at construction; a different category needs a new instance.
     */
    private long mCategoryID;

    private IAnalysisJson mJson = new IAnalysisJson() {
        @Override
        public Object getData(String content) {
            return HttpUtil.dataSwitch(content, new TypeToken<ResultForListWrapper<RwLikeCategoryResponeInfo>>() {
            });
        }
    };

    public RwCardGroupContentForSimilarityModel(long categoryID) {
        mCategoryID = categoryID;
    }

    @Override
    public void loadData(int currPage, IUIDataListener listener) {
        try {
            if (mActivityHttpHelper == null) {
                mActivityHttpHelper = new ActivityHttpHelper(listener, mJson);
            }
            // Rebuilt on each call from the stored id; no paging parameters are sent.
            RwLikeCategoryRequestInfo request = new RwLikeCategoryRequestInfo(mCategoryID);
            mActivityHttpHelper.sendGetRequest(this, HttpConstants.API_GET_LIKECATEGORY + request.toPrames(),
                    MyValues.getInstance().TIME_OUT);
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
