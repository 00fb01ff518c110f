/*
 * Lists scripts made for the current user. loadData builds a GET request from the logged-in user's
 * ID and ActivityHttpHelper sends it. getData parses the reply into a ResultForListWrapper of
 * TwitterInfo, and uiDataSuccess or uiDataError then updates the screen. The list and a state text
 * share one area: showState hides the list to show loading, failure or empty text, and only
 * failure makes that text clickable to retry. Tapping a row opens TwitterContentActivity with that
 * row's ID, and onDestroy stops the request this activity started.
 */
package com.zalrezo.gundam.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultForListWrapper;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.model.request.BaseRequestInfoData;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.adapter.BasicAdapter;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 为我制作的脚本: 当前用户的定制脚本动态列表, 点击打开动态详情
 */
public class MakedActivity extends Activity implements IUIDataListener, IAnalysisJson {

    private ListView mListView;
    private TextView mStateTv;
    private MakedAdapter mAdapter;
    private ActivityHttpHelper mHttpHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maked_activity);
        setTitle(R.string.find_maked_title);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        mListView = (ListView) findViewById(R.id.maked_lv);
        mStateTv = (TextView) findViewById(R.id.maked_state_tv);
        mAdapter = new MakedAdapter(this, new ArrayList<TwitterInfo>());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's current data, which is replaced by the list from
                // each successful load.
                TwitterInfo info = (TwitterInfo) mAdapter.getItem(position);
                Intent intent = new Intent(MakedActivity.this, TwitterContentActivity.class);
                // The ID travels as the extra that TwitterContentActivity reads back with
                // getLongExtra under the same key.
                intent.putExtra(TwitterContentActivity.TWITTER_ID_KEY, info.getTwitterID());
                startActivity(intent);
            }
        });
        // 加载失败时点击重试
        mStateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // The helper must exist before loadData runs, because loadData sends through it. The
        // activity is passed as both the UI listener and the JSON parser, so getData and the
        // uiData callbacks below handle this request.
        mHttpHelper = new ActivityHttpHelper(this, this);
        loadData();
    }

    private void loadData() {
        // The loading text is not clickable, so tapping it while a request is in flight does not
        // start a second one.
        showState(getString(R.string.find_loading), false);
        // Any exception while building or sending the request, including a NullPointerException if
        // getmInfo holds no user, lands in the retryable failure state instead of crashing.
        try {
            BaseRequestInfoData info = new BaseRequestInfoData();
            info.setUserID(LoginManager.getInstance().getmInfo().getUserID());
            // toPrames supplies the query string; with only the user ID set, that is the sole
            // parameter besides what BaseRequestInfoData adds itself.
            String url = "http://app.example/api/GetMakedList?" + info.toPrames();
            mHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
            showState(getString(R.string.find_load_failed), true);
        }
    }

    /**
     * Every state message hides the list. retry decides whether tapping the text calls loadData
     * again.
     */
    private void showState(String text, boolean retry) {
        mListView.setVisibility(View.GONE);
        mStateTv.setVisibility(View.VISIBLE);
        mStateTv.setText(text);
        mStateTv.setClickable(retry);
    }

    @Override
    public Object getData(String content) {
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so the
        // parser knows to build TwitterInfo items.
        return HttpUtil.dataSwitch(content, new TypeToken<ResultForListWrapper<TwitterInfo>>() {
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public void uiDataSuccess(Object object) {
        ResultForListWrapper<TwitterInfo> result = (ResultForListWrapper<TwitterInfo>) object;
        // Code 1 is the only success code accepted. A null result or any other code becomes the
        // failure state with retry.
        if (result == null || result.getCode() != 1) {
            showState(getString(R.string.find_load_failed), true);
        } else if (result.getData() == null || result.getData().isEmpty()) {
            // A successful reply with a null or empty list shows the empty message, which is not
            // clickable.
            showState(getString(R.string.find_maked_empty), false);
        } else {
            // The list is filled before it is made visible, so it does not appear with old rows.
            mAdapter.notifyDataSetChanged(result.getData());
            mStateTv.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void uiDataError(VolleyError error) {
        // Network errors end in the same retryable failure state as a bad server code.
        showState(getString(R.string.find_load_failed), true);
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
        // stopRequest is keyed by this activity, the same tag passed to sendGetRequest in
        // loadData.
        mHttpHelper.stopRequest(this);
        super.onDestroy();
    }

    /**
     * Row adapter that inflates maked_item only when no recycled view is given and fills the
     * script name and content. mContext and mData come from BasicAdapter.
     */
    private static class MakedAdapter extends BasicAdapter<TwitterInfo> {

        MakedAdapter(Context context, List<TwitterInfo> data) {
            super(context, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // There is no view holder, so recycled rows are looked up with findViewById on every
            // bind.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.maked_item, parent, false);
            }
            TwitterInfo info = mData.get(position);
            ((TextView) convertView.findViewById(R.id.maked_item_name_tv)).setText(info.getScriptName());
            ((TextView) convertView.findViewById(R.id.maked_item_content_tv)).setText(info.getContent());
            return convertView;
        }
    }
}
