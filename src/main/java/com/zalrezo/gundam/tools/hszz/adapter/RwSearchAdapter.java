/*
 * Binds each RwGameFightList in the inherited data list to a recycled row view. getView inflates a
 * row once, caches its child views in a ViewHolder stored as the row's tag and attaches the shared
 * click listener; on reuse it only rebinds. ViewHolder.setData remembers the bound fight, so the
 * click listener can read it back from the tapped row's tag. It then sends that fight to the
 * player activity as a Parcelable extra keyed by the class name.
 */
package com.zalrezo.gundam.tools.hszz.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.tools.hszz.bean.RwGameFightList;
import com.zalrezo.gundam.tools.hszz.bean.RwPlayerEntity;
import com.zalrezo.gundam.tools.hszz.bean.RwVideoEntity;
import com.zalrezo.gundam.tools.hszz.view.RwCardItemView;
import com.zalrezo.gundam.tools.hszz.view.activity.RwVedioPlayerActivity;
import com.kaopu.core.basecontent.adapter.BasicAdapter;

import java.util.List;

/**
 * 对战列表(最新、最热和搜索结果)：每行两名玩家的部落、名字、排名和卡组，录像的观看次数和发布时间。
 * 点一行打开这场对战的录像，玩家显示排名(flag 0)
 */
public class RwSearchAdapter extends BasicAdapter {

    public RwSearchAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so the view lookups run only
        // here; a recycled row already carries its holder in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.rw_royalwar_index_item, null);
            holder.mAlliance0Tv = (TextView) convertView.findViewById(R.id.rw_item_aqlliance_0_tv);
            holder.mAlliance1Tv = (TextView) convertView.findViewById(R.id.rw_item_aqlliance_1_tv);
            holder.mName0Tv = (TextView) convertView.findViewById(R.id.rw_item_name_0_tv);
            holder.mName1Tv = (TextView) convertView.findViewById(R.id.rw_item_name_1_tv);
            holder.mHighscore0Tv = (TextView) convertView.findViewById(R.id.rw_item_highscore_0_tv);
            holder.mHighscore1Tv = (TextView) convertView.findViewById(R.id.rw_item_highscore_1_tv);
            holder.mPlayNumTv = (TextView) convertView.findViewById(R.id.rw_item_play_num_tv);
            holder.mPublicTimeTv = (TextView) convertView.findViewById(R.id.rw_item_public_time_tv);
            holder.mCardItem0 = (RwCardItemView) convertView.findViewById(R.id.rw_item_pic_0_view);
            holder.mCardItem1 = (RwCardItemView) convertView.findViewById(R.id.rw_item_pic_1_view);
            // The listener and the tag are set on the same view, so onClick can cast its view's
            // tag to ViewHolder.
            convertView.setOnClickListener(mClick);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rebinding on every call is required because a recycled row still shows its previous
        // fight; the cast assumes every element of the data list is an RwGameFightList.
        holder.setData((RwGameFightList) mData.get(position));
        return convertView;
    }

    private class ViewHolder {
        TextView mAlliance0Tv;
        TextView mAlliance1Tv;
        TextView mName0Tv;
        TextView mName1Tv;
        TextView mHighscore0Tv;
        TextView mHighscore1Tv;
        TextView mPlayNumTv;
        TextView mPublicTimeTv;
        RwCardItemView mCardItem0;
        RwCardItemView mCardItem1;
        /**
         * Fight last bound to this row, read by the click listener when the row is tapped.
         */
        RwGameFightList mInfo;

        /**
         * Fills the view count, the publish time, both player columns and both deck views from one
         * fight. It also records the fight in mInfo so a later click opens this row's current
         * fight rather than an earlier one.
         */
        void setData(RwGameFightList info) {
            mInfo = info;
            RwVideoEntity video = info.getVideo();
            mPlayNumTv.setText(String.valueOf(video.getLookNum()));
            mPublicTimeTv.setText(video.getPublishTimeStr());
            setPlayer(info.getPlayer0(), mAlliance0Tv, mName0Tv, mHighscore0Tv);
            setPlayer(info.getPlayer1(), mAlliance1Tv, mName1Tv, mHighscore1Tv);
            mCardItem0.setInfo(info.getDeck0());
            mCardItem1.setInfo(info.getDeck1());
        }

        private void setPlayer(RwPlayerEntity player, TextView allianceTv, TextView nameTv, TextView highscoreTv) {
            allianceTv.setText(player.getAlliance());
            nameTv.setText(player.getName());
            // The high score is passed as the format argument of the rw_ranking string resource.
            highscoreTv.setText(mContext.getString(R.string.rw_ranking, player.getHighscore()));
        }
    }

    /**
     * 所有行共用，从行的 ViewHolder 取这一行的对战
     */
    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // As a field initializer this listener exists before any getView call, so every
            // inflated row gets a non-null listener.
            RwGameFightList info = ((ViewHolder) v.getTag()).mInfo;
            Intent intent = new Intent(mContext, RwVedioPlayerActivity.class);
            intent.putExtra(RwGameFightList.class.getName(), info);
            // This adapter always passes 0 for flag.
            intent.putExtra("flag", 0);
            mContext.startActivity(intent);
        }
    };
}
