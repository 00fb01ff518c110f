/*
 * Shows one script post. The post ID comes from the intent extra TWITTER_ID_KEY, loadData requests
 * it together with the user's ID, and getData parses the reply into a ResultWrapper of
 * TwitterInfo. uiDataSuccess fills the title, the author line, the content and the script line.
 * The content layout and a state text swap visibility: loading hides the content and shows a
 * non-clickable text, while showFailed shows a clickable retry text carrying the server message
 * when one exists. onDestroy stops the request keyed by this activity.
 */
package com.zalrezo.gundam.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.model.request.BaseRequestInfoData;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

/**
 * 脚本动态详情: 按 "twitter_id_key" 的动态 ID 获取并显示
 */
public class TwitterContentActivity extends Activity implements IUIDataListener, IAnalysisJson {

    /**
     * Callers such as MakedActivity use this key to pass the post ID as a long extra.
     */
    public static final String TWITTER_ID_KEY = "twitter_id_key";

    private long mTwitterId;
    private ActivityHttpHelper mHttpHelper;

    private View mContentLy;
    private TextView mTitleTv, mAuthorTv, mContentTv, mScriptTv, mStateTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.twitter_content_activity);
        setTitle(R.string.find_twitter_title);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // Defaults to 0 when the extra is missing, and that 0 is still sent as TwitterID.
        mTwitterId = getIntent().getLongExtra(TWITTER_ID_KEY, 0);

        mContentLy = findViewById(R.id.twitter_content_ly);
        mTitleTv = (TextView) findViewById(R.id.twitter_content_title_tv);
        mAuthorTv = (TextView) findViewById(R.id.twitter_content_author_tv);
        mContentTv = (TextView) findViewById(R.id.twitter_content_tv);
        mScriptTv = (TextView) findViewById(R.id.twitter_content_script_tv);
        mStateTv = (TextView) findViewById(R.id.twitter_content_state_tv);
        // 加载失败时点击重试
        mStateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        mHttpHelper = new ActivityHttpHelper(this, this);
        loadData();
    }

    private void loadData() {
        // Same states as showFailed, but not clickable while the request runs, so a retry tap
        // cannot start overlapping requests.
        mContentLy.setVisibility(View.GONE);
        mStateTv.setVisibility(View.VISIBLE);
        mStateTv.setText(R.string.find_loading);
        mStateTv.setClickable(false);
        try {
            BaseRequestInfoData info = new BaseRequestInfoData();
            info.setUserID(LoginManager.getInstance().getmInfo().getUserID());
            // Example: with the user parameters from toPrames and ID 42, the URL ends in
            // "&TwitterID=42".
            String url = "http://app.example/api/GetTwitterContent?" + info.toPrames() + "&TwitterID=" + mTwitterId;
            mHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
            // A null message makes showFailed fall back to the generic failure text.
            showFailed(null);
        }
    }

    @Override
    public Object getData(String content) {
        return HttpUtil.dataSwitch(content, new TypeToken<ResultWrapper<TwitterInfo>>() {
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public void uiDataSuccess(Object object) {
        ResultWrapper<TwitterInfo> result = (ResultWrapper<TwitterInfo>) object;
        // Success needs code 1 and non-null data. Otherwise the server's msg is passed on when a
        // result exists at all.
        if (result == null || result.getCode() != 1 || result.getData() == null) {
            showFailed(result == null ? null : result.getMsg());
            return;
        }
        TwitterInfo info = result.getData();
        mTitleTv.setText(info.getTopTitle());
        // Both format resources take two arguments: the nickname and add time here, and the script
        // name and version below.
        mAuthorTv.setText(getString(R.string.find_twitter_author, info.getNickName(), info.getAddTime()));
        mContentTv.setText(info.getContent());
        mScriptTv.setText(getString(R.string.find_twitter_script, info.getScriptName(), info.getScriptVersion()));
        mStateTv.setVisibility(View.GONE);
        mContentLy.setVisibility(View.VISIBLE);
    }

    @Override
    public void uiDataError(VolleyError error) {
        showFailed(null);
    }

    private void showFailed(String msg) {
        mContentLy.setVisibility(View.GONE);
        mStateTv.setVisibility(View.VISIBLE);
        // Example: a null or "" message shows the find_load_failed string, while a non-empty
        // server message such as "not found" is shown as is.
        mStateTv.setText(msg == null || msg.length() == 0 ? getString(R.string.find_load_failed) : msg);
        // The failure text is clickable, so tapping it runs loadData again.
        mStateTv.setClickable(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        mHttpHelper.stopRequest(this);
        super.onDestroy();
    }
}
