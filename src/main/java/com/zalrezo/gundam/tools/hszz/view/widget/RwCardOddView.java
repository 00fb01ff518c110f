/*
 * Shows two decks side by side. It fills the left item view with Deck0 and the right with Deck1,
 * then lets RwVedioPlayerHelper update the header parts of this view from the same wrapper.
 */
package com.zalrezo.gundam.tools.hszz.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.tools.hszz.bean.RwGetGameFightDetailWrapper;
import com.zalrezo.gundam.tools.hszz.util.RwVedioPlayerHelper;

/**
 * 卡组相克
 */
public class RwCardOddView extends LinearLayout {

    public RwCardOddView(Context context) {
        super(context);
    }

    public RwCardOddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.rw_royalwar_bottom_item, this);
    }

    /**
     * Needs the layout inflated by the XML constructor, since both child views are looked up by id
     * in it. Each call appends rows to both sides.
     */
    public void setInfo(RwGetGameFightDetailWrapper wrapper){
        RwCardOddItemView mLeft = (RwCardOddItemView)findViewById(R.id.card_odd_item_left);
        RwCardOddItemView mRight = (RwCardOddItemView)findViewById(R.id.card_odd_item_right);
        mLeft.setInfo(wrapper.Deck0);
        mRight.setInfo(wrapper.Deck1);
        RwVedioPlayerHelper.updateViewForCardInfoForHead(this, wrapper);
    }
}
