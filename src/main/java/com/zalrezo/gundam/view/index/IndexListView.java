/*
 * Shows the logged-in user's favourites as a paged list with pull-to-refresh and load-more,
 * switching among loading, failed, empty and content views through the base layout. Pull-down and
 * the list footer both end in loadData(page), which sends a GET request for the current user id
 * through ActivityHttpHelper. getData parses the reply into a ResultForPageWrapper of
 * TwitterInfo[], then uiDataSuccess or uiDataError updates the list. mInfos and mPageInfo hold
 * what has been loaded and are shared by paging, error handling and the login event. initView and
 * initData must run before initListener and loadData, which use mRefreshLayout and mHttpHelper.
 */
package com.zalrezo.gundam.view.index;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.adapter.CollectListAdapter;
import com.zalrezo.gundam.inf.SmoothToIndexCallBack;
import com.zalrezo.gundam.loadstate.LoadViewHelper;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.LoginResultInfo;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultForPageWrapper;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.model.request.BaseIndexRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.view.loadview.listview.RefreshListView;
import com.zalrezo.gundam.view.loadview.swiperefresh.ReDefaultSwipeRefreshLayout;
import com.zalrezo.gundam.view.search.SearchView;
import com.zalrezo.gundam.vip.event.VipEvent;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.kaopu.core.basecontent.loadstate.LoadstateHttpRelativityLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页：登录用户收藏的脚本（MyFavoriteListV5），下拉刷新、上拉加载更多，点击一行运行脚本
 */
public class IndexListView extends LoadstateHttpRelativityLayout
        implements IUIDataListener, IAnalysisJson, SmoothToIndexCallBack {

    private TextView mTitleTv;
    private ReDefaultSwipeRefreshLayout mRefreshLayout;
    private ActivityHttpHelper mHttpHelper;
    /**
     * Rows of every page loaded since the last first-page reply; null before the first success and
     * again after a login change, which the other methods read as nothing loaded yet.
     */
    private List<TwitterInfo> mInfos;
    private CollectListAdapter mAdapter;
    // 最后一次成功加载的分页信息
    private PageInfo mPageInfo;

    public IndexListView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.index_list_view, this);
        mTitleTv = (TextView) findViewById(R.id.index_title_tv);
        mRefreshLayout = (ReDefaultSwipeRefreshLayout) findViewById(R.id.comm_swipe_refresh_ly);
        mRefreshLayout.init();
    }

    @Override
    public void initData() {
        mHttpHelper = new ActivityHttpHelper(this, this);
    }

    @Override
    public void initListener() {
        mRefreshLayout.setUpAndDownRefresh(new RefreshListView.IListViewCallBack() {
            @Override
            public void onUpLoad() {
                mRefreshLayout.setRefreshing(false);
                // Asks for the page after the last one loaded, e.g. mPageInfo at page 2 gives page
                // 3, or page 1 when nothing is loaded. The pull-down spinner is turned off because
                // the list footer already shows this load as loading.
                loadData(mPageInfo == null ? 1 : mPageInfo.getCurrentPage() + 1);
            }
        }, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefreshLayout.setRefreshing(true);
                loadData(1);
            }
        });
    }

    /**
     * 标题：用户名的收藏
     */
    public void setTitle() {
        LoginResultInfo info = LoginManager.getInstance().getmInfo();
        // A null or empty nickname falls back to the user name.
        String name = info.getNickName() != null && info.getNickName().length() > 0 ? info.getNickName()
                : info.getUserName();
        mTitleTv.setText(getContext().getString(R.string.index_title, name));
    }

    @Override
    public void loadData() {
        loadData(1);
    }

    @Override
    public void loadData(int page) {
        BaseIndexRequestInfo requestInfo = new BaseIndexRequestInfo();
        requestInfo.setCurrentPage(page);
        requestInfo.setUserID(LoginManager.getInstance().getmInfo().getUserID());
        // Any exception while building the query or sending is only printed; no request goes out
        // and the load state is not changed here.
        try {
            String url = "http://app.example/api/MyFavoriteListV5?" + requestInfo.toPrames();
            mHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object getData(String content) {
        // The anonymous TypeToken subclass keeps the full generic type, so the JSON can be parsed
        // into ResultForPageWrapper<TwitterInfo[]>.
        return HttpUtil.dataSwitch(content, new TypeToken<ResultForPageWrapper<TwitterInfo[]>>() {
        });
    }

    @Override
    public void uiDataSuccess(Object data) {
        ResultForPageWrapper<TwitterInfo[]> wrapper = (ResultForPageWrapper<TwitterInfo[]>) data;
        boolean isEmpty = false;
        try {
            // Code 1 counts as success; any other code, or an exception such as a missing data or
            // page field, counts as empty. In every case the finally block hands the current list,
            // the empty flag and the last page info to LoadViewHelper.loadIsEmpty to settle the
            // final state.
            if (wrapper.getCode().intValue() == 1) {
                PageInfo pageInfo = wrapper.getData().getPages();
                // 第一页替换列表，之后的页追加
                if (mInfos == null || pageInfo.getCurrentPage() == 1) {
                    mInfos = new ArrayList<TwitterInfo>();
                }
                // Example: page 1 with 10 rows gives 10 rows; page 2 with 10 more appends to 20; a
                // later page-1 reply starts again from a new list.
                mInfos.addAll(Arrays.asList(wrapper.getData().getRdata()));
                if (mAdapter == null) {
                    mAdapter = new CollectListAdapter(getContext(), mInfos);
                    mRefreshLayout.setAdapter(mAdapter);
                } else {
                    // The list is passed in because a first-page reload replaces mInfos with a new
                    // ArrayList object that the adapter was not built with.
                    mAdapter.notifyDataSetChanged(mInfos);
                }
                // Set only after the rows are added, so a failed reply keeps the previous page
                // number for the next load-more.
                mPageInfo = pageInfo;
                onLoadSuccess();
            } else {
                isEmpty = true;
            }
        } catch (Exception e) {
            isEmpty = true;
            e.printStackTrace();
        } finally {
            LoadViewHelper.loadIsEmpty(mInfos, isEmpty, mPageInfo, mRefreshLayout, this);
        }
    }

    @Override
    public void uiDataError(VolleyError error) {
        // 还没有数据时整页显示失败，否则保留列表、底栏显示失败
        if (mInfos == null || mInfos.isEmpty()) {
            onLoadFailed();
        } else {
            mRefreshLayout.onLoadFailed();
        }
    }

    /**
     * 换了登录用户：已加载过的列表重新加载
     */
    public void onEventMainThread(VipEvent.LoginStatueEvent event) {
        // Reloads only if a list was already loaded. Clearing mInfos and mPageInfo first makes the
        // reply count as a fresh first page and an error show the full failed view.
        if (event.mType == VipEvent.LoginStatueEvent.LOGIN_SUCCESS && mInfos != null) {
            mInfos = null;
            mPageInfo = null;
            setTitle();
            onLoadStart();
            loadData(1);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attach can happen more than once, and EventBus throws when the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void smoothScrollToIndex() {
        mRefreshLayout.getmListView().smoothScrollToPosition(0);
    }

    @Override
    public View getContentView() {
        return mRefreshLayout;
    }

    @Override
    public View getLoadingView() {
        return LoadstatueViewFactory.getLoadingView(getContext(), mRefreshLayout);
    }

    @Override
    public View getLoadFailedView() {
        return LoadstatueViewFactory.getLoadFailedView(getContext(), mRefreshLayout, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry goes through firstdata from the base layout.
                firstdata();
            }
        });
    }

    @Override
    public View getEmptyView() {
        // 没有收藏：去发现页找脚本
        return LoadstatueViewFactory.getEmptyViewNewRun(getContext(), mRefreshLayout, new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GunDamMainActivity) getContext()).changeShowViewAndTab(SearchView.class.getName());
            }
        });
    }

    @Override
    public void invalidateViews() {
    }
}
