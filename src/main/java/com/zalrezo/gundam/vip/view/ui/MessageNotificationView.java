/*
 * Shows a paged, pull-to-refresh list of notifications through MessageNotificationModel, and tags
 * and routes each row by isCheckResult. Entries that carry an account-insurance result open
 * MessageCheckActivity and all others open MessageNoticeActivity, both with the entry in the
 * "info" extra. Unlike the comment list it asks for its first page in the constructor. Paging
 * works as in MessageCommentView: page 1 replaces mInfos, later pages append, and
 * LoadViewHelper.loadIsEmpty sets the state after every response.
 */
package com.zalrezo.gundam.vip.view.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.loadstate.LoadViewHelper;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultForPageListWrapper;
import com.zalrezo.gundam.view.loadview.listview.RefreshListView;
import com.zalrezo.gundam.view.loadview.swiperefresh.ReDefaultSwipeRefreshLayout;
import com.zalrezo.gundam.vip.bean.MessageNotificationInfo;
import com.zalrezo.gundam.vip.model.MessageNotificationModel;
import com.zalrezo.gundam.vip.view.activity.MessageCheckActivity;
import com.zalrezo.gundam.vip.view.activity.MessageNoticeActivity;
import com.kaopu.core.basecontent.adapter.BasicAdapter;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.kaopu.core.basecontent.loadstate.LoadstateHttpRelativityLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息-通知：公告打开消息内容页，账号保险审核结果打开审核结果页
 */
public class MessageNotificationView extends LoadstateHttpRelativityLayout implements IUIDataListener {

    private ReDefaultSwipeRefreshLayout mRefreshLayout;
    private MessageNotificationModel mModel;
    /**
     * Backing list for the adapter; page 1 swaps in a new list and later pages are appended to it.
     */
    private List<MessageNotificationInfo> mInfos;
    private NotificationAdapter mAdapter;
    /**
     * Paging of the last successful response; it is null before the first one, so loading more
     * then asks for page 1.
     */
    private PageInfo mPageInfo;

    public MessageNotificationView(Context context) {
        // The firstdata call below ends in mModel.loadData, and only initData assigns mModel.
        super(context);
        // 第一页在打开消息界面时就加载（ViewPager不会为初始页回调onPageSelected）
        firstdata();
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.common_re_default_swipe_refresh_layout, this);
        mRefreshLayout = (ReDefaultSwipeRefreshLayout) findViewById(R.id.comm_swipe_refresh_ly);
        mRefreshLayout.init();
    }

    @Override
    public void initData() {
        mModel = new MessageNotificationModel();
    }

    @Override
    public void initListener() {
        mRefreshLayout.setUpAndDownRefresh(new RefreshListView.IListViewCallBack() {
            @Override
            public void onUpLoad() {
                // Next page after the one last loaded; for example, current page 3 gives 4.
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
        mModel.loadData(page, this);
    }

    @Override
    public void uiDataSuccess(Object object) {
        // The cast is outside the try, so a result of another type throws here instead of reaching
        // the empty state.
        ResultForPageListWrapper<MessageNotificationInfo> wrapper = (ResultForPageListWrapper<MessageNotificationInfo>) object;
        boolean isEmpty = false;
        try {
            // Only code 1 fills the list; any other code, or an exception such as a null data or
            // rdata, marks the result empty.
            if (wrapper.getCode().intValue() == 1) {
                // 第一页替换，之后的页追加
                if (mInfos == null || wrapper.data.Pages.getCurrentPage() == 1) {
                    mInfos = new ArrayList<MessageNotificationInfo>();
                }
                mInfos.addAll(wrapper.data.rdata);
                if (mAdapter == null) {
                    mAdapter = new NotificationAdapter(getContext(), mInfos);
                    mRefreshLayout.setAdapter(mAdapter);
                } else {
                    // Passed the list again because a page-1 response replaces mInfos with a new
                    // ArrayList.
                    mAdapter.notifyDataSetChanged(mInfos);
                }
                mPageInfo = wrapper.data.Pages;
                onLoadSuccess();
            } else {
                isEmpty = true;
            }
        } catch (Exception e) {
            isEmpty = true;
            e.printStackTrace();
        } finally {
            // Runs after every outcome, exceptions included; on the empty path mInfos and
            // mPageInfo keep what earlier pages set.
            LoadViewHelper.loadIsEmpty(mInfos, isEmpty, mPageInfo, mRefreshLayout, this);
        }
    }

    @Override
    public void uiDataError(VolleyError error) {
        // Nothing shown yet switches the whole view to the failure view; otherwise the rows stay
        // and only the refresh layout reports it.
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
     * 账号保险审核结果：消息内容是审核结果的JSON
     */
    private static boolean isCheckResult(MessageNotificationInfo info) {
        // Both the row's tag and the activity it opens call this, so the two always agree for the
        // same entry.
        return info.checkContentInfo != null && info.checkContentInfo.UserGameAccountInsure != null;
    }

    private static class NotificationAdapter extends BasicAdapter<MessageNotificationInfo> {

        NotificationAdapter(Context context, List<MessageNotificationInfo> data) {
            super(context, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflates only when no recycled row is passed in; a recycled row is rebound in
                // place.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.message_notification_item, parent, false);
            }
            final MessageNotificationInfo info = mData.get(position);
            ((TextView) convertView.findViewById(R.id.message_notification_item_tag_tv))
                    .setText(isCheckResult(info) ? R.string.message_check_tag : R.string.message_notice_tag);
            ((TextView) convertView.findViewById(R.id.message_notification_item_title_tv)).setText(info.Title);
            ((TextView) convertView.findViewById(R.id.message_notification_item_time_tv)).setText(info.AddTime);
            // A new listener is set on every bind, so a recycled row opens the entry it now shows;
            // info is final so the anonymous class can capture it.
            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext,
                            isCheckResult(info) ? MessageCheckActivity.class : MessageNoticeActivity.class);
                    // The entry goes in under "info", the same key AccountInsureActivity reads
                    // with getParcelableExtra.
                    intent.putExtra("info", info);
                    mContext.startActivity(intent);
                }
            });
            return convertView;
        }
    }
}
