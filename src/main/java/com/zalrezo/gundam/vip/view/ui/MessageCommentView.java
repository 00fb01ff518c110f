/*
 * Shows a paged, pull-to-refresh list of comment messages through MessageCommentModel, with this
 * view as the listener. Each row shows the commenter's nickname, time, text and the commented
 * post. Pulling down reloads page 1, and reaching the end asks for the page after mPageInfo's
 * current one. uiDataSuccess replaces the list on page 1 and appends on later pages, creating the
 * adapter once and refreshing it afterwards; LoadViewHelper.loadIsEmpty then sets the empty or
 * more-pages state. The constructor starts no request, so loading begins only when loadData or
 * firstdata is called.
 */
package com.zalrezo.gundam.vip.view.ui;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.loadstate.LoadViewHelper;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.model.MyMsgBoxResultInfo;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.view.loadview.listview.RefreshListView;
import com.zalrezo.gundam.view.loadview.swiperefresh.ReDefaultSwipeRefreshLayout;
import com.zalrezo.gundam.vip.model.MessageCommentModel;
import com.kaopu.core.basecontent.adapter.BasicAdapter;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.kaopu.core.basecontent.loadstate.LoadstateHttpRelativityLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息-评论：别人对我的动态的评论，切换到此页时加载
 */
public class MessageCommentView extends LoadstateHttpRelativityLayout implements IUIDataListener {

    private ReDefaultSwipeRefreshLayout mRefreshLayout;
    private MessageCommentModel mModel;
    /**
     * Backing list for the adapter: a page-1 response swaps in a new list, which is then handed
     * back through notifyDataSetChanged.
     */
    private List<MyMsgBoxResultInfo.MsgBoxItem> mInfos;
    private CommentAdapter mAdapter;
    /**
     * Paging of the last successful response; it is null before the first one, so loading more
     * then requests page 1.
     */
    private PageInfo mPageInfo;

    public MessageCommentView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.common_re_default_swipe_refresh_layout, this);
        mRefreshLayout = (ReDefaultSwipeRefreshLayout) findViewById(R.id.comm_swipe_refresh_ly);
        mRefreshLayout.init();
    }

    @Override
    public void initData() {
        mModel = new MessageCommentModel();
    }

    @Override
    public void initListener() {
        mRefreshLayout.setUpAndDownRefresh(new RefreshListView.IListViewCallBack() {
            @Override
            public void onUpLoad() {
                // Example: with page 2 loaded, reaching the end requests page 3.
                loadData(mPageInfo == null ? 1 : mPageInfo.getCurrentPage() + 1);
            }
        }, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(1);
            }
        });
    }

    @Override
    public void loadData() {
        loadData(1);
    }

    @Override
    public void loadData(int page) {
        // Responses come back through this view's uiDataSuccess or uiDataError.
        mModel.loadData(page, this);
    }

    @Override
    public void uiDataSuccess(Object object) {
        // The cast is outside the try, so a result of another type throws here instead of reaching
        // the empty state.
        ResultWrapper<MyMsgBoxResultInfo> wrapper = (ResultWrapper<MyMsgBoxResultInfo>) object;
        boolean isEmpty = false;
        try {
            // Only code 1 fills the list; any other code, or an exception while reading the data
            // such as a null rdata, marks the result empty.
            if (wrapper.getCode().intValue() == 1) {
                MyMsgBoxResultInfo result = wrapper.getData();
                // 第一页替换，之后的页追加
                if (mInfos == null || result.Pages.getCurrentPage() == 1) {
                    mInfos = new ArrayList<MyMsgBoxResultInfo.MsgBoxItem>();
                }
                mInfos.addAll(result.rdata);
                if (mAdapter == null) {
                    mAdapter = new CommentAdapter(getContext(), mInfos);
                    mRefreshLayout.setAdapter(mAdapter);
                } else {
                    // Passed the list again because a page-1 response replaces mInfos with a new
                    // ArrayList.
                    mAdapter.notifyDataSetChanged(mInfos);
                }
                mPageInfo = result.Pages;
                onLoadSuccess();
            } else {
                isEmpty = true;
            }
        } catch (Exception e) {
            isEmpty = true;
            e.printStackTrace();
        } finally {
            // Runs after every outcome, exceptions included; on the empty path mInfos and
            // mPageInfo still hold whatever earlier pages set.
            LoadViewHelper.loadIsEmpty(mInfos, isEmpty, mPageInfo, mRefreshLayout, this);
        }
    }

    @Override
    public void uiDataError(VolleyError error) {
        // With nothing shown yet the whole view switches to the failure view; otherwise the loaded
        // rows stay and only the refresh layout reports the failure.
        if (mInfos == null || mInfos.isEmpty()) {
            onLoadFailed();
        } else {
            mRefreshLayout.onLoadFailed();
        }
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
                // Retry starts again from the first page through the inherited firstdata.
                firstdata();
            }
        });
    }

    @Override
    public View getEmptyView() {
        return LoadstatueViewFactory.getEmptyView(getContext(), mRefreshLayout, new OnClickListener() {
            @Override
            public void onClick(View v) {
                firstdata();
            }
        });
    }

    @Override
    public void invalidateViews() {
    }

    /**
     * Binds each row by looking its four text views up again on every call, without a holder.
     */
    private static class CommentAdapter extends BasicAdapter<MyMsgBoxResultInfo.MsgBoxItem> {

        CommentAdapter(Context context, List<MyMsgBoxResultInfo.MsgBoxItem> data) {
            super(context, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflates only when no recycled row is passed in; a recycled row is overwritten
                // field by field.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.message_comment_item, parent, false);
            }
            MyMsgBoxResultInfo.MsgBoxItem item = mData.get(position);
            ((TextView) convertView.findViewById(R.id.message_comment_item_name_tv)).setText(item.NickName);
            ((TextView) convertView.findViewById(R.id.message_comment_item_time_tv)).setText(item.AddTime);
            ((TextView) convertView.findViewById(R.id.message_comment_item_content_tv)).setText(item.Content);
            ((TextView) convertView.findViewById(R.id.message_comment_item_post_tv))
                    .setText(mContext.getString(R.string.message_comment_post, item.TwitterContent));
            return convertView;
        }
    }
}
