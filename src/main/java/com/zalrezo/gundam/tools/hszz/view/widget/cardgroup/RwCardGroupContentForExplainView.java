/*
 * Shows the analysis tab of the deck detail: the analysis text and the cards that counter this
 * deck. It never sends the first request itself; the shared RwCardGroupContentPresenter delivers
 * the result through setOutsideData. mWaitOutside stops loadData from sending a second shared
 * request while one is still pending. A retry after a result has arrived asks the shared presenter
 * to refresh.
 */
package com.zalrezo.gundam.tools.hszz.view.widget.cardgroup;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.tools.hszz.bean.RwCardInfo;
import com.zalrezo.gundam.tools.hszz.bean.RwCategoryResopneInfo;
import com.zalrezo.gundam.tools.hszz.presenter.RwCardGroupContentPresenter;
import com.zalrezo.gundam.tools.hszz.util.RwConstants;
import com.zalrezo.gundam.tools.hszz.view.LocalLoadstateRelative;
import com.zalrezo.gundam.tools.hszz.view.inf.IOutside;
import com.zalrezo.gundam.tools.hszz.view.widget.ImageLineaLayout;
import com.zalrezo.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡组详情的"卡组解析"页：解析文字和克制这套卡组的卡牌，数据来自卡组详情共用的请求
 */
public class RwCardGroupContentForExplainView extends LocalLoadstateRelative implements IOutside {
    // 每行几张卡牌
    private static final int CARD_LINE_NUM = 4;

    private View mContent;
    private TextView mAnalysisTv;
    private View mCounterTitleTv;
    private ImageLineaLayout mCounterLayout;
    private RwCardGroupContentPresenter mContentP;
    /**
     * True until a shared result arrives, and true again while a retry is pending.
     */
    private boolean mWaitOutside = true;

    public RwCardGroupContentForExplainView(Context context, RwCardGroupContentPresenter contentPresenter) {
        super(context);
        mContentP = contentPresenter;
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.rw_card_group_explain, this);
        mContent = findViewById(R.id.rw_explain_content);
        mAnalysisTv = (TextView) findViewById(R.id.rw_explain_analysis_tv);
        mCounterTitleTv = findViewById(R.id.rw_explain_counter_title_tv);
        mCounterLayout = (ImageLineaLayout) findViewById(R.id.rw_explain_counter_ly);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public View getContentView() {
        return mContent;
    }

    /**
     * 收到共用请求的结果：请求失败、code 不为 1 或没有解析时显示无数据
     */
    @Override
    public void setOutsideData(Object model) {
        // Cleared before parsing, so even an error result allows the next retry.
        mWaitOutside = false;
        try {
            // Unchecked cast: a model of another type, or null, throws and lands in the catch as
            // an empty page.
            ResultWrapper<RwCategoryResopneInfo> wrapper = (ResultWrapper<RwCategoryResopneInfo>) model;
            // Only code 1 counts as a result; anything else is shown like missing data.
            RwCategoryResopneInfo info = wrapper.getCode() == 1 ? wrapper.getData() : null;
            // A null or empty analysis shows the empty state even when counter cards exist.
            if (info == null || TextUtils.isEmpty(info.Analysis)) {
                onLoadEmpty();
                return;
            }
            mAnalysisTv.setText(info.Analysis);
            setCounterCards(info.CounterIDList);
            onLoadSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            onLoadEmpty();
        }
    }

    private void setCounterCards(List<Long> ids) {
        List<Integer> resIds = new ArrayList<Integer>();
        if (ids != null) {
            for (Long id : ids) {
                // IDs missing from CAT_MAP are skipped, so the grid can hold fewer cards than the
                // list.
                RwCardInfo card = RwConstants.CAT_MAP.get(id);
                if (card != null) {
                    resIds.add(card.getCardResId());
                }
            }
        }
        mCounterLayout.removeAllViews();
        // The title is hidden when no known card remains, including when the list is null.
        mCounterTitleTv.setVisibility(resIds.isEmpty() ? View.GONE : View.VISIBLE);
        int space = ScreenUtil.dip2px(getContext(), 8);
        // Screen width minus 8dp on each side; at 1080px and density 3 that is 1080 - 48 = 1032.
        int width = getResources().getDisplayMetrics().widthPixels - 2 * space;
        mCounterLayout.setImageResIds(width, 1, space, space, CARD_LINE_NUM, resIds);
    }

    /**
     * 第一次显示时等共用请求的结果；重试时再发共用请求
     */
    @Override
    public void loadData() {
        // While waiting, a call does nothing, so the first display does not duplicate the shared
        // request.
        if (!mWaitOutside) {
            mWaitOutside = true;
            mContentP.RefreshData();
        }
    }

    @Override
    public void loadData(int page) {
        loadData();
    }
}
