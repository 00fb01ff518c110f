/*
 * ListView adapter that shows one row per RwCardGroupAdapterDeckIDListBean. getView inflates the
 * row layout when no view is offered for reuse and caches its name, odds, average and container
 * views in a ViewHolder. The binding itself is done by a RwCardGroupTopViewHelper, which is given
 * the row view and then the bean for the position. setClickPostion and closeDetail only store
 * values on this adapter.
 */
package com.zalrezo.gundam.tools.hszz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.tools.hszz.bean.RwCardGroupAdapterDeckIDListBean;
import com.zalrezo.gundam.tools.hszz.view.helper.RwCardGroupTopViewHelper;
import com.zalrezo.gundam.tools.hszz.view.widget.RWfont;
import com.kaopu.core.basecontent.adapter.BasicAdapter;

import java.util.ArrayList;
import java.util.List;

public class RwRoyalwarCardGroupMoreListAdapter extends BasicAdapter<RwCardGroupAdapterDeckIDListBean> {

    private int ClickPostition = -1;
    private List<Integer> selectPositionList = new ArrayList<>();

    private Context mContext;

    /**
     * Set only by the constructor. getView reads the bean for each position from it.
     */
    private List<RwCardGroupAdapterDeckIDListBean> mData;

    public RwRoyalwarCardGroupMoreListAdapter(Context context) {
        this(context, null);
    }

    public RwRoyalwarCardGroupMoreListAdapter(Context context, List<RwCardGroupAdapterDeckIDListBean> data) {
        super(context, data);
        mData = data;
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder _ViewHolder = null;
        // A new helper is made on every call, so nothing carries over between rows. setView is
        // called before setData so that the helper binds onto this row.
        RwCardGroupTopViewHelper rwCardGroupTopViewHelper = new RwCardGroupTopViewHelper();
        if (convertView == null) {
            _ViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_royalwar_card_group_adapter_list_type_item, null);
            _ViewHolder.cardGroupNameTv = (TextView) convertView.findViewById(R.id.card_group_name_tv);
            _ViewHolder.cardGroupOddsTv = (RWfont) convertView.findViewById(R.id.card_group_odds_tv);
            _ViewHolder.cardGroupAverageTv = (RWfont) convertView.findViewById(R.id.card_group_average_tv);
            _ViewHolder.cardGroupMoreALL = (LinearLayout) convertView.findViewById(R.id.rwcardgroupitemMore_all);
            // The line limit and ellipsis are set only when the view is inflated, because a
            // recycled view keeps them. A long name shows on at most two lines and ends with an
            // ellipsis.
            _ViewHolder.cardGroupNameTv.setMaxLines(2);
            _ViewHolder.cardGroupNameTv.setEllipsize(TextUtils.TruncateAt.END);
            convertView.setTag(_ViewHolder);
        } else {
            _ViewHolder = (ViewHolder) convertView.getTag();
        }
        rwCardGroupTopViewHelper.setView(convertView);
        rwCardGroupTopViewHelper.setData(mData.get(position));
        return convertView;
    }

    public void setClickPostion(int postion) {
        ClickPostition = postion;

    }

    public void closeDetail(List<Integer> positions) {
        selectPositionList = positions;
    }

    private class ViewHolder {
        TextView cardGroupNameTv;
        RWfont cardGroupOddsTv, cardGroupAverageTv;
        LinearLayout cardGroupMoreALL;

    }

}
