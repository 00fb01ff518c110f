/*
 * Loads the top menu list. loadData lazily creates one ActivityHttpHelper from the first listener
 * and the parser below. It then sends a GET to the GetDeckTop endpoint carrying only
 * BaseRequestInfo's parameters; currPage is not used. The parser passes the response text and the
 * full type ResultWrapper<RwCardGroupAdapterListEntity> to HttpUtil.dataSwitch. Paging info is
 * only stored and returned for callers.
 */
package com.zalrezo.gundam.tools.hszz.model;

import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.tools.hszz.bean.RwCardGroupAdapterListEntity;
import com.zalrezo.gundam.tools.hszz.model.inf.ICardGroupAdapterModel;
import com.zalrezo.gundam.tools.hszz.util.HttpConstants;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;

/**
 * 卡组大全的顶部菜单(GetDeckTop)，一次取全部，不分页
 */
public class CardGroupAdapterModel implements ICardGroupAdapterModel {
    private ActivityHttpHelper mActivityHttpHelper;
    private PageInfo mInfo;

    private IAnalysisJson mJson = new IAnalysisJson() {
        @Override
        public Object getData(String content) {
            // The anonymous TypeToken subclass keeps the full generic type at runtime, which a
            // plain Class object would lose.
            return HttpUtil.dataSwitch(content, new TypeToken<ResultWrapper<RwCardGroupAdapterListEntity>>() {
            });
        }
    };

    @Override
    public void loadData(int currPage, IUIDataListener listener) {
        try {
            if (mActivityHttpHelper == null) {
                mActivityHttpHelper = new ActivityHttpHelper(listener, mJson);
            }
            mActivityHttpHelper.sendGetRequest(this, HttpConstants.API_GET_GETDECKTOP + new BaseRequestInfo().toPrames(),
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
