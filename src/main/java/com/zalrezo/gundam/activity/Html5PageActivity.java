/*
 * Shows one web page in a WebView. onCreate reads an AdResultInfoItem from the intent, uses its
 * name as the screen title and loads its address after passing it through HttpUtil.toServer. The
 * back key first walks back through the WebView's own history. When there is no history left, or
 * when the action-bar home is tapped, exit closes the screen. If the intent marked the launch as
 * coming from a notification, exit first opens the main activity: on the index view when logged
 * in, otherwise on the search view.
 */
package com.zalrezo.gundam.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.AdResultInfoItem;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.view.index.IndexListView;
import com.zalrezo.gundam.view.search.SearchView;

/**
 * 网页页面: 显示 AdResultInfoItem 的地址, 标题为它的名称
 */
public class Html5PageActivity extends Activity {

    /** 从通知栏打开 */
    public static final int FROM_NOTIFICATION = 3;

    private WebView mWebView;
    /**
     * Launch source read from the intent. It defaults to 0 when the extra is absent, so only an
     * explicit FROM_NOTIFICATION value (3) makes exit open the main screen.
     */
    private int mFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.html5_page_activity);
        AdResultInfoItem item = (AdResultInfoItem) getIntent().getSerializableExtra(
                MyValues.getInstance().TOPIC_TO_HTML5_INTENT);
        mFrom = getIntent().getIntExtra(MyValues.getInstance().TO_AD_FROM_WHERE, 0);
        // item comes straight from the intent and is used unchecked, so the caller must put the
        // serializable extra under TOPIC_TO_HTML5_INTENT.
        setTitle(item.getAdName());
        getActionBar().setDisplayHomeAsUpEnabled(true);

        mWebView = (WebView) findViewById(R.id.html5_page_wv);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 页面内的链接在本页打开
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(HttpUtil.toServer(item.getAdUrl()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            exit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // canGoBack is true only after navigating inside the page, so the first back press on the
        // starting page goes to exit.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            exit();
        }
    }

    /**
     * 从通知栏打开时返回主界面(登录后首页, 否则发现页)
     */
    private void exit() {
        // Any other launch source simply finishes, which returns to whatever screen started this
        // one.
        if (mFrom == FROM_NOTIFICATION) {
            String viewName = SearchView.class.getName();
            if (LoginManager.getInstance().isLogin()) {
                viewName = IndexListView.class.getName();
            }
            IntentUtil.toGunDamMainActivity(this, viewName);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the activity still owns its view
        // tree.
        mWebView.destroy();
        super.onDestroy();
    }
}
