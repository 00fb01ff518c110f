/*
 * Shows the VIP instruction rows above a payment WebView, with loading, failed and empty states
 * placed around the WebView's parent layout. initView finds the views, initData creates the pay
 * presenter and the instruction model, and loadData starts both the instruction request and the
 * presenter's network check. A pay-result receiver is registered while the view is attached, and
 * it calls loadData again only after a first load has happened. Instruction rows are rebuilt from
 * scratch on each successful result.
 */
package com.zalrezo.gundam.view.vip;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.manager.ImageLoaderManager;
import com.zalrezo.gundam.model.ResultForListWrapper;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.vip.bean.VipInstructionInfo;
import com.zalrezo.gundam.vip.model.VipInstructionModel;
import com.zalrezo.gundam.vip.presenter.VipPayPresenter;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.kaopu.core.basecontent.loadstate.LoadstateHttpRelativityLayout;
import com.kaopu.core.basecontent.receiver.BroadcastReceiver;

import java.util.List;

/**
 * VIP专享：VIP说明和支付页面。支付结果广播(VIP_PAY_RESULT_RECEIVIER)到达后重新加载
 */
public class VipView extends LoadstateHttpRelativityLayout {

    private WebView mWebView;
    /**
     * The WebView's parent; it serves as the content view and as the anchor for the loading,
     * failed and empty views.
     */
    private View mWebLayout;
    private LinearLayout mInstructionLayout;
    private VipPayPresenter mPayPresenter;
    private VipInstructionModel mInstructionModel;
    /**
     * 已加载过，之后的支付结果广播才重新加载
     */
    private boolean isLoaded;

    private BroadcastReceiver mPayResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Pay-result broadcasts that arrive before the first loadData() are ignored.
            if (isLoaded) {
                loadData();
            }
        }
    };

    public VipView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.vip_view, this);
        mWebView = (WebView) findViewById(R.id.vip_pay_web);
        // This needs mWebView to be found first, because the layout is taken as its parent.
        mWebLayout = (View) mWebView.getParent();
        mInstructionLayout = (LinearLayout) findViewById(R.id.vip_instruction_ll);
    }

    @Override
    public void initData() {
        // The presenter is given mWebView from initView, so initView must have run before this.
        mPayPresenter = new VipPayPresenter(this);
        mPayPresenter.initWebView(mWebView, getContext());
        mInstructionModel = new VipInstructionModel();
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The receiver stays registered only while the view is attached; onDetachedFromWindow
        // unregisters it before calling super.
        mPayResultReceiver.registerReceiver(getContext(),
                new IntentFilter(MyValues.getInstance().VIP_PAY_RESULT_RECEIVIER));
    }

    @Override
    protected void onDetachedFromWindow() {
        mPayResultReceiver.unregisterReceiver();
        super.onDetachedFromWindow();
    }

    /**
     * 加载VIP说明和签名后的支付页面
     */
    @Override
    public void loadData() {
        isLoaded = true;
        // The loading state is entered before the instruction request (page 1) and the presenter's
        // network check on the WebView begin.
        onLoadStart();
        mInstructionModel.loadData(1, mInstructionListener);
        mPayPresenter.isNetworkEnable(mWebView);
    }

    @Override
    public void loadData(int page) {
        // The page number is ignored, so every call reloads everything.
        loadData();
    }

    private IUIDataListener mInstructionListener = new IUIDataListener() {
        @SuppressWarnings("unchecked")
        @Override
        public void uiDataSuccess(Object object) {
            ResultForListWrapper<VipInstructionInfo> result = (ResultForListWrapper<VipInstructionInfo>) object;
            // Only a result with code 1 updates the rows; any other result leaves the previous
            // rows unchanged.
            if (result != null && result.getCode() == 1) {
                showInstructions(result.getData());
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            // Errors are only printed, and the current rows stay as they were.
            error.printStackTrace();
        }
    };

    private void showInstructions(List<VipInstructionInfo> items) {
        // Rows are cleared first so that a reload after a pay result doesn't duplicate them.
        mInstructionLayout.removeAllViews();
        if (items == null || items.isEmpty()) {
            // A null or empty list hides the whole block instead of showing an empty area.
            mInstructionLayout.setVisibility(View.GONE);
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (VipInstructionInfo item : items) {
            // The row is inflated against the layout so the layout's params apply, but it is not
            // attached; addView attaches it after it is filled.
            View row = inflater.inflate(R.layout.vip_instruction_item, mInstructionLayout, false);
            ((TextView) row.findViewById(R.id.vip_instruction_title_tv)).setText(item.Title);
            ((TextView) row.findViewById(R.id.vip_instruction_desc_tv)).setText(item.Description);
            // The image path is passed through HttpUtil.toServer before loading, and the
            // instruction icon is used as the display option.
            ImageLoader.getInstance().displayImage(HttpUtil.toServer(item.ImgUrl), (ImageView) row.findViewById(R.id.vip_instruction_iv),
                    ImageLoaderManager.getDisplayImageOptions(R.drawable.vip_instruction_icon));
            mInstructionLayout.addView(row);
        }
        mInstructionLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public View getContentView() {
        return mWebLayout;
    }

    @Override
    public View getLoadingView() {
        return LoadstatueViewFactory.getLoadingView(getContext(), mWebLayout);
    }

    @Override
    public View getLoadFailedView() {
        // The retry click on the failed view, like the one on the empty view, runs the full
        // loadData again.
        return LoadstatueViewFactory.getLoadFailedView(getContext(), mWebLayout, new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    public View getEmptyView() {
        return LoadstatueViewFactory.getEmptyView(getContext(), mWebLayout, new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    public void invalidateViews() {
    }
}
