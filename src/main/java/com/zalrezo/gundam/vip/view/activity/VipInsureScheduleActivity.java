/*
 * Shows the VIP compensation progress page inside a WebView, loading a URL built from the common
 * request parameters plus the logged-in user's id. initView finds the views, applies the WebView
 * settings, wires the retry text on the error panel and starts the first load. The WebViewClient
 * then switches visibility among three views: the loading panel, the error panel and the WebView
 * itself. It uses isError to carry a failure from onReceivedError to onPageFinished. The title
 * text scrolls the page back to the top, and the back button closes the activity.
 */
package com.zalrezo.gundam.vip.view.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.utils.pay.ZfbPay;
import com.kaopu.core.basecontent.base.BaseHttpActivity;

/**
 * VIP补偿进度
 * 
 */
public class VipInsureScheduleActivity extends BaseHttpActivity
{
    private ImageView backBtn;
    
    private TextView textTitle;
    
    private WebView webView;
    
    private boolean isFirstStart = false;
    
    /**
     * Set by onReceivedError and cleared when a page starts loading or when onPageFinished
     * consumes it; this keeps the error panel up instead of the page.
     */
    private boolean isError;
    
    private RelativeLayout relativeLoadingView;
    
    private RelativeLayout relativeErrorView;
    
    @Override
	public void initActionBar()
	{
		
	}
    
    @Override
	public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_insure_schedule);
    }
    
    @Override
	public void initView()
    {
        textTitle = (TextView)findViewById(R.id.actionbar_header_name_tv);
        textTitle.setText(R.string.vip_j);
        backBtn = (ImageView)findViewById(R.id.btn_back);
        relativeLoadingView = (RelativeLayout)findViewById(R.id.relativeLoadingView);
        relativeErrorView = (RelativeLayout)findViewById(R.id.relativeErrorView);
        webView = (WebView)findViewById(R.id.webView);
        // Retry rebuilds the URL and loads it again; onPageStarted then swaps the error panel back
        // for the loading panel.
        relativeErrorView.findViewById(R.id.load_error_click_tv).setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                webViewLoadUrl();
            }
        });
        // Settings are applied before the first load so JavaScript, DOM storage and caching are
        // already active for that page.
        setWebSettings();
        webViewLoadUrl();
    }
    
    @Override
	public void initData()
    {
        
    }
    
    private void webViewLoadUrl()
    {
        // The URL is the fixed page address, then toPrames() output, then "&UserID=" and the
        // current user's id. If any step throws, the trace is printed and loadUrl is passed on
        // unchanged from null.
        BaseRequestInfo requestInfo = new BaseRequestInfo();
        String loadUrl = null;
        try
        {
            loadUrl = "https://vip.example/VipInsureSchedule/?" + requestInfo.toPrames()
                + "&UserID=" + LoginManager.getInstance().getmInfo().getUserID();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        webView.loadUrl(loadUrl);
    }
    
    @Override
	public void initListener()
    {
        textTitle.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                if (webView != null)
                {
                    // 点击标题，webview返回顶部
                    webView.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            webView.scrollTo(0, 0);
                        }
                    }, 100);
                }
                
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }
    
    private void setWebSettings()
    {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 1024 * 10 gives an application cache limit of 10240 bytes.
        webSettings.setAppCacheMaxSize(1024 * 10);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // An initial scale of 70 shows the page at 70 percent zoom, alongside the wide-viewport
        // and overview settings above.
        webView.setInitialScale(70);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Every link is loaded again in this same WebView, and returning true tells
                // WebView the navigation has already been handled.
                Log.i(ZfbPay.class.getSimpleName(), "shouldOverrideUrlLoading" + url);
                view.loadUrl(url);
                return true;
            }
            
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
                Log.i(ZfbPay.class.getSimpleName(), "onPageStarted--url:" + url);
                // Each new page load clears any earlier error and shows only the loading panel
                // until the load finishes or fails.
                isError = false;
                relativeLoadingView.setVisibility(View.VISIBLE);
                relativeErrorView.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
            }
            
            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                Log.i(ZfbPay.class.getSimpleName(), "onPageFinished--url:" + url);
                // onPageFinished also fires after a failed load, so when isError is set the flag
                // is only cleared and the error panel stays visible; otherwise the page replaces
                // both panels.
                if (isError)
                {
                    isError = false;
                }
                else
                {
                    webView.setVisibility(View.VISIBLE);
                    relativeLoadingView.setVisibility(View.GONE);
                    relativeErrorView.setVisibility(View.GONE);
                }
            }
            
            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend)
            {
                super.onFormResubmission(view, dontResend, resend);
                Log.i(ZfbPay.class.getSimpleName(), "onFormResubmission--url");
            }
            
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.i(ZfbPay.class.getSimpleName(), "onReceivedError--url");
                isError = true;
                relativeErrorView.setVisibility(View.VISIBLE);
                relativeLoadingView.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
            }
            
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
            {
                // On any SSL certificate error the load is cancelled rather than continued.
                handler.cancel();
            }
        });
    }
    
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        if (webView != null)
        {
            // Any page load still in progress is stopped before the activity finishes.
            webView.stopLoading();
        }
        finish();
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (webView != null)
        {
            // The WebView is destroyed after super.onDestroy to release its resources together
            // with the activity.
            webView.destroy();
        }
    }
}
