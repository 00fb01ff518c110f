/*
 * RecyclerView adapter for a row of selectable text labels, one StrokeTextView per string in
 * regionList. It holds the selected index, the label width and the click listener.
 * onBindViewHolder stores each item's position in its view tag, and the click listener set up in
 * onCreateViewHolder reads that tag back to report the tapped position. setData and
 * setSelectPostion redraw the whole list, but setWidth does not, so it should run before items are
 * bound.
 */
package com.zalrezo.gundam.tools.hszz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.tools.hszz.view.widget.StrokeTextView;
import com.kaopu.core.utils.ScreenUtil;

import java.util.List;

public class RwRoyalwarCardGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Defaults to 0, so the first label shows as selected until setSelectPostion is called.
     */
    private int selectPosition = 0;
    private List<String> regionList;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Stays 0 until setWidth runs. Every bound label is given this width.
     */
    private int mWidth;

    public RwRoyalwarCardGroupAdapter(Context context) {
        super();
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_royalwar_select_head, viewGroup, false);
        final TopViewHolder topViewHolder = new TopViewHolder(view);
        // The listener is made once per holder, so it cannot capture a position. It relies on the
        // tag written in onBindViewHolder, unboxed from Integer.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
                }
            }
        });
        return topViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((TopViewHolder) viewHolder).itemView.setTag(i);
        TextView top_tv = ((TopViewHolder) viewHolder).item_tv;
        ViewGroup.LayoutParams layoutParams = top_tv.getLayoutParams();
        layoutParams.width = mWidth;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        top_tv.setLayoutParams(layoutParams);

        // getItemCount returns 0 when regionList is null, so the empty-string branch guards a bind
        // that should not happen.
        top_tv.setText(regionList == null ? "" : regionList.get(i));

        // Both branches are needed because holders are reused: a label bound earlier as selected
        // must be cleared.
        if (selectPosition == i) {
            top_tv.setSelected(true);
        } else {
            top_tv.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return regionList == null ? 0 : regionList.size();
    }

    public void setData(List<String> labels) {
        regionList = labels;
        this.notifyDataSetChanged();
    }

    public void setSelectPostion(int postion) {
        selectPosition = postion;
        this.notifyDataSetChanged();
    }

    /**
     * With a known RecyclerView width, each label takes 10/38 of it. For example, 760 px gives
     * 7600 / 38 = 200 px, about 3.8 labels across. With 0 it falls back to a fifth of the screen
     * width, so 1080 / 5 = 216. Integer division truncates both results.
     */
    public void setWidth(int recyclerViewWidth) {
        if (recyclerViewWidth == 0) {
            mWidth = ScreenUtil.getCurrentScreenWidth(mContext) / 5;
        } else {
            mWidth = recyclerViewWidth * 10 / 38;
        }
    }

    public class TopViewHolder extends RecyclerView.ViewHolder {
        StrokeTextView item_tv;

        public TopViewHolder(View view) {
            super(view);
            item_tv = (StrokeTextView) view.findViewById(R.id.item_tv);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
