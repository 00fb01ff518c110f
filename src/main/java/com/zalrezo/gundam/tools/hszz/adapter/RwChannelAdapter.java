/*
 * Shows one row per PackageInfo entry, with a fixed channel icon, the package's versionName as its
 * label, and a CocChannleDownloadView that receives the whole PackageInfo. Row views are inflated
 * when no view is offered for reuse and are cached in a ViewHolder stored as the view's tag.
 */
package com.zalrezo.gundam.tools.hszz.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.coc.view.donwload.CocChannleDownloadView;
import com.kaopu.core.basecontent.adapter.BasicAdapter;

import java.util.List;

public class RwChannelAdapter extends BasicAdapter {

    public RwChannelAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder _ViewHolder = null;
        if (convertView == null) {
            _ViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.coc_item_option_channel, null);
            _ViewHolder.mChannelIv = (ImageView) convertView.findViewById(R.id.channel_user_pic);
            _ViewHolder.mChannelTv = (TextView) convertView.findViewById(R.id.channel_name);
            _ViewHolder.mChannelBtnTv = (CocChannleDownloadView) convertView.findViewById(R.id.btn_channel_start);
            convertView.setTag(_ViewHolder);
        } else {
            _ViewHolder = (ViewHolder) convertView.getTag();
        }
        PackageInfo _Info = (PackageInfo) mData.get(position);
        // The icon is the same drawable for every row. Only the label and the download button
        // depend on the item.
        _ViewHolder.mChannelIv.setImageResource(R.drawable.rw_channle);

        _ViewHolder.mChannelTv.setText(_Info.versionName);
        // The button gets the full PackageInfo rather than just its name, so what it shows or does
        // is decided inside that view.
        _ViewHolder.mChannelBtnTv.setInfo(_Info);

        return convertView;
    }

    private class ViewHolder {
        ImageView mChannelIv;
        TextView mChannelTv;
        CocChannleDownloadView mChannelBtnTv;
    }
}
