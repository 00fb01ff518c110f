/*
 * Renders one deck entry inside the detail block. RwCardGroupTopViewHelper binds a
 * RwCardGroupAdapterDeckIDListBean into the inflated layout, and a tap anywhere on the row opens
 * the card group screen through IntentUtil with that bean. setData must run before a tap, because
 * deckIDListBean stays null until then.
 */
package com.zalrezo.gundam.tools.hszz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.tools.hszz.bean.RwCardGroupAdapterDeckIDListBean;
import com.zalrezo.gundam.tools.hszz.view.helper.RwCardGroupTopViewHelper;
import com.zalrezo.gundam.utils.IntentUtil;

import java.util.List;

public class RwCardGroupItem4TypeView_item extends LinearLayout {

    private RwCardGroupTopViewHelper helper;
    private List<?> categoryList;
    private LinearLayout detailMore;
    private RwCardGroupAdapterDeckIDListBean deckIDListBean;
    private LinearLayout detailLL;

    public RwCardGroupItem4TypeView_item(Context context) {
        this(context, null);
    }

    public RwCardGroupItem4TypeView_item(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RwCardGroupItem4TypeView_item(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        View view = View.inflate(getContext(), R.layout.item_royalwar_card_group_adapter_list_type_item, null);
        helper = new RwCardGroupTopViewHelper();
        helper.setView(view);
        LinearLayout ItemAll = (LinearLayout) view.findViewById(R.id.rwcardgroupitem4typeview_item_all);
        ItemAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is read at click time, so it is the one from the latest setData call.
                IntentUtil.toCardGroupIntent(getContext(),deckIDListBean);
            }
        });
        addView(view);
    }

    public void setData(RwCardGroupAdapterDeckIDListBean DeckIDListBean){
        // The bean is kept alongside the binding so the row's click and its display refer to the
        // same deck.
        deckIDListBean = DeckIDListBean;
        helper.setData(DeckIDListBean);
    }
}
