/*
 * Drives a paged, menu-scoped list. loadData asks the model for the page after the one last
 * stored, RefreshData restarts at page 1, and a single listener handles both replies. On code 1
 * the listener builds the adapter for page 1 or appends later pages, then stores the returned
 * PageInfo on the model, which is what advances the next loadData. A non-1 code shows the server
 * message and reports failure, and any exception while handling falls back to the empty state.
 */
package com.zalrezo.gundam.tools.hszz.presenter;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.tools.hszz.bean.RwCardGroupAdapterMoreViewEntity;
import com.zalrezo.gundam.tools.hszz.model.CardGroupAdapterMoreModel;
import com.zalrezo.gundam.tools.hszz.model.inf.ICardGroupAdapterMoreViewModel;
import com.zalrezo.gundam.tools.hszz.view.inf.ICardGroupAdapterMoreView;
import com.zalrezo.util.ToastUtil;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class CardGroupAdapterMoreViewPresenter{
    private ICardGroupAdapterMoreView mView;
    private ICardGroupAdapterMoreViewModel model;
    private int menuId;
    /**
     * The menu id goes only to the model, which uses it to scope its requests.
     */
    public CardGroupAdapterMoreViewPresenter(ICardGroupAdapterMoreView iView,int menuId){
        this.mView = iView;
        model = new CardGroupAdapterMoreModel(menuId);
    }

    /**
     * With no stored PageInfo (before the first success) page 1 is requested; otherwise the next
     * page, e.g. stored page 3 gives 4.
     */
    public void loadData() {
        if (model.getPageInfo() != null) {
            model.loadData(model.getPageInfo().getCurrentPage() + 1, mListener);
        } else {
            model.loadData(1, mListener);
        }
    }



    /**
     * Always page 1, so the reply takes the createAdapter branch and replaces the list.
     */
    public void RefreshData(){
        model.loadData(1, mListener);
    }


    private IUIDataListener mListener=new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            try {
                ResultWrapper<RwCardGroupAdapterMoreViewEntity> wrapper = (ResultWrapper<RwCardGroupAdapterMoreViewEntity>) object;
                if (wrapper.getCode() != 1) {
                    ToastUtil.showToast(BaseApplication.getInstance(), wrapper.getMsg());//error
                    mView.loadDataFaild(wrapper.getData().getPages());
                    return;
                }

                //创建并设置 Adapter
                PageInfo pageInfo = wrapper.getData().getPages();
                // Page 1 replaces the list, so a refresh resets the content; later pages are
                // appended to it.
                if (pageInfo.getCurrentPage() == 1) {
                    mView.createAdapter(wrapper.getData().getMenuList());
                } else {
                    mView.addNotifyDataSetChanged(wrapper.getData().getMenuList());
                }
                // Stored only after the view is updated, so a failure above leaves the previous
                // page as the base for the next loadData.
                model.setPageInfo(wrapper.getData().getPages());
                mView.loadDataSuccess(wrapper.getData().getPages());
            } catch (Exception e) {
                e.printStackTrace();
                // Cast failures and null data end here; the view gets the previously stored
                // PageInfo, which is null before the first success.
                mView.loadDataEmpty(model.getPageInfo());
            }
        }
        @Override
        public void uiDataError(VolleyError error) {
            try {
                // Any exception thrown while reporting the error is discarded.
                mView.loadDataFaild(model.getPageInfo());
            }
            catch(Exception ex){}
        }
    };
}
