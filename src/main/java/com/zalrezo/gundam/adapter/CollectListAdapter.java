/*
 * Adapter for collected scripts. getView reuses rows through a ViewHolder stored in the view's tag
 * and fills the script name, a title and a formatted version. It gives the whole row and its run
 * text the same click listener, and a click passes that row's TwitterInfo to
 * VipFloatViewManager.showFloatView.
 */
package com.zalrezo.gundam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.vip.manager.VipFloatViewManager;
import com.kaopu.core.basecontent.adapter.BasicAdapter;

import java.util.List;

/**
 * 收藏的脚本列表；点击一行打开该脚本的运行悬浮窗
 */
public class CollectListAdapter extends BasicAdapter<TwitterInfo> {

    public CollectListAdapter(Context context, List<TwitterInfo> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A holder is built once per inflated view. Recycled rows get it back from the tag and
        // skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.collect_list_item, parent, false);
            holder = new ViewHolder();
            holder.nameTv = (TextView) convertView.findViewById(R.id.collect_item_name_tv);
            holder.titleTv = (TextView) convertView.findViewById(R.id.collect_item_title_tv);
            holder.versionTv = (TextView) convertView.findViewById(R.id.collect_item_version_tv);
            holder.runTv = (TextView) convertView.findViewById(R.id.collect_item_run_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // final so the listener captures this row's item. The new listener set on each bind
        // replaces the one left from the row's previous item.
        final TwitterInfo info = mData.get(position);
        holder.nameTv.setText(info.getScriptName());
        // Falls back to the topic name only when the top title is null; an empty title is shown as
        // empty.
        holder.titleTv.setText(info.getTopTitle() != null ? info.getTopTitle() : info.getTopicName());
        // Example: if the format resource is "v%s" and the version is 2.1, the row shows "v2.1".
        holder.versionTv.setText(mContext.getString(R.string.collect_item_version, info.getScriptVersion()));
        View.OnClickListener runClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 交给运行悬浮窗（运行权限由悬浮窗判断）
                VipFloatViewManager.getInstance().showFloatView(mContext, info);
            }
        };
        convertView.setOnClickListener(runClick);
        holder.runTv.setOnClickListener(runClick);
        return convertView;
    }

    private static class ViewHolder {
        TextView nameTv;
        TextView titleTv;
        TextView versionTv;
        TextView runTv;
    }
}
