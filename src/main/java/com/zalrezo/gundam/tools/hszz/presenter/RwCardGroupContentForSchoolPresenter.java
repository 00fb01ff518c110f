/*
 * Reuses FightPresenter's paging and listener for a category's video list. It swaps in a content
 * model keyed by menu and category ids and overrides response handling to read the category
 * response's Pages and VedioList fields. setOutsideData lets a response loaded elsewhere fill the
 * first page before this presenter loads anything itself.
 */
package com.zalrezo.gundam.tools.hszz.presenter;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.tools.hszz.bean.RwCategoryResopneInfo;
import com.zalrezo.gundam.tools.hszz.model.RwCardGroupContentModel;
import com.zalrezo.gundam.tools.hszz.view.inf.ICardGroupContentForSchoolView;
import com.zalrezo.util.ToastUtil;

public class RwCardGroupContentForSchoolPresenter extends FightPresenter{

    /**
     * The no-arg super constructor runs first, then the inherited fields are assigned; the
     * inherited listener and load methods depend on both.
     */
    public RwCardGroupContentForSchoolPresenter(ICardGroupContentForSchoolView iView, long menuId, long cateId){
        this.model=new RwCardGroupContentModel(menuId,cateId);
        this.mView=iView;
    }

    /**
     * A preloaded response is applied only while no PageInfo is stored, so it cannot overwrite
     * data this presenter has already loaded.
     */
    public void setOutsideData(Object response){
        if(null==model.getPageInfo()){
            pUiDataSuccess(response);
        }
    }

    @Override
    public void pUiDataSuccess(Object response) {
        try {
            ResultWrapper<RwCategoryResopneInfo> wrapper = (ResultWrapper<RwCategoryResopneInfo>) response;
            // As in the base class, a non-1 code only toasts and the data is still processed.
            if (wrapper.getCode() != 1) {
                ToastUtil.showToast(BaseApplication.getInstance(), wrapper.getMsg());//error
            }
            //创建并设置 Adapter
            PageInfo pageInfo = wrapper.getData().Pages;
            // Page 1 creates the adapter; later pages append their videos.
            if (pageInfo.getCurrentPage() == 1) {
                mView.createAdapter(wrapper.getData().VedioList);
            } else {
                mView.addNotifyDataSetChanged(wrapper.getData().VedioList );
            }
            // Stored so the inherited loadData requests the page after this one.
            model.setPageInfo(wrapper.getData().Pages);
            mView.loadDataSuccess(model.getPageInfo());
        } catch (Exception e) {
            e.printStackTrace();
            mView.loadDataEmpty(model.getPageInfo());
        }

    }

}
