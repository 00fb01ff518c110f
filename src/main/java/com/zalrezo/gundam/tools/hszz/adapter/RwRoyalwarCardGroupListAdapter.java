/*
 * ListView adapter for a menu of expandable rows. Each MenuListBean supplies a title and an ID,
 * and each row holds a title, an arrow icon and a RwCardGroupItem4TypeView detail panel. Every
 * bind first collapses the row, then expands it when its position equals the one given to
 * setClickPostion. The arrow's tag, "DOWN" or "UP", records the row's state and decides whether
 * setClickPos opens or closes the row. Opening fills the panel from the whole list and reports the
 * position through clickedPosListener.
 */
package com.zalrezo.gundam.tools.hszz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.tools.hszz.bean.RwCardGroupAdapterList_item_Entity;
import com.zalrezo.gundam.tools.hszz.util.RwUtil;
import com.zalrezo.gundam.tools.hszz.view.RwCardGroupItem4TypeView;
import com.kaopu.core.basecontent.adapter.BasicAdapter;

import java.util.ArrayList;
import java.util.List;

public class RwRoyalwarCardGroupListAdapter extends BasicAdapter<RwCardGroupAdapterList_item_Entity.MenuListBean> {

    /**
     * -1 means no row is expanded, since no list position is negative.
     */
    private int ClickPostition = -1;
    private List<Integer> selectPositionList = new ArrayList<>();

    private Context mContext;

    private clickedPosListener clickedPosListener;

    /**
     * Holds the list passed to the constructor. getView and the holder's setClickPos read this
     * field.
     */
    private List<RwCardGroupAdapterList_item_Entity.MenuListBean> mData;

    public RwRoyalwarCardGroupListAdapter(Context context) {
        this(context, null);
    }

    public RwRoyalwarCardGroupListAdapter(Context context, List<RwCardGroupAdapterList_item_Entity.MenuListBean> data) {
        super(context, data);
        mData = data;
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder _ViewHolder = null;
        if (convertView == null) {
            _ViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_royalwar_card_group_adapter_list, null);
            _ViewHolder.rwCardGroupAdapterDetail = (RwCardGroupItem4TypeView) convertView.findViewById(R.id.rw_card_group_adapter_detailview);
            _ViewHolder.recyclerviewTitle = (TextView) convertView.findViewById(R.id.recyclerview_title);
            _ViewHolder.recyclerviewArrow = (ImageView) convertView.findViewById(R.id.recyclerview_arrow);
            convertView.setTag(_ViewHolder);
        } else {

            _ViewHolder = (ViewHolder) convertView.getTag();
        }
        // A recycled row may still be open from an earlier position, so it is reset to the
        // collapsed state before anything else.
        _ViewHolder.rwCardGroupAdapterDetail.setVisibility(View.GONE);
        _ViewHolder.recyclerviewArrow.setTag("DOWN");
        _ViewHolder.recyclerviewArrow.setBackgroundResource(R.drawable.rw_icon_list_d);

        String name = mData.get(position).getName();

        _ViewHolder.recyclerviewTitle.setText(name);
        // Titles that contain the "/a" marker are passed again through RwUtil.setImageTextView
        // after the plain setText.
        if (name.contains("/a")) {
            RwUtil.setImageTextView(mContext, name, _ViewHolder.recyclerviewTitle);
        }
        // Positions given to closeDetail are collapsed here on each bind.
        for (int clickPosition : selectPositionList) {
            if (clickPosition == position) {
                _ViewHolder.closeDetail();
            }
        }
        // The panel gets its title and menu ID on every bind, whether or not it is shown.
        _ViewHolder.rwCardGroupAdapterDetail.Title(name);
        _ViewHolder.rwCardGroupAdapterDetail.SecMenuListId(mData.get(position).getID());

        // The arrow tag was just set to "DOWN", so this call from getView always takes the opening
        // branch of setClickPos.
        if (ClickPostition == position) {

            _ViewHolder.setClickPos(ClickPostition);
        }

        return convertView;
    }

    /**
     * Only stores the position. The row changes the next time getView runs for it.
     */
    public void setClickPostion(int postion) {
        ClickPostition = postion;

    }

    /**
     * Replaces the stored list rather than adding to it. Like setClickPostion, it takes effect on
     * the next bind.
     */
    public void closeDetail(List<Integer> positions) {
        selectPositionList = positions;
    }

    public interface clickedPosListener {
        void onItemClickedPos(int position);
    }

    public void onItemClickedPosListener(clickedPosListener clickedPosListener) {
        this.clickedPosListener = clickedPosListener;
    }

    private class ViewHolder {
        RwCardGroupItem4TypeView rwCardGroupAdapterDetail;
        TextView recyclerviewTitle;
        ImageView recyclerviewArrow;

        /**
         * Toggles on the arrow tag. A row marked "DOWN" is opened, and its panel receives the
         * whole list together with this position.
         */
        public void setClickPos(int position) {

            if (recyclerviewArrow.getTag().equals("DOWN")) {

                openDetail(position);

                rwCardGroupAdapterDetail.setData(mData, position);

            } else {
                closeDetail();
            }

        }

        public void closeDetail() {
            recyclerviewArrow.setBackgroundResource(R.drawable.rw_icon_list_d);
            recyclerviewArrow.setTag("DOWN");
            rwCardGroupAdapterDetail.setVisibility(View.GONE);// 展开梯形VIEW隐藏
        }

        /**
         * The listener is told after the panel is made visible, and only when one was registered.
         */
        public void openDetail(int position) {
            recyclerviewArrow.setBackgroundResource(R.drawable.rw_icon_list_u);
            recyclerviewArrow.setTag("UP");
            rwCardGroupAdapterDetail.setVisibility(View.VISIBLE);

            if (clickedPosListener != null) {
                clickedPosListener.onItemClickedPos(position);
            }

        }

    }

}
