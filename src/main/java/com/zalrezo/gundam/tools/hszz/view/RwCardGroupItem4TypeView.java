/*
 * Builds the expandable detail block under a card group row. For the menu entry at the clicked
 * position, it adds one RwCardGroupItem4TypeView_item per category and decides whether a more
 * button is shown. A tap on that button posts an Event.isShowMoreEvent on the default EventBus
 * carrying title and id. Title and SecMenuListId must therefore be called beforehand, or the event
 * carries null and 0.
 */
package com.zalrezo.gundam.tools.hszz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.tools.hszz.bean.MenuListBean;
import com.zalrezo.gundam.tools.hszz.bean.RwCardGroupAdapterDeckIDListBean;
import com.zalrezo.gundam.tools.hszz.bean.RwCardGroupAdapterList_item_Entity;
import com.zalrezo.gundam.tools.hszz.event.Event;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 卡组列表
 */
public class RwCardGroupItem4TypeView extends RelativeLayout {

    private List<RwCardGroupAdapterDeckIDListBean> categoryList;
    private LinearLayout detailLL;
    private LinearLayout detailALL;
    private LinearLayout detailMore;
    private String title;
    private int id;

    private View detailLine;


    public RwCardGroupItem4TypeView(Context context) {
        this(context, null);
    }

    public RwCardGroupItem4TypeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RwCardGroupItem4TypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        View view = View.inflate(getContext(), R.layout.item_royalwar_card_group_adapter_list_type, null);
        detailLL = (LinearLayout) view.findViewById(R.id.rw_card_group_adapter_detail);
        detailMore = (LinearLayout) view.findViewById(R.id.rw_card_group_adapter_more);
        detailALL = (LinearLayout)view.findViewById(R.id.rw_card_group_adapter_all);
        detailLine = view.findViewById(R.id.rw_card_group_adapter_line);
        detailMore.setOnClickListener(mClick);
        addView(view);
    }


    public void setMenulistData(List<MenuListBean.SecMenuListBean> mData) {

    }

    public void setMenulistData() {

    }


    public void setData(List<RwCardGroupAdapterList_item_Entity.MenuListBean> mData, int clickPostition) {

        try {
            // Rows from a previous call are removed first, so calling setData again for another
            // position does not stack rows.
            detailLL.removeAllViews();

            categoryList = mData.get(clickPostition).getCategoryList();
            // A null or empty category list hides the whole block and returns before any row is
            // built.
            if (categoryList == null||categoryList.size() == 0){
                detailALL.setVisibility(View.GONE);
                return;
            }else {
                detailALL.setVisibility(View.VISIBLE);
            }
            int threeLast=mData.get(clickPostition).getThreeLast();
            // A threeLast of 0 shows the more button; any other value hides it.
            if(threeLast==0){
                detailMore.setVisibility(View.VISIBLE);
            }else{
                detailMore.setVisibility(View.GONE);
            }
            // Each category becomes its own row view, bound through its setData, in list order.
            for (int i = 0; i < categoryList.size(); i++) {
                RwCardGroupItem4TypeView_item itemView = new RwCardGroupItem4TypeView_item(
                        getContext());
                itemView.setData(categoryList.get(i));
                detailLL.addView(itemView);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * initView attaches it.
     */
    private View.OnClickListener mClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Only the more button is given this listener, so only its id is matched.
            switch (v.getId()) {
                case R.id.rw_card_group_adapter_more:
                    EventBus.getDefault().post(new Event.isShowMoreEvent(title, id));
                    break;

            }

        }
    };

    public void Title(String title) {
        this.title = title;
    }

    public void SecMenuListId(int id) {
        this.id = id;
    }
}
