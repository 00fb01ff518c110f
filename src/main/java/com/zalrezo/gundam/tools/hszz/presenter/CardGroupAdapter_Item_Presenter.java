/*
 * Presents one menu's item list in pages, with data from two sources: its own model requests
 * through loadData and RefreshData, and a response handed in through setOutsideData. Both go
 * through pUiDataSuccess, which sets fresh data on page 1, appends later pages, and stores the
 * PageInfo on the model so the next loadData asks for the following page. A non-1 code reports
 * failure with no message, and exceptions fall back to the empty state.
 */
package com.zalrezo.gundam.tools.hszz.presenter;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.tools.hszz.bean.RwCardGroupAdapterList_item_Entity;
import com.zalrezo.gundam.tools.hszz.model.CardGroupAdapter_Imte_Model;
import com.zalrezo.gundam.tools.hszz.view.inf.ICardGroupAdapterView;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class CardGroupAdapter_Item_Presenter {
    public CardGroupAdapter_Item_Presenter(ICardGroupAdapterView iView,int menuID){
        // The menu id scopes the model's requests.
        this.model=new CardGroupAdapter_Imte_Model(menuID);
        this.mView =iView;
    }
    private CardGroupAdapter_Imte_Model model;
    private ICardGroupAdapterView mView;

    /**
     * Lets a caller feed a response fetched elsewhere; it must be a ResultWrapper holding the item
     * entity, otherwise handling throws and the view falls to the empty state. Its PageInfo
     * becomes the base for the next loadData.
     */
    public void setOutsideData(Object response){
        pUiDataSuccess(response);
    }

    private void pUiDataSuccess(Object response){
        try {
            ResultWrapper<RwCardGroupAdapterList_item_Entity> wrapper = (ResultWrapper<RwCardGroupAdapterList_item_Entity >) response;
            // A non-1 code only tells the view of the failure; no toast is shown here.
            if (wrapper.getCode()!=1) {
                mView.loadDataFaild(null);
                return;
            }
            //创建并设置 Adapter

            PageInfo pageInfo = wrapper.getData().getPages();
            // Page 1 replaces the view's data; any later page is appended.
            if (pageInfo.getCurrentPage() == 1) {
                mView.setData(wrapper.getData());
            } else {
                mView.addNotifyDataSetChanged(wrapper.getData());
            }
            // Stored after the view update, so the next loadData requests the page after this one.
            model.setPageInfo(wrapper.getData().getPages());
            mView.loadDataSuccess(wrapper.getData().getPages());
        } catch (Exception e) {
            e.printStackTrace();
            mView.loadDataEmpty(model.getPageInfo());
        }

    }


    /**
     * Requests the page after the stored one, or page 1 when none is stored yet, e.g. stored page
     * 2 gives 3.
     */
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

    private IUIDataListener mListener=new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            pUiDataSuccess(object);
        }
        @Override
        public void uiDataError(VolleyError error) {
            try {
                mView.loadDataFaild(model.getPageInfo());
            }
            catch(Exception ex){}
        }
    };

}
