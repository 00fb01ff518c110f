/*
 * Prepares a WebView and loads a signed pay page in it. isNetworkEnable builds the query from
 * BaseRequestInfoData, signs the whole URL with a lazily created ActivityHttpHelper, and appends
 * Sign and R. initWebView sets up the page settings, a JavaScript bridge named
 * VipPayJsCallAndroid, and a client that reports page start, finish and error to the ILoadState
 * view. Call initWebView first so the load is seen by the client; its context must be an Activity
 * because of the cast at the bridge.
 */
package com.zalrezo.gundam.vip.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.model.request.BaseRequestInfoData;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.pay.VipPayJsCallAndroid;
import com.zalrezo.gundam.utils.pay.ZfbPay;
import com.zalrezo.gundam.vip.model.VipPayModle;
import com.zalrezo.util.ToastUtil;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.kaopu.core.basecontent.loadstate.inf.ILoadState;

/***
 * 支付界面
 */
@SuppressLint("SetJavaScriptEnabled")
public class VipPayPresenter {

    private ILoadState vipPayUIInf;
    private VipPayModle vipPayModle;
    private ActivityHttpHelper mActivityHttpHelper;

    public VipPayPresenter(ILoadState vipPayUIInf) {
        this.vipPayUIInf = vipPayUIInf;
        vipPayModle = new VipPayModle();
    }

    /***
     * 检测是否有网络，有网络时加载支付信息
     */
    public void isNetworkEnable(WebView mWebView) {
        if (vipPayModle.isNetworkEnable()) {
            try {
                // Created once and reused; its listener is empty because the helper serves only
                // for signing and for R.
                if (mActivityHttpHelper == null) {
                    mActivityHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
                        @Override
                        public void uiDataSuccess(Object response) {

                        }

                        @Override
                        public void uiDataError(VolleyError error) {

                        }
                    });
                }
                BaseRequestInfoData mInfoData = new BaseRequestInfoData();
                // The sign covers the URL with its query before Sign and R are appended, so this
                // order of steps matters.
                String planString = "http://app.example/RedirectToPay?" + mInfoData.toPrames();
                String sign = mActivityHttpHelper.getAllMsgSigner(planString);
                planString += "&Sign=" + sign + "&R=" + mActivityHttpHelper.R;
                mWebView.loadUrl(planString);
            } catch (Exception e) {
                // Any exception here is only printed: nothing loads and the view gets no
                // load-state callback.
                e.printStackTrace();
            }
        } else {
            // Without network the view is told the load failed.
            ToastUtil.showToast(BaseApplication.getInstance(), "请连接网络");
            vipPayUIInf.onLoadFailed();
        }
    }

    private static final String APP_CACAHE_DIRNAME = "/webcache";

    /***
     * 设置WebView
     */
    public void initWebView(WebView mWebView, final Context context) {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);// 防止网站图片不显示
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);// 禁止缩放
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(false);// 设置是否可缩放
        webSettings.setAppCacheEnabled(true); // 设置启用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 设置缓存模式
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // The database path and the app cache path are the same directory under the app's internal
        // files directory.
        String dir = context.getFilesDir().getAbsolutePath()
                + APP_CACAHE_DIRNAME;
        webSettings.setDatabasePath(dir);// 设置数据库路径
        webSettings.setAppCachePath(dir);// 设置 Application Caches 缓存目录
        mWebView.setInitialScale(70); // 设置WebView的缩放
        mWebView.setHorizontalScrollBarEnabled(false);// 设置水平滚动条不可见
        mWebView.setVerticalScrollBarEnabled(false);// 设置竖直滚动条不可见
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // The cast throws ClassCastException unless context is an Activity.
        mWebView.addJavascriptInterface(new VipPayJsCallAndroid((Activity) context), "VipPayJsCallAndroid");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (vipPayModle.isNetworkEnable())
                    view.loadUrl(url);
                Log.i(ZfbPay.class.getSimpleName(), "shouldOverrideUrlLoading--url:" + url + ",progress:" + view.getProgress());
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.i(ZfbPay.class.getSimpleName(), "onPageStarted--url:" + url);
                // Fires for each page, including redirects, so the view may see several start and
                // success calls per load.
                vipPayUIInf.onLoadStart();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i(ZfbPay.class.getSimpleName(), "onPageFinished--url:" + url);
                vipPayUIInf.onLoadSuccess();
            }

            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                super.onFormResubmission(view, dontResend, resend);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.i(ZfbPay.class.getSimpleName(), "onReceivedError--url:" + failingUrl);
                vipPayUIInf.onLoadFailed();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load rather than continuing.
                handler.cancel();

            }
        });
    }
}
