/*
 * Base presenter for a paged fight list over an IHtppModel and an IHttpView, both protected so
 * subclasses can supply their own. loadData requests the page after the stored one and RefreshData
 * requests page 1. The shared listener sends success to the public, overridable pUiDataSuccess and
 * errors to loadDataFaild. pUiDataSuccess creates the adapter on page 1, appends otherwise, and
 * stores the returned PageInfo to drive the next page.
 */
package com.zalrezo.gundam.tools.hszz.presenter;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.tools.hszz.bean.RwResultForPageLWrapper;
import com.zalrezo.gundam.tools.hszz.model.FigtModel;
import com.zalrezo.gundam.tools.hszz.model.inf.IHtppModel;
import com.zalrezo.gundam.tools.hszz.view.inf.IFightView;
import com.zalrezo.gundam.tools.hszz.view.inf.IHttpView;
import com.zalrezo.util.ToastUtil;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class FightPresenter {
    protected IHttpView mView;
    protected IHtppModel model;

    /**
     * The order value goes to the fight model, which uses it for its requests.
     */
    public FightPresenter(IFightView iView, int order){
        this.mView=iView;
        model=new FigtModel(order);
    }
    /**
     * For subclasses, which must assign model and mView themselves before any load or callback.
     */
    public FightPresenter(){}

    public void loadData() {
        if (model.getPageInfo() != null) {
            model.loadData(model.getPageInfo().getCurrentPage() + 1, mListener);
        } else {
            model.loadData(1, mListener);
        }
    }

    public void RefreshData(){
        model.loadData(1, mListener);
    }

    /**
     * The listener calls pUiDataSuccess virtually, so a subclass override handles every successful
     * reply.
     */
    protected IUIDataListener mListener=new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            pUiDataSuccess(object);
        }
        @Override
        public void uiDataError(VolleyError error) {
            mView.loadDataFaild(model.getPageInfo());
        }
    };


    public void pUiDataSuccess(Object response){
        try {
            ResultWrapper<RwResultForPageLWrapper> wrapper = (ResultWrapper<RwResultForPageLWrapper>) response;
            // A non-1 code only shows the toast and processing continues, so any data in the
            // wrapper is still shown; null data throws and ends in the empty state through the
            // catch.
            if (wrapper.getCode() != 1) {
                ToastUtil.showToast(BaseApplication.getInstance(), wrapper.getMsg());//error
            }
            //创建并设置 Adapter
            PageInfo pageInfo = wrapper.getData().getPages();
            if (pageInfo.getCurrentPage() == 1) {
                mView.createAdapter(wrapper.getData().getRdata());
            } else {
                mView.addNotifyDataSetChanged(wrapper.getData().getRdata());
            }
            model.setPageInfo(wrapper.getData().getPages());
            // Reports the PageInfo just stored, so the view and the model agree on the current
            // page.
            mView.loadDataSuccess(model.getPageInfo());
        } catch (Exception e) {
            e.printStackTrace();
            mView.loadDataEmpty(model.getPageInfo());
        }
    }
}
