/*
 * Drives a paged list screen: the view calls one of the load methods, the model fetches a page and
 * reports back through the shared listener, and the listener either builds the adapter for page 1
 * or appends rows for later pages, then stores the returned page info in the model. That stored
 * page info is the only paging state, and the no-argument load reads it to pick the next page, so
 * two calls made before a response arrive ask for the same page.
 */
package com.zalrezo.gundam.tools.hszz.presenter;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.tools.hszz.bean.RwResultForPageLWrapper;
import com.zalrezo.gundam.tools.hszz.model.SearchModel;
import com.zalrezo.gundam.tools.hszz.model.inf.ISearchModel;
import com.zalrezo.gundam.tools.hszz.view.inf.ISearchView;
import com.zalrezo.util.ToastUtil;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class SearchPresenter
{
    private ISearchView mView;
    private ISearchModel model;

    public SearchPresenter(ISearchView iView, int order)
    {
        this.mView = iView;
        model = new SearchModel(order);
    }

    public void loadData()
    {
        // With page info from the last success, this asks for the following page, e.g. current
        // page 3 gives 4; before any success it starts at 1.
        if (model.getPageInfo() != null)
            model.loadData(model.getPageInfo().getCurrentPage() + 1, mListener);
        else
            model.loadData(1, mListener);
    }

    public void RefreshData()
    {
        model.loadData(1, mListener);
    }

    public void loadData(int keywordType, String keyword)
    {
        model.loadData(1, keywordType, keyword, mListener);
    }

    private IUIDataListener mListener = new IUIDataListener()
    {

        @SuppressWarnings("unchecked")
        @Override
        public void uiDataSuccess(Object object)
        {
            try
            {
                ResultWrapper<RwResultForPageLWrapper> mResult = (ResultWrapper<RwResultForPageLWrapper>) object;
                // A code other than 1 only shows the message; processing goes on, and a null data
                // section throws into the catch below.
                if (mResult.getCode() != 1)
                    ToastUtil.showToast(BaseApplication.getInstance(), mResult.getMsg());
                //分页
                PageInfo mPageInfo = mResult.getData().getPages();
                // Page 1 rebuilds the adapter so a refresh or new search replaces the old rows;
                // later pages are appended.
                if (mPageInfo.getCurrentPage() == 1)
                    mView.createAdapter(mResult.getData().getRdata());
                else
                    mView.addNotifyDataSetChanged(mResult.getData().getRdata());
                model.setPageInfo(mResult.getData().getPages());
                mView.loadDataSuccess(model.getPageInfo());
            }
            catch (Exception e)
            {
                e.printStackTrace();
                mView.loadDataEmpty(model.getPageInfo());
            }
        }

        @Override
        public void uiDataError(VolleyError error)
        {
            // This passes the page info of the last success, which is null if no page has loaded
            // yet.
            mView.loadDataFaild(model.getPageInfo());
        }
    };


}
