/*
 * Loads one page of second-level menus, each with its decks, under a top menu whose id is fixed at
 * construction. loadData sends a GET to the GetSecMenu endpoint with the menu id, the page and a
 * page size of 10. The reply is parsed as ResultWrapper<RwCardGroupAdapterList_item_Entity>. The
 * ActivityHttpHelper is built on the first call and reused.
 */
package com.zalrezo.gundam.tools.hszz.model;

import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.tools.hszz.bean.RwCardGroupAdapterList_item_Entity;
import com.zalrezo.gundam.tools.hszz.bean.rwrquest.RwMenuRequestInfo;
import com.zalrezo.gundam.tools.hszz.model.inf.IHtppModel;
import com.zalrezo.gundam.tools.hszz.util.HttpConstants;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;

/**
 * 一个顶部菜单下的二级菜单和它们的卡组(GetSecMenu)，每页 10 条
 */
public class CardGroupAdapter_Imte_Model implements IHtppModel {
    public static final int PAGE_SIZE = 10;

    private ActivityHttpHelper mActivityHttpHelper;
    private PageInfo mInfo;
    private int mMenuID;

    private IAnalysisJson mJson = new IAnalysisJson() {
        @Override
        public Object getData(String content) {
            return HttpUtil.dataSwitch(content, new TypeToken<ResultWrapper<RwCardGroupAdapterList_item_Entity>>() {
            });
        }
    };

    public CardGroupAdapter_Imte_Model(int menuID) {
        mMenuID = menuID;
    }

    @Override
    public void loadData(int currPage, IUIDataListener listener) {
        try {
            if (mActivityHttpHelper == null) {
                // Built with the first call's listener; listeners passed on later calls are
                // ignored.
                mActivityHttpHelper = new ActivityHttpHelper(listener, mJson);
            }
            // A new request object per call, so only the page number passed in is sent.
            RwMenuRequestInfo request = new RwMenuRequestInfo(mMenuID, currPage, PAGE_SIZE);
            mActivityHttpHelper.sendGetRequest(this, HttpConstants.API_GET_GETSECMENU + request.toPrames(),
                    MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            // Exceptions are printed and swallowed; this method does not report them to the
            // listener.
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
