/*
 * Shows the logged-in user's list of TwitterInfo items, loaded one page at a time from a list
 * endpoint into a swipe-refresh list. Pulling down asks for page 1, and loading upward asks for
 * the page after mPageInfo's current page. getData parses the response text into a
 * ResultForPageWrapper. uiDataSuccess hands that result to setInfo, which replaces the list on
 * page 1 and appends to it on later pages. setInfo also records the new page info for the next
 * request. Errors go to uiDataError, which fails the whole screen only when no rows are held yet.
 */
package com.zalrezo.gundam.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.adapter.CollectListAdapter;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.loadstate.BaseLoadStateActivity;
import com.zalrezo.gundam.loadstate.LoadViewHelper;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultForPageWrapper;
import com.zalrezo.gundam.model.ResultForPageWrapperInfo;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.model.request.BaseIndexRequestInfo;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.view.loadview.listview.RefreshListView;
import com.zalrezo.gundam.view.loadview.swiperefresh.ReDefaultSwipeRefreshLayout;
import com.zalrezo.gundam.view.search.SearchView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 脚本最近运行
 *
 */
public class ScriptNewRunActivity extends BaseLoadStateActivity {

    private List<TwitterInfo> mInfos;
    private CollectListAdapter mAdapter;
    private ReDefaultSwipeRefreshLayout mRefreshLayout;
    private PageInfo mPageInfo = new PageInfo();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_re_default_swipe_refresh_layout);
        // A non-null bundle means the activity is being recreated, so global parameters are reset
        // before loading.
        if (savedInstanceState != null) {
            // 在系统异常时，重置全局
            BaseApplication.getInstance().initParams();
        }
        firstdata();
    }

    @Override
    public void loadData(final int page) {
        // setInfo copies the page info from the response, which may be null, so a default PageInfo
        // is restored before building the request.
        if (mPageInfo == null) {
            mPageInfo = new PageInfo();
        }
        String url = "http://app.example/api/MyFavoriteListV5?";
        BaseIndexRequestInfo baseRequestInfo = new BaseIndexRequestInfo();
        baseRequestInfo.setCurrentPage(page);
        baseRequestInfo.setUserID(LoginManager.getInstance().getmInfo().getUserID());
        try {
            // If building the parameters throws, no request is sent and the exception is only
            // printed.
            url += baseRequestInfo.toPrames();
            CLog.sysout("最近运行URL:=" + url);
            mActivityHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
            com.umeng.socialize.utils.Log.i("FFF", url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean firstdata() {
        // Only logs a tag, then defers to the base class.
        com.umeng.socialize.utils.Log.i("FFF", "firstdata");
        return super.firstdata();
    }

    @Override
    public void loadData() {
        // Only logs a tag, then defers to the base class.
        com.umeng.socialize.utils.Log.i("FFF", "loadData");
        super.loadData();
    }

    @Override
    public View getContentView() {
        // Returns null until initView has assigned mRefreshLayout.
        return mRefreshLayout;
    }

    @Override
    public void initListener() {
        mRefreshLayout.setUpAndDownRefresh(new RefreshListView.IListViewCallBack() {

            @Override
            public void onUpLoad() {
                // The spinner is stopped first, then the next page is requested. For example,
                // after page 2 this asks for page 3. This relies on setInfo having stored the last
                // page info.
                mRefreshLayout.setRefreshing(false);
                loadData(mPageInfo.getCurrentPage() + 1);
            }
        }, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefreshLayout.setRefreshing(true);
                // Asking for page 1 makes setInfo throw away the old rows and start a new list.
                loadData(1);
            }
        });
    }

    @Override
    public void initView() {
        mRefreshLayout = (ReDefaultSwipeRefreshLayout) findViewById(R.id.comm_swipe_refresh_ly);
        mRefreshLayout.init();
    }

    @Override
    public void invalidateViews() {
    }

    @Override
    public void initActionBar() {
        new ActionBarFactory().initActionbarForUnRight(this, getString(R.string.foot_collect_tx), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the action bar scrolls the list back to its first row.
                mRefreshLayout.getmListView().smoothScrollToPosition(0);
            }
        });
    }

    @Override
    public Object getData(String content) {
        // An anonymous TypeToken subclass keeps the full generic type, so Gson can build the
        // nested array type.
        return HttpUtil.dataSwitch(content, new TypeToken<ResultForPageWrapper<TwitterInfo[]>>() {
        });
    }

    /**
     * 给Listview赋值
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private void setInfo(ResultForPageWrapper wrapper) {
        boolean isEmpty = false;
        try {
            // Only code 1 counts as success; any other code, or a null code that throws, is
            // treated as empty.
            if (wrapper.getCode().intValue() == 1) {
                ResultForPageWrapperInfo<TwitterInfo> rDataInfo = wrapper.getData();
                PageInfo tempPageInfo = rDataInfo.getPages();
                // Page 1 or a first response starts a new list; for example, page 2 adds its items
                // after page 1's.
                if (mInfos == null || tempPageInfo.getCurrentPage() == 1) {
                    mInfos = new ArrayList<TwitterInfo>();
                }
                mInfos.addAll(Arrays.asList((TwitterInfo[]) wrapper.getData().getRdata()));
                // The adapter is created once and attached; later pages only tell it the list
                // changed.
                if (mAdapter == null) {
                    mAdapter = new CollectListAdapter(this, mInfos);
                    mRefreshLayout.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged(mInfos);
                }
                // The page info is stored only after the rows are applied, so the next upward load
                // counts from this page.
                mPageInfo = rDataInfo.getPages();
                onLoadSuccess();
            } else {
                isEmpty = true;
            }
        } catch (Exception e) {
            isEmpty = true;
            e.printStackTrace();
        } finally {
            // Runs on success, on a non-1 code and on an exception, so the empty or loaded state
            // is always updated.
            LoadViewHelper.loadIsEmpty(mInfos, isEmpty, mPageInfo, mRefreshLayout, this);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void uiDataError(VolleyError error) {
        // With no rows yet the whole screen shows failure; otherwise the rows stay, and only the
        // refresh layout is told of the failure and its spinner is stopped.
        if (mInfos == null || mInfos.isEmpty()) {
            onLoadFailed();
        } else {
            mRefreshLayout.onLoadFailed();
            mRefreshLayout.setRefreshing(false);
            error.printStackTrace();
        }
    }

    @Override
    public void uiDataSuccess(Object data) {
        setInfo((ResultForPageWrapper<?>) data);
    }

    @Override
    public View getEmptyView() {
        // Returns null when the base content view is not set yet; the empty view's click opens the
        // main activity with the search view's class name.
        if (null != mContentView) {
            return LoadstatueViewFactory.getEmptyViewNewRun(this, mContentView, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    IntentUtil.toGunDamMainActivity(ScriptNewRunActivity.this, SearchView.class.getName());
                }
            });
        }
        return null;
    }

}
