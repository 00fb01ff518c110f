/*
 * Shows a titled, paged list of decks for one menu, with pull-up paging, swipe refresh and a back
 * button. setMenuId creates the presenter that drives everything, and it must come before loadData
 * or any refresh gesture. The presenter calls back into createAdapter or addNotifyDataSetChanged
 * with each batch. It then calls loadDataSuccess, loadDataEmpty or loadDataFaild, which hand the
 * adapter, page info and refresh layout to LoadViewHelper. A tapped row opens that deck through
 * IntentUtil. A tap on the back button is passed to the registered onBackClickListener.
 */
package com.zalrezo.gundam.tools.hszz.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.tools.hszz.adapter.RwRoyalwarCardGroupMoreListAdapter;
import com.zalrezo.gundam.tools.hszz.bean.RwCardGroupAdapterDeckIDListBean;
import com.zalrezo.gundam.tools.hszz.model.CardGroupAdapterMoreModel;
import com.zalrezo.gundam.tools.hszz.presenter.CardGroupAdapterMoreViewPresenter;
import com.zalrezo.gundam.tools.hszz.util.LoadViewHelper;
import com.zalrezo.gundam.tools.hszz.view.inf.ICardGroupAdapterMoreView;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.view.loadview.listview.RefreshListView;
import com.zalrezo.gundam.view.loadview.swiperefresh.ReDefaultSwipeRefreshLayout;

import java.util.List;

public class RwCardGroupAdapterMoreView extends LocalLoadstateRelative implements ICardGroupAdapterMoreView
{

    private CardGroupAdapterMoreViewPresenter             cardGroupAdapterMoreViewPresenter;

    private ReDefaultSwipeRefreshLayout                   mLayout;

    private RefreshListView                               mlistView;

    private List<RwCardGroupAdapterDeckIDListBean>        mData;

    /**
     * Copied from CardGroupAdapterMoreModel.PAGE_SIZE so the list and the model agree on how many
     * items a page holds.
     */
    private int                                           pageSize;

    public RwRoyalwarCardGroupMoreListAdapter             adapter;

    private ImageView                                     back;

    private TextView                                      title;

    private onBackClickListener                           onBackClickListener;

    public RwCardGroupAdapterMoreView(Context context)
    {
        super(context);
    }

    public RwCardGroupAdapterMoreView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void initView()
    {
        pageSize = CardGroupAdapterMoreModel.PAGE_SIZE;
        LayoutInflater.from(getContext()).inflate(R.layout.rw_royalwar_card_group_adapter_more, this);
        back = (ImageView) findViewById(R.id.btn_back);
        title = (TextView) findViewById(R.id.rwcardgroupadaptermoreview_title);
        mLayout = (ReDefaultSwipeRefreshLayout) findViewById(R.id.comm_swipe_refresh_ly);
        mLayout.init();

        mlistView = mLayout.getmListView();
        mlistView.setmPageSize(pageSize);
        // Set to one less than the page size, for example 9 when pageSize is 10.
        mlistView.setbeforLoadNum(pageSize - 1);
        // A transparent divider with a 10dp height leaves an empty gap between rows.
        mlistView.setDivider(mContext.getResources().getDrawable(R.color.transparent));
        mlistView.setDividerHeight(Util.dip2px(mContext, 10.0F));
        mlistView.setOverScrollMode(mlistView.OVER_SCROLL_NEVER);
    }

    @Override
    public void initData()
    {}

    @Override
    public void initListener()
    {
        // A pull-up gesture asks the presenter for the next page, and a swipe refresh asks it to
        // reload. Both dereference the presenter, so setMenuId must already have been called.
        mLayout.setUpAndDownRefresh(new RefreshListView.IListViewCallBack()
        {

            @Override
            public void onUpLoad()
            {
                cardGroupAdapterMoreViewPresenter.loadData();
            }
        }, new SwipeRefreshLayout.OnRefreshListener()
        {

            @Override
            public void onRefresh()
            {
                cardGroupAdapterMoreViewPresenter.RefreshData();

            }
        });

        mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // position indexes mData, the list the adapter was created with.
                IntentUtil.toCardGroupIntent(getContext(), mData.get(position));
            }

        });

        // A back tap does nothing until setOnBackClickListener has registered a listener.
        back.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (onBackClickListener != null)
                {
                    onBackClickListener.onBackListener();
                }
            }
        });
    };

    public void setOnBackClickListener(onBackClickListener listener)
    {
        onBackClickListener = listener;
    }

    @Override
    public void loadDataSuccess(PageInfo pageInfo)
    {
        // The three load callbacks differ only in the LoadViewHelper method they call; the empty
        // case also passes null as its first argument.
        LoadViewHelper.loadSuccess(adapter, pageInfo, mLayout, this);
    }

    @Override
    public void loadDataEmpty(PageInfo pageInfo)
    {
        LoadViewHelper.loadIsEmpty(null, adapter, pageInfo, mLayout, this);
    }

    @Override
    public void loadDataFaild(PageInfo pageInfo)
    {
        LoadViewHelper.loadIsFailed(adapter, pageInfo, mLayout, this);
    }

    @Override
    public void createAdapter(List<RwCardGroupAdapterDeckIDListBean> menuList)
    {
        try
        {
            // mData is replaced along with the adapter, so item clicks index the list now on
            // screen.
            mData = menuList;
            adapter = new RwRoyalwarCardGroupMoreListAdapter(getContext(), mData);
            mlistView.setAdapter(adapter);
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public void addNotifyDataSetChanged(List<RwCardGroupAdapterDeckIDListBean> menuList)
    {
        // The first batch creates the adapter and sets it on mLayout. Each later batch is appended
        // through the existing adapter.
        if (adapter == null)
        {
            mData = menuList;
            adapter = new RwRoyalwarCardGroupMoreListAdapter(getContext(), mData);
            mLayout.setAdapter(adapter);
        }
        else
        {
            adapter.addNotifyDataSetChanged(menuList);
        }
    }

    @Override
    public void loadData()
    {
        cardGroupAdapterMoreViewPresenter.loadData();
    }

    @Override
    public void loadData(int page)
    {
        // The page argument is not used; both overloads make the same presenter call.
        cardGroupAdapterMoreViewPresenter.loadData();
    }

    @Override
    public View getContentView()
    {
        return mLayout;
    }

    public void setTitle(String titleStr)
    {
        setImageTextView(titleStr, title);
    }

    public void setMenuId(int id)
    {
        // Each call builds a new presenter for the given menu id and replaces the previous one.
        cardGroupAdapterMoreViewPresenter = new CardGroupAdapterMoreViewPresenter(this, id);
    }

    /**
     * Replaces the last "/a" in the text with the prize icon; falls back to plain text on failure.
     */
    private void setImageTextView(String text, TextView textView)
    {
        try
        {
            // The drawable needs explicit bounds; its intrinsic size is used so the ImageSpan can
            // draw it.
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.rw_icon_prize);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

            SpannableString spannable = new SpannableString(text);
            // For "Best /a", index is 5 and the span covers characters 5 to 7. When "/a" is
            // absent, index is -1, setSpan throws, and the catch shows the plain text.
            int index = text.lastIndexOf("/a");
            ImageSpan span = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
            spannable.setSpan(span, index, index + "/a".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            textView.setText(spannable);

        }
        catch (Exception e)
        {
            e.printStackTrace();
            textView.setText(text);
        }
    }

    /**
     * Implemented by the owner so the back button can return to the previous screen.
     */
    public interface onBackClickListener
    {
        void onBackListener();
    }
}
