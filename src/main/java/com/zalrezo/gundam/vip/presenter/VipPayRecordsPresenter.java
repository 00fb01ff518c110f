/*
 * Loads pay records page by page: page 1 builds a new adapter and later pages are appended to it.
 * mInfo keeps the last page info, so moreLoadData needs at least one successful load first.
 */
package com.zalrezo.gundam.vip.presenter;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultForPageListWrapper;
import com.zalrezo.gundam.tools.hszz.view.inf.IHttpView;
import com.zalrezo.gundam.vip.bean.VipPayRecordsInfo;
import com.zalrezo.gundam.vip.model.VipPayRecordsModel;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

/**
 * VIP支付记录业务类
 */
public class VipPayRecordsPresenter {
    private VipPayRecordsModel vipPayRecordsModel;
    private IHttpView payRecordUIInf;
    private PageInfo mInfo;

    public VipPayRecordsPresenter(IHttpView payRecordUIInf) {
        this.payRecordUIInf = payRecordUIInf;
        vipPayRecordsModel = new VipPayRecordsModel();
    }

    /**
     * 重新加载数据
     */
    public void repeatLoadData() {
        vipPayRecordsModel.loadData(1, iuiDataListener);
    }

    /**
     * 加载更多
     */
    public void moreLoadData() {
        // The next page is current plus one; after page 2 has loaded this asks for page 3.
        vipPayRecordsModel.loadData(mInfo.getCurrentPage() + 1, iuiDataListener);
    }

    private IUIDataListener iuiDataListener = new IUIDataListener() {

        @Override
        public void uiDataSuccess(Object response) {
            try {
                ResultForPageListWrapper<VipPayRecordsInfo> mResultInfo = (ResultForPageListWrapper<VipPayRecordsInfo>) response;
                // The page number from the response, not the request, decides between a fresh list
                // and an append.
                if (mResultInfo.data.Pages.getCurrentPage()==1)
                    payRecordUIInf.createAdapter(mResultInfo.data.rdata);
                else
                    payRecordUIInf.addNotifyDataSetChanged(mResultInfo.data.rdata);
                // Saved only after the view got the rows, so a parse failure keeps the previous
                // page info.
                mInfo = mResultInfo.data.Pages;
                payRecordUIInf.loadDataSuccess(mInfo);
            } catch (Exception e) {
                // Any exception, such as missing data or a wrong type, is reported as empty with
                // the previous page info.
                payRecordUIInf.loadDataEmpty(mInfo);
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            // Errors pass the old page info, which is null if nothing has loaded yet.
            payRecordUIInf.loadDataFaild(mInfo);
        }
    };
}
