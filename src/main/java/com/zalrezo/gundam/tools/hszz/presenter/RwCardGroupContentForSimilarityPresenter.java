/*
 * Loads the videos similar to a category in a single request and shows them two per row. loadData
 * always asks the model for page 1. On code 1 the listener pairs the returned list into left and
 * right entries and hands them to the view; a non-1 code or any exception leads to the empty
 * state, and network errors report failure.
 */
package com.zalrezo.gundam.tools.hszz.presenter;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.model.ResultForListWrapper;
import com.zalrezo.gundam.tools.hszz.bean.RwLikeCategoryForAdapterInfo;
import com.zalrezo.gundam.tools.hszz.bean.RwLikeCategoryResponeInfo;
import com.zalrezo.gundam.tools.hszz.model.RwCardGroupContentForSimilarityModel;
import com.zalrezo.gundam.tools.hszz.model.inf.ICardGroupContentForSimilarityModel;
import com.zalrezo.gundam.tools.hszz.view.inf.ICardGroupContentForSimilarView;
import com.zalrezo.util.ToastUtil;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import java.util.ArrayList;
import java.util.List;

public class RwCardGroupContentForSimilarityPresenter {
    private ICardGroupContentForSimilarView similarView;
    private ICardGroupContentForSimilarityModel model;

    /**
     * Only the category id is needed; the model builds its request from it.
     */
    public RwCardGroupContentForSimilarityPresenter(ICardGroupContentForSimilarView iView,  long cateId) {
        this.model = new RwCardGroupContentForSimilarityModel(cateId);
        this.similarView = iView;
    }

    /**
     * No paging: every call requests page 1 and the view rebuilds its adapter.
     */
    public void loadData() {
        model.loadData(1, mListener);
    }

    private IUIDataListener mListener = new IUIDataListener() {

        @Override
        public void uiDataSuccess(Object object) {
            try {
                ResultForListWrapper<RwLikeCategoryResponeInfo> wrapper = (ResultForListWrapper<RwLikeCategoryResponeInfo>) object;
                if (wrapper.getCode() != 1) {
                    // A non-1 code is shown as a message and treated as empty, not as a failure.
                    ToastUtil.showToast(BaseApplication.getInstance(), wrapper.getMsg());//error
                    similarView.loadDataEmpty(null);
                    return;
                }
                //系列相关封装成两个一对的格式
                similarView.createAdapter(getListForRwLikeCategoryForAdapterInfo(wrapper.getData()));
                similarView.loadDataSuccess(null);
            } catch (Exception e) {
                e.printStackTrace();
                similarView.loadDataEmpty(null);
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            // Network errors report failure with no page info, as this list is not paged.
            similarView.loadDataFaild(null);
        }
    };

    /**
     * Pairs items in order: an even index opens a new entry as its left item, an odd index fills
     * the right and adds the entry. E.g. five items A to E give [A,B], [C,D], [E,null], the last
     * added after the loop; four items give [A,B], [C,D].
     */
    private List<RwLikeCategoryForAdapterInfo> getListForRwLikeCategoryForAdapterInfo(List<RwLikeCategoryResponeInfo> rwLikeCategoryApps) {
        List<RwLikeCategoryForAdapterInfo> resultRwLikeCategoryForAdapterInfos = new ArrayList<>();
        // A null list throws here, which the listener's catch turns into the empty state.
        int sourceSize = rwLikeCategoryApps.size();
        RwLikeCategoryForAdapterInfo rwLikeCategoryForAdapterInfo = null;
        for (int i = 0; i < sourceSize; i++) {
            if (i % 2 == 0) {
                rwLikeCategoryForAdapterInfo = new RwLikeCategoryForAdapterInfo();
                rwLikeCategoryForAdapterInfo.infoLeft = rwLikeCategoryApps.get(i);
            } else {
                rwLikeCategoryForAdapterInfo.infoRight = rwLikeCategoryApps.get(i);
                resultRwLikeCategoryForAdapterInfos.add(rwLikeCategoryForAdapterInfo);
            }
        }

        // With an odd count the last entry has only a left item and has not been added yet. With
        // an empty list the entry is still null, so this check throws and the listener shows the
        // empty state.
        if (rwLikeCategoryForAdapterInfo.infoRight == null) {
            resultRwLikeCategoryForAdapterInfos.add(rwLikeCategoryForAdapterInfo);
        }

        return resultRwLikeCategoryForAdapterInfos;
    }
}
