/*
 * Stacks a WebView, a loading view and an error view in one FrameLayout and switches their
 * visibility according to page load state. init adds the three children, enables JavaScript,
 * starts loading a fixed page and installs the clients that do the switching. The back key walks
 * the WebView history and, when none is left, finishes the hosting Activity. The owner must call
 * onDestory to release the WebView.
 */
package com.zalrezo.gundam.tools.hszz.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.zalrezo.gundam.R;

public class RwCardRecommonWebView extends FrameLayout implements View.OnKeyListener {
    private WebView mWebView;
    private View mLoading;
    private View mErrorView;
    private boolean isError;

    public RwCardRecommonWebView(Context context) {
        super(context);
        init();
    }

    public RwCardRecommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // One set of MATCH_PARENT params is used for all three children, so each fills the frame
        // and a later child covers earlier ones.
        LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView = new WebView(getContext());
        addView(mWebView, layoutParams);

        mLoading = LayoutInflater.from(getContext()).inflate(R.layout.viewfactory_info_loading_view, null);
        addView(mLoading, layoutParams);

        mErrorView = LayoutInflater.from(getContext()).inflate(R.layout.rw_web_error_view, null);
        addView(mErrorView, layoutParams);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        mWebView.loadUrl("http://hszz.appgame.com/zuka?from=singlemessage&isappinstalled=0");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.i("EEE", "newProgress=" + newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            // Every link opens in this same WebView; returning true tells it the load was handled
            // here.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The flag is reset on each new page, so an earlier error does not keep the error
                // view up.
                isError = false;
                mLoading.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i("EEE", "onPageFinished=");
                // onPageFinished also runs after a failed load, so the flag stops it from
                // replacing the error view with the page.
                if (!isError) {
                    mLoading.setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);
                    mErrorView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                isError = true;
                mLoading.setVisibility(View.GONE);
                mWebView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.VISIBLE);
            }
        });
        // The listener is set on the WebView, the loading view and this frame, so the back key is
        // caught whichever of them holds focus.
        mWebView.setOnKeyListener(this);
        mLoading.setOnKeyListener(this);
        setOnKeyListener(this);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of back is handled. When there is no history left, loading is stopped
        // and the activity is finished. The context must be an Activity, or the cast throws.
        // Unhandled keys return false, so other listeners still receive them.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else {
                Log.i("EEE", "stop=");
                mWebView.stopLoading();
                Activity activity = (Activity) getContext();
                activity.finish();
            }
        }
        return false;
    }

    /**
     * After destroy the WebView cannot be used again, so this belongs in the host's teardown.
     */
    public void onDestory() {
        if (mWebView != null) {
            mWebView.destroy();
        }
    }
}
