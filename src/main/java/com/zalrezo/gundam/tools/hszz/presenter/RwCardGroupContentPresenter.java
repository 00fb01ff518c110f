/*
 * Fetches a category's content in one request and hands the whole response wrapper to the view.
 * loadData does nothing, so RefreshData is the only way to load, and it always requests page 1.
 * The listener logs the callback, toasts a non-1 code but still passes the wrapper to
 * onloadSucess, falls back to the empty state on any exception, and reports failure on network
 * errors.
 */
package com.zalrezo.gundam.tools.hszz.presenter;

import android.util.Log;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.tools.hszz.bean.RwCategoryResopneInfo;
import com.zalrezo.gundam.tools.hszz.model.RwCardGroupContentModel;
import com.zalrezo.gundam.tools.hszz.model.inf.ICardGroupContentModel;
import com.zalrezo.gundam.tools.hszz.view.inf.ICardGroupContentView;
import com.zalrezo.util.ToastUtil;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class RwCardGroupContentPresenter {

    protected ICardGroupContentView mView;
    protected ICardGroupContentModel model;

    /**
     * Menu and category ids go to the content model, which scopes its request by them.
     */
    public RwCardGroupContentPresenter(ICardGroupContentView iView, long menuId, long cateId){
        this.mView=iView;
        this.model=new RwCardGroupContentModel(menuId,cateId);
    }

    // 此页面不加载更多
    public void loadData() {
    }

    public void RefreshData(){
        model.loadData(1, mListener);
    }

    protected IUIDataListener mListener=new IUIDataListener() {

        @Override
        public void uiDataSuccess(Object object) {
            // Logs each successful callback under the tag FFF before handling it.
            Log.i("FFF","uiDataSuccess");
            pUiDataSuccess(object);
        }
        @Override
        public void uiDataError(VolleyError error) {
            // This presenter never calls setPageInfo, so the view gets whatever page info the
            // model holds.
            mView.loadDataFaild(model.getPageInfo());
        }
    };

    private void pUiDataSuccess(Object response){
        try {
            ResultWrapper<RwCategoryResopneInfo> wrapper = (ResultWrapper<RwCategoryResopneInfo>) response;
            if (wrapper.getCode() != 1) {
                ToastUtil.showToast(BaseApplication.getInstance(), wrapper.getMsg());//error
            }
            // The view receives the wrapper even when the code is not 1, so it must check the code
            // itself.
            mView.onloadSucess(wrapper);
        } catch (Exception e) {
            e.printStackTrace();
            // Reached when the cast or the view's handling throws.
            mView.loadDataEmpty(model.getPageInfo());
        }

    }

}
