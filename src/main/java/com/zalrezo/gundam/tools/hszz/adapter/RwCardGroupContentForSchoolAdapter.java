/*
 * Binds a list of match records (RwGameFightList) into rows that show two players side by side,
 * each with alliance, name, trophy count, stars and deck, plus the video's view count and publish
 * time. getView inflates the row layout only when there is no view to reuse. It caches the child
 * views in a ViewHolder kept as the view's tag and then lets ViewHolder.setData fill them for the
 * current position. Tapping the play view opens RwVedioPlayerActivity. The match record reaches
 * the shared click listener through the play view's tag, which setData writes.
 */
package com.zalrezo.gundam.tools.hszz.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.tools.hszz.bean.RwDeck;
import com.zalrezo.gundam.tools.hszz.bean.RwGameFightList;
import com.zalrezo.gundam.tools.hszz.bean.RwPlayerEntity;
import com.zalrezo.gundam.tools.hszz.bean.RwVideoEntity;
import com.zalrezo.gundam.tools.hszz.util.RwUtil;
import com.zalrezo.gundam.tools.hszz.view.RwCardItemView;
import com.zalrezo.gundam.tools.hszz.view.activity.RwVedioPlayerActivity;
import com.kaopu.core.basecontent.adapter.BasicAdapter;

import java.util.List;

public class RwCardGroupContentForSchoolAdapter extends BasicAdapter {

    public RwCardGroupContentForSchoolAdapter(Context context, List data) {
        super(context, data);
    }

    /**
     * Items in mData must be RwGameFightList instances, or the cast near the end fails. A null
     * convertView means there is no row to reuse, so the layout is inflated and its views are
     * looked up once. Otherwise the holder saved in the tag is reused and no lookups are repeated.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder _ViewHolder = null;
        if (convertView == null) {
            _ViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.rw_card_group_school_item, null);

            _ViewHolder.mAlliance0Tv = (TextView) convertView.findViewById(R.id.rw_item_aqlliance_0_tv);
            _ViewHolder.mAlliance1Tv = (TextView) convertView.findViewById(R.id.rw_item_aqlliance_1_tv);
            _ViewHolder.mName0Tv = (TextView) convertView.findViewById(R.id.rw_item_name_0_tv);
            _ViewHolder.mName1Tv = (TextView) convertView.findViewById(R.id.rw_item_name_1_tv);
            _ViewHolder.mHighscore0Tv = (TextView) convertView.findViewById(R.id.rw_item_highscore_0_tv);
            _ViewHolder.mHighscore1Tv = (TextView) convertView.findViewById(R.id.rw_item_highscore_1_tv);
            _ViewHolder.mPlayNumTv = (TextView) convertView.findViewById(R.id.rw_item_play_num_tv);
            _ViewHolder.mPublicTimeTv = (TextView) convertView.findViewById(R.id.rw_item_public_time_tv);
            _ViewHolder.mStars0Tv = (TextView) convertView.findViewById(R.id.rw_item_stars_0_tv);
            _ViewHolder.mStars1Tv = (TextView) convertView.findViewById(R.id.rw_item_stars_1_tv);
            _ViewHolder.mPlayTv = (TextView) convertView.findViewById(R.id.check);

            //卡片
            _ViewHolder.mCardItem0 = (RwCardItemView) convertView.findViewById(R.id.rw_item_pic_0_view);
            _ViewHolder.mCardItem1 = (RwCardItemView) convertView.findViewById(R.id.rw_item_pic_1_view);

            convertView.setTag(_ViewHolder);
        } else {
            _ViewHolder = (ViewHolder) convertView.getTag();
        }
        RwGameFightList _Info = (RwGameFightList) mData.get(position);
        _ViewHolder.setData(_Info);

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
        TextView mStars0Tv;
        TextView mStars1Tv;
        TextView mPlayTv;

        RwCardItemView mCardItem0;
        RwCardItemView mCardItem1;

        /**
         * Each call overwrites every text view, both deck views and the play view's tag, so a
         * recycled row shows nothing of its previous match. The video and both players are read
         * without null checks, so the record must carry all three.
         */
        public void setData(RwGameFightList info) {
            RwVideoEntity videoEntity = info.getVideo();
            mPlayNumTv.setText(String.valueOf(videoEntity.getLookNum()));
            mPublicTimeTv.setText(videoEntity.getPublishTimeStr());
            RwPlayerEntity _PlayerEntity = info.getPlayer0();
            mAlliance0Tv.setText(_PlayerEntity.getAlliance());
            mName0Tv.setText(_PlayerEntity.getName());
            // The trophy count is prefixed with the "/a " marker and handed to
            // RwUtil.setImageTextView instead of setText. Player 1 below follows the same path.
            String num = "/a " + _PlayerEntity.getTrophy();
            RwUtil.setImageTextView(mContext, num, mHighscore0Tv);
            mStars0Tv.setText(String.valueOf(_PlayerEntity.getStars()));
            _PlayerEntity = info.getPlayer1();
            mAlliance1Tv.setText(_PlayerEntity.getAlliance());
            mName1Tv.setText(_PlayerEntity.getName());
            num = "/a " + _PlayerEntity.getTrophy();
            RwUtil.setImageTextView(mContext, num, mHighscore1Tv);
            mStars1Tv.setText(String.valueOf(_PlayerEntity.getStars()));

            // The tag is rewritten on every bind so that the single listener reads the match of
            // the row now shown, not the match the view was first built for.
            mPlayTv.setTag(info);
            mPlayTv.setOnClickListener(mClick);

            List<RwDeck> _mDeckList = info.getDeck0();
            mCardItem0.setInfo(_mDeckList);
            _mDeckList = info.getDeck1();
            mCardItem1.setInfo(_mDeckList);
        }
    }

    /**
     * One listener serves every row. It starts the player screen with the tagged match stored
     * under the class name of RwGameFightList as the key, and with a "flag" extra of 1.
     */
    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RwGameFightList info = (RwGameFightList) v.getTag();
            Intent intent = new Intent(mContext, RwVedioPlayerActivity.class);
            intent.putExtra(RwGameFightList.class.getName(), info);
            intent.putExtra("flag", 1);
            mContext.startActivity(intent);
        }
    };
}
