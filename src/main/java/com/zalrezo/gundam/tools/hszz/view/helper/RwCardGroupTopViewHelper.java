/*
 * Fills the top summary of a card group: its name, win rate and average cost, and up to eight card
 * images. The images are looked up by card id in RwConstants.CAT_MAP. setView must run before
 * setData, because setData writes into the views that setView finds.
 */
package com.zalrezo.gundam.tools.hszz.view.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.tools.hszz.bean.RwCardGroupAdapterDeckIDListBean;
import com.zalrezo.gundam.tools.hszz.bean.RwCardInfo;
import com.zalrezo.gundam.tools.hszz.util.RwConstants;

import java.util.List;

/**
 *@Description: 卡组详细的顶部卡组信息的帮助类
 */
public class RwCardGroupTopViewHelper {

    // 卡组名称
    private TextView mNameTv;

    /**
     * Shows the win rate with its label.
     */
    private TextView mOddsTv;

    /**
     * Shows the average cost.
     */
    private TextView mAverageTv;

    /**
     * The eight card slots are filled in the order of the group's card id list.
     */
    private ImageView mCard1Tv;
    private ImageView mCard2Tv;
    private ImageView mCard3Tv;
    private ImageView mCard4Tv;
    private ImageView mCard5Tv;
    private ImageView mCard6Tv;
    private ImageView mCard7Tv;
    private ImageView mCard8Tv;

    /**
     * Only looks views up and sets no content.
     */
    public void setView(View view) {
        mNameTv = (TextView) view.findViewById(R.id.card_group_name_tv);
        mOddsTv = (TextView) view.findViewById(R.id.card_group_odds_tv);
        mAverageTv = (TextView) view.findViewById(R.id.card_group_average_tv);

        mCard1Tv = (ImageView) view.findViewById(R.id.card1_tv);
        mCard2Tv = (ImageView) view.findViewById(R.id.card2_tv);
        mCard3Tv = (ImageView) view.findViewById(R.id.card3_tv);
        mCard4Tv = (ImageView) view.findViewById(R.id.card4_tv);
        mCard5Tv = (ImageView) view.findViewById(R.id.card5_tv);
        mCard6Tv = (ImageView) view.findViewById(R.id.card6_tv);
        mCard7Tv = (ImageView) view.findViewById(R.id.card7_tv);
        mCard8Tv = (ImageView) view.findViewById(R.id.card8_tv);

    }

    /**
     * The fields must already be set by setView, or every set call here has no view to use.
     */
    public void setData(RwCardGroupAdapterDeckIDListBean data) {
        mNameTv.setText(data.getName());
        // The label is joined to the raw win-rate value as returned.
        mOddsTv.setText("胜率：" + data.getWinRate());
        // Concatenating an empty string turns the value into text before it is set.
        mAverageTv.setText(data.getAvgUsePoint() + "");
        List<Long> cardIds = data.getDeckIDList();
        // A null list leaves all eight images as they were.
        if (cardIds != null) {
            int size = cardIds.size();
            // Ids after the eighth are ignored. With fewer than eight ids, the remaining slots
            // keep their previous image.
            for (int i = 0; i < size; i++) {
                Long cardId = cardIds.get(i);
                if (i == 0) {
                    setImageView(mCard1Tv, cardId);
                } else if (i == 1) {
                    setImageView(mCard2Tv, cardId);
                } else if (i == 2) {
                    setImageView(mCard3Tv, cardId);
                } else if (i == 3) {
                    setImageView(mCard4Tv, cardId);
                } else if (i == 4) {
                    setImageView(mCard5Tv, cardId);
                } else if (i == 5) {
                    setImageView(mCard6Tv, cardId);
                } else if (i == 6) {
                    setImageView(mCard7Tv, cardId);
                } else if (i == 7) {
                    setImageView(mCard8Tv, cardId);
                }
            }

        }
    }

    private void setImageView(ImageView iv, Long cardId) {
        // An id missing from CAT_MAP gives null, and the exception it raises is caught and
        // printed. That slot keeps its previous image and the rest are still filled.
        try {
            RwCardInfo cardInfo = RwConstants.CAT_MAP.get(cardId);
            iv.setImageResource(cardInfo.getCardResId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
