/*
 * One similar-deck item. A RwCardGroupTopViewHelper fills the inflated item layout from the info
 * given to setInfo, and a click anywhere on the item opens the deck detail for that info.
 */
package com.zalrezo.gundam.tools.hszz.view.widget.cardgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.tools.hszz.bean.RwLikeCategoryResponeInfo;
import com.zalrezo.gundam.tools.hszz.view.helper.RwCardGroupTopViewHelper;
import com.zalrezo.gundam.utils.IntentUtil;

/**
 * 一套相似卡组：名称、胜率、平均圣水和 8 张卡，点击打开它的卡组详情
 */
public class RwCardGroupContentForSimilarItemView extends LinearLayout implements View.OnClickListener {
    private RwCardGroupTopViewHelper mHelper;
    private RwLikeCategoryResponeInfo mInfo;

    public RwCardGroupContentForSimilarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this view and bound to the helper once; setInfo afterwards
        // only refreshes data.
        View view = LayoutInflater.from(context).inflate(R.layout.item_royalwar_card_group_adapter_list_type_item, this);
        mHelper = new RwCardGroupTopViewHelper();
        mHelper.setView(view);
        setOnClickListener(this);
    }

    public void setInfo(RwLikeCategoryResponeInfo info) {
        mInfo = info;
        mHelper.setData(info);
    }

    @Override
    public void onClick(View v) {
        // mInfo is null until setInfo runs, so setInfo must come before a click. It is passed as
        // the RwCardGroupAdapterDeckIDListBean that IntentUtil expects.
        IntentUtil.toCardGroupIntent(getContext(), mInfo);
    }
}
