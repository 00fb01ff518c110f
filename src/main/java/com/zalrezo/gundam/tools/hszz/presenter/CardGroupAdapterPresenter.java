/*
 * Loads the card group menu for a header. loadData, loadData(PageInfo) and RefreshData all go to
 * the model with one listener, which passes the menu list to the view's setHeadData and reports
 * success with no page info. This presenter never calls setPageInfo, so loadData() moves past page
 * 1 only if the model records pages itself. A non-1 code shows the server message and reports
 * failure; exceptions fall back to the empty state.
 */
package com.zalrezo.gundam.tools.hszz.presenter;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.tools.hszz.bean.RwCardGroupAdapterListEntity;
import com.zalrezo.gundam.tools.hszz.model.CardGroupAdapterModel;
import com.zalrezo.gundam.tools.hszz.model.inf.ICardGroupAdapterModel;
import com.zalrezo.gundam.tools.hszz.view.inf.ICardGroupAdapterView;
import com.zalrezo.util.ToastUtil;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class CardGroupAdapterPresenter {
    private ICardGroupAdapterView mView;
    private ICardGroupAdapterModel model;
    public CardGroupAdapterPresenter(ICardGroupAdapterView iView){
        this.mView=iView;
        model=new CardGroupAdapterModel();
    }

    /**
     * Leaves the view and model null, so any load call on an instance built this way throws
     * NullPointerException.
     */
    public CardGroupAdapterPresenter(){}

    public void loadData() {
        if (model.getPageInfo() != null) {
            model.loadData(model.getPageInfo().getCurrentPage() + 1, mListener);
        } else {
            model.loadData(1, mListener);
        }
    }

    /**
     * Uses the caller's PageInfo instead of the model's: null requests page 1, otherwise the next
     * page, e.g. current page 2 gives 3.
     */
    public void loadData(PageInfo pageInfo) {
        if (pageInfo != null) {
            model.loadData(pageInfo.getCurrentPage() + 1, mListener);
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
            try {
                ResultWrapper<RwCardGroupAdapterListEntity> wrapper = (ResultWrapper<RwCardGroupAdapterListEntity>) object;
                // Non-1 code: the message is shown and failure is reported with null page info.
                if (wrapper.getCode() != 1) {
                    ToastUtil.showToast(BaseApplication.getInstance(), wrapper.getMsg());//error
                    mView.loadDataFaild(null);
                    return;
                }
                    // Both branches make the same call, so a null menu list still reaches
                    // setHeadData.
                    if (null!= wrapper.getData().getMenuList()){
                        mView.setHeadData(wrapper.getData().getMenuList());
                    }else {
                        mView.setHeadData(wrapper.getData().getMenuList());
                    }

                // Success is reported with null page info, as this reply is handled as a single,
                // unpaged menu.
                mView.loadDataSuccess(null);


            } catch (Exception e) {
                e.printStackTrace();
                // Reached when the cast fails or the data is null; the view gets the model's
                // PageInfo, possibly null.
                mView.loadDataEmpty(model.getPageInfo());
            }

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
