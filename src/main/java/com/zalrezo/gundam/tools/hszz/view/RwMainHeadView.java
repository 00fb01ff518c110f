/*
 * Wraps a horizontal RecyclerView of menu names that works as a selectable tab strip. setData
 * takes the names from MenuListBean items and waits for the RecyclerView's first layout before
 * passing them to the adapter, so the adapter also gets the measured width. A tap marks the
 * selection in the adapter and then reaches the registered setOnItemClickListener.
 * setonSelectPosition scrolls and marks a selection without calling that listener.
 */
package com.zalrezo.gundam.tools.hszz.view;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.tools.hszz.adapter.RecycleLinearLayoutManager;
import com.zalrezo.gundam.tools.hszz.adapter.RwRoyalwarCardGroupAdapter;
import com.zalrezo.gundam.tools.hszz.bean.MenuListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义卡组适配器界面检索tab头部切换view
 */

public class RwMainHeadView extends LinearLayout {

    private RecyclerView recyclerView;
    private List<MenuListBean> data;
    private Context mContext;
    private RecycleLinearLayoutManager mLayoutManager;
    private int recyclerViewWidth;
    private RwRoyalwarCardGroupAdapter adapter;
    public setOnItemClickListener onItemClickListener;

    public RwMainHeadView(Context context) {
        this(context, null);
    }

    public RwMainHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RwMainHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // The view is inflated with a null parent, so the root's layout_ attributes are dropped
        // and addView gives it this LinearLayout's default params.
        View view = View.inflate(mContext, R.layout.rw_royalwar_select_head, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        mLayoutManager = new RecycleLinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new RwRoyalwarCardGroupAdapter(getContext());
        adapter.setOnItemClickListener(new RwRoyalwarCardGroupAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter marks the selection before the outside listener runs. With no
                // listener set, a tap only moves the highlight.
                adapter.setSelectPostion(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        addView(view);
    }

    public void setOnItemClickListener(setOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Moves the highlight from code and does not notify onItemClickListener. Any exception thrown
     * here is caught and ignored.
     */
    public void setonSelectPosition(int position) {
        try {
            recyclerView.scrollToPosition(position);
            adapter.setSelectPostion(position);
        } catch (Exception e) {
        }
    }

    public interface setOnItemClickListener {
        void onItemClick(int position);
    }

    public void setData(List<MenuListBean> data) {
        try {
            // Each call builds its own final list, which the layout callback below captures and
            // uses later. A null list throws at size() and is caught, so nothing is shown.
            final List<String> menuNames = new ArrayList<>();
            this.data = data;
            for (int i = 0; i < this.data.size(); i++) {
                menuNames.add(this.data.get(i).getMenuName());
            }
            // The width is read only after a global layout pass, because getWidth returns 0 before
            // the RecyclerView is measured. The listener removes itself after its first run, so
            // each setData call sets the adapter data once.
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    recyclerViewWidth = recyclerView.getWidth();
                    adapter.setWidth(recyclerViewWidth);
                    adapter.setData(menuNames);
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } catch (Exception e) {
        }
    }
}
