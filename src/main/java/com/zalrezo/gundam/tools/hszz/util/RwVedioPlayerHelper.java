/*
 * Binds match data onto an already inflated row or header view by finding its child views by id
 * and setting their text. updateViewForUserinfo fills the video summary from a RwGameFightList.
 * The two card-info methods fill both players' alliance, name and score from a
 * RwGetGameFightDetailWrapper, and the full version also hands each deck to an RwCardItemView and
 * the whole wrapper to an RwCardOddView. The convertView must contain every id a method looks up,
 * or findViewById returns null and the setText calls throw.
 */
package com.zalrezo.gundam.tools.hszz.util;

import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.tools.hszz.bean.RwGameFightList;
import com.zalrezo.gundam.tools.hszz.bean.RwGetGameFightDetailWrapper;
import com.zalrezo.gundam.tools.hszz.bean.RwPlayerEntity;
import com.zalrezo.gundam.tools.hszz.view.RwCardItemView;
import com.zalrezo.gundam.tools.hszz.view.widget.RwCardOddView;

public class RwVedioPlayerHelper
{

    /**
     * 显示视频信息
     */
    public static void updateViewForUserinfo(View convertView,
                                             RwGameFightList mItem)
    {
        TextView mUserVs_tv = (TextView) convertView.findViewById(R.id.rw_vui_uservs_tv);
        TextView mLabel_tv = (TextView) convertView.findViewById(R.id.rw_vui_label_tv);
        TextView mLookCount_tv = (TextView) convertView.findViewById(R.id.rw_vui_look_count_tv);
        TextView mPublicTime_tv = (TextView) convertView.findViewById(R.id.rw_vui_public_time_tv);

        // Both player names fill one format string resource, so getPlayer0, getPlayer1 and
        // getVideo must all be non-null here.
        mUserVs_tv.setText(convertView.getResources().getString(R.string.rw_vui_uservs_tv_string, mItem.getPlayer0().getName(), mItem.getPlayer1().getName()));
        // The tag is trimmed before display, so leading or trailing spaces from the data do not
        // shift the label.
        String label = mItem.getVideo().getTag().trim();
        mLabel_tv.setText(label);
        mLookCount_tv.setText(convertView.getResources().getString(R.string.rw_vui_look_count_tv_string, mItem.getVideo().getLookNum()));
        mPublicTime_tv.setText(convertView.getResources().getString(R.string.rw_vui_public_time_tv_string, mItem.getVideo().getPublishTimeStr()));
    }

    public static void updateViewForCardInfo(View convertView, RwGetGameFightDetailWrapper wrapper)
    {
        TextView mAlliance0Tv = (TextView) convertView.findViewById(R.id.rw_item_aqlliance_0_tv);
        TextView mAlliance1Tv = (TextView) convertView.findViewById(R.id.rw_item_aqlliance_1_tv);
        TextView mName0Tv = (TextView) convertView.findViewById(R.id.rw_item_name_0_tv);
        TextView mName1Tv = (TextView) convertView.findViewById(R.id.rw_item_name_1_tv);
        TextView mHighscore0Tv = (TextView) convertView.findViewById(R.id.rw_item_highscore_0_tv);
        TextView mHighscore1Tv = (TextView) convertView.findViewById(R.id.rw_item_highscore_1_tv);
        RwCardItemView mCardItem0 = (RwCardItemView) convertView.findViewById(R.id.rw_item_pic_0_view);
        RwCardItemView mCardItem1 = (RwCardItemView) convertView.findViewById(R.id.rw_item_pic_1_view);

        RwCardOddView mOddView = (RwCardOddView) convertView.findViewById(R.id.rw_card_odd_view);
        RwPlayerEntity mEntity0 = wrapper.Player0;
        mAlliance0Tv.setText(mEntity0.getAlliance());
        mName0Tv.setText(mEntity0.getName());
        // flag chooses the score style: 0 shows the highscore inside the rw_ranking format, 1
        // shows the trophy count after a prize icon, and any other value leaves the TextView
        // untouched, so a reused view keeps its previous text.
        if (wrapper.flag == 0)
            mHighscore0Tv.setText(convertView.getResources().getString(R.string.rw_ranking, mEntity0.getHighscore()));
        else if (wrapper.flag == 1)
        {
            // The leading "/a" is the marker that RwUtil.setImageTextView replaces with the icon,
            // e.g. a trophy count of 3800 gives "/a 3800", shown as the icon, a space, then 3800.
            String strRank0 = "/a " + mEntity0.getTrophy();
            RwUtil.setImageTextView(BaseApplication.getInstance(), strRank0, mHighscore0Tv);
        }


        RwPlayerEntity mEntity1 = wrapper.Player1;
        mAlliance1Tv.setText(mEntity1.getAlliance());
        mName1Tv.setText(mEntity1.getName());
        if (wrapper.flag == 0)
            mHighscore1Tv.setText(convertView.getResources().getString(R.string.rw_ranking, mEntity1.getHighscore()));
        else if (wrapper.flag == 1)
        {
            String strRank1 = "/a " + mEntity1.getTrophy();
            RwUtil.setImageTextView(BaseApplication.getInstance(), strRank1, mHighscore1Tv);
        }


        // Decks and odds are set after both players' text, and each view gets its own part of the
        // same wrapper.
        mCardItem0.setInfo(wrapper.Deck0);
        mCardItem1.setInfo(wrapper.Deck1);
        mOddView.setInfo(wrapper);

    }


    /**
     * Applies the same player binding as updateViewForCardInfo but skips the deck and odds views,
     * so it needs only the six TextView ids.
     */
    public static void updateViewForCardInfoForHead(View convertView, RwGetGameFightDetailWrapper wrapper)
    {
        TextView mAlliance0Tv = (TextView) convertView.findViewById(R.id.rw_item_aqlliance_0_tv);
        TextView mAlliance1Tv = (TextView) convertView.findViewById(R.id.rw_item_aqlliance_1_tv);
        TextView mName0Tv = (TextView) convertView.findViewById(R.id.rw_item_name_0_tv);
        TextView mName1Tv = (TextView) convertView.findViewById(R.id.rw_item_name_1_tv);
        TextView mHighscore0Tv = (TextView) convertView.findViewById(R.id.rw_item_highscore_0_tv);
        TextView mHighscore1Tv = (TextView) convertView.findViewById(R.id.rw_item_highscore_1_tv);
        RwPlayerEntity mEntity0 = wrapper.Player0;
        mAlliance0Tv.setText(mEntity0.getAlliance());
        mName0Tv.setText(mEntity0.getName());
        if (wrapper.flag == 0)
            mHighscore0Tv.setText(convertView.getResources().getString(R.string.rw_ranking, mEntity0.getHighscore()));
        else if (wrapper.flag == 1)
        {
            String strRank0 = "/a " + mEntity0.getTrophy();
            RwUtil.setImageTextView(BaseApplication.getInstance(), strRank0, mHighscore0Tv);
        }


        RwPlayerEntity mEntity1 = wrapper.Player1;
        mAlliance1Tv.setText(mEntity1.getAlliance());
        mName1Tv.setText(mEntity1.getName());
        if (wrapper.flag == 0)
            mHighscore1Tv.setText(convertView.getResources().getString(R.string.rw_ranking, mEntity1.getHighscore()));
        else if (wrapper.flag == 1)
        {
            String strRank1 = "/a " + mEntity1.getTrophy();
            RwUtil.setImageTextView(BaseApplication.getInstance(), strRank1, mHighscore1Tv);
        }
    }
}
