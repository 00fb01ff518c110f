/*
 * Loads one page of decks under a second-level menu. Each loadData builds a RwMenuRequestInfo from
 * the menu id given at construction, the requested page and PAGE_SIZE. It appends that request's
 * parameters to the GetThreeMenu endpoint and sends a GET through an ActivityHttpHelper created on
 * the first call. The parser turns the reply into ResultWrapper<RwCardGroupAdapterMoreViewEntity>.
 */
package com.zalrezo.gundam.tools.hszz.model;

import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.tools.hszz.bean.RwCardGroupAdapterMoreViewEntity;
import com.zalrezo.gundam.tools.hszz.bean.rwrquest.RwMenuRequestInfo;
import com.zalrezo.gundam.tools.hszz.model.inf.ICardGroupAdapterMoreViewModel;
import com.zalrezo.gundam.tools.hszz.util.HttpConstants;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;

/**
 * 一个二级菜单"更多"里的卡组(GetThreeMenu)，每页 8 条
 */
public class CardGroupAdapterMoreModel implements ICardGroupAdapterMoreViewModel {
    public static final int PAGE_SIZE = 8;

    private ActivityHttpHelper mActivityHttpHelper;
    private PageInfo mInfo;
    private int mMenuID;

    private IAnalysisJson mJson = new IAnalysisJson() {
        @Override
        public Object getData(String content) {
            return HttpUtil.dataSwitch(content, new TypeToken<ResultWrapper<RwCardGroupAdapterMoreViewEntity>>() {
            });
        }
    };

    /**
     * @param menuID 二级菜单的 id
     */
    public CardGroupAdapterMoreModel(int menuID) {
        mMenuID = menuID;
    }

    @Override
    public void loadData(int currPage, IUIDataListener listener) {
        try {
            // Created once and reused, so listeners passed on later calls are not used.
            if (mActivityHttpHelper == null) {
                mActivityHttpHelper = new ActivityHttpHelper(listener, mJson);
            }
            // A fresh request per call; for example, currPage 2 asks for the second page of eight
            // decks.
            RwMenuRequestInfo request = new RwMenuRequestInfo(mMenuID, currPage, PAGE_SIZE);
            mActivityHttpHelper.sendGetRequest(this, HttpConstants.API_GET_GETTHREEMENU + request.toPrames(),
                    MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            // Failures while building or sending are printed and not rethrown, so callers see no
            // exception.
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
