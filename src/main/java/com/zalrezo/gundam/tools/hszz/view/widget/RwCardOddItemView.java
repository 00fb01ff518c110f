/*
 * Builds a vertical list of card usage rows, one inflated item layout per RwDeck. Each row shows
 * the card's level and icon looked up in RwConstants.CAT_MAP, plus its use count, its use ratio
 * text and a progress bar.
 */
package com.zalrezo.gundam.tools.hszz.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.tools.hszz.bean.RwCardInfo;
import com.zalrezo.gundam.tools.hszz.bean.RwDeck;
import com.zalrezo.gundam.tools.hszz.util.RwConstants;
import com.zalrezo.util.StringUtil;

import java.util.List;

public class RwCardOddItemView extends LinearLayout {

    public RwCardOddItemView(Context context) {
        super(context);
    }

    public RwCardOddItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical orientation is set only in this constructor, so rows stack only when the view
        // is inflated from XML.
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Rows are appended without clearing, so a second call adds a new set below the first; infos
     * must not be null.
     */
    public void setInfo(List<RwDeck> infos){
        for(RwDeck item : infos){
            View v = LayoutInflater.from(getContext()).inflate(R.layout.rw_royalwar_bottom_list_item, null);
            ImageView icoIv = (ImageView)v.findViewById(R.id.card_ico_iv);
            TextView levelTv = (TextView)v.findViewById(R.id.card_level_tv);
            TextView oddsNumTv = (TextView)v.findViewById(R.id.card_odds_num_tv);
            TextView oddsPercentTv = (TextView)v.findViewById(R.id.card_odds_percent_tv);
            ProgressBar sb = (ProgressBar)v.findViewById(R.id.seekbar);
            setData(levelTv, icoIv, item);
            setNum(oddsNumTv, oddsPercentTv, sb, item);
            addView(v);
        }
    }

    private void setNum(TextView oddsNumTv,TextView oddsPercentTv,ProgressBar sb,RwDeck info){
            oddsNumTv.setText(info.getUseNum() + "/" + info.getUseAllNum() + "次");
            oddsPercentTv.setText("使用占比：" + StringUtil.getMemoryPercentString(info.getUseRatio()));
            // Multiplying by 1.0 forces floating-point division so the ratio is not truncated to
            // 0; for example, 3 uses out of 12 gives 0.25 * 100 = 25.
            sb.setProgress((int)((((info.getUseNum() * 1.0) / info.getUseAllNum())) * 100));
    }

    private void setData(TextView tv,ImageView iv,RwDeck info){
        // A card id missing from CAT_MAP makes cardInfo null. The exception is caught after the
        // level text is set, leaving that row's text color and icon at their defaults.
        try{
            tv.setText(info.getLevel() + "级");
            RwCardInfo cardInfo = RwConstants.CAT_MAP.get(info.getId());
            tv.setTextColor(getResources().getColorStateList(cardInfo.getTextColor()));
            iv.setImageResource(cardInfo.getCardResId());
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
