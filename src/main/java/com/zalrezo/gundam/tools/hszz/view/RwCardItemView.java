/*
 * Shows up to eight card slots, each an image with a level label, filled in order from a list of
 * RwDeck. The slot views are looked up only in the (Context, AttributeSet) constructor, so the
 * single-argument constructor leaves every slot field null. setInfo maps each list index to a
 * slot, and setData resolves each deck's id through RwConstants.CAT_MAP to a text color and a card
 * image.
 */
package com.zalrezo.gundam.tools.hszz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.tools.hszz.bean.RwCardInfo;
import com.zalrezo.gundam.tools.hszz.bean.RwDeck;
import com.zalrezo.gundam.tools.hszz.util.RwConstants;

import java.util.List;

public class RwCardItemView extends LinearLayout {
    /**
     * Eight fixed slots, numbered 0 to 7, matching the numbered views in the inflated layout.
     */
    private ImageView m0Iv;
    private TextView m0Tv;
    private ImageView m1Iv;
    private TextView m1Tv;
    private ImageView m2Iv;
    private TextView m2Tv;
    private ImageView m3Iv;
    private TextView m3Tv;
    private ImageView m4Iv;
    private TextView m4Tv;
    private ImageView m5Iv;
    private TextView m5Tv;
    private ImageView m6Iv;
    private TextView m6Tv;
    private ImageView m7Iv;
    private TextView m7Tv;
    
    public RwCardItemView(Context context) {
        super(context);
        
    }
    
    public RwCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.rw_royalwar_index_item_pic, this);
        m0Tv = (TextView) findViewById(R.id.rw_item_pic_0_tv);
        m0Iv = (ImageView) findViewById(R.id.rw_item_pic_0_iv);
        m1Tv = (TextView) findViewById(R.id.rw_item_pic_1_tv);
        m1Iv = (ImageView) findViewById(R.id.rw_item_pic_1_iv);
        m2Tv = (TextView) findViewById(R.id.rw_item_pic_2_tv);
        m2Iv = (ImageView) findViewById(R.id.rw_item_pic_2_iv);
        m3Tv = (TextView) findViewById(R.id.rw_item_pic_3_tv);
        m3Iv = (ImageView) findViewById(R.id.rw_item_pic_3_iv);
        m4Tv = (TextView) findViewById(R.id.rw_item_pic_4_tv);
        m4Iv = (ImageView) findViewById(R.id.rw_item_pic_4_iv);
        m5Tv = (TextView) findViewById(R.id.rw_item_pic_5_tv);
        m5Iv = (ImageView) findViewById(R.id.rw_item_pic_5_iv);
        m6Tv = (TextView) findViewById(R.id.rw_item_pic_6_tv);
        m6Iv = (ImageView) findViewById(R.id.rw_item_pic_6_iv);
        m7Tv = (TextView) findViewById(R.id.rw_item_pic_7_tv);
        m7Iv = (ImageView) findViewById(R.id.rw_item_pic_7_iv);
    }
    
    public void setInfo(List<RwDeck> infos) {
        // A null list leaves all slots unchanged. Slots beyond the list's size are not cleared, so
        // a list of 5 after a list of 8 leaves slots 5 to 7 showing the older cards.
        if (infos != null) {
            int size = infos.size();
            for (int i = 0; i < size; i++) {
                RwDeck info = infos.get(i);
                // Index i fills slot i; entries from index 8 on match no branch and are skipped.
                if(i == 0){
                    setData(m0Tv, m0Iv, info);
                }else if(i == 1 ){
                    setData(m1Tv, m1Iv, info);
                }else if(i == 2 ){
                    setData(m2Tv, m2Iv, info);
                }else if(i == 3 ){
                    setData(m3Tv, m3Iv, info);
                }else if(i == 4 ){
                    setData(m4Tv, m4Iv, info);
                }else if(i == 5 ){
                    setData(m5Tv, m5Iv, info);
                }else if(i == 6 ){
                    setData(m6Tv, m6Iv, info);
                }else if(i == 7 ){
                    setData(m7Tv, m7Iv, info);
                }
            }
        }
    }
    
    /**
     * 动态设置图片
     * 
     * @param tv
     * @param iv
     * @param info
     */
    private void setData(TextView tv, ImageView iv, RwDeck info) {
        try {
            // The label is the level followed by the level suffix, so level 9 shows as 9级.
            tv.setText(info.getLevel() + "级");
            // An id missing from CAT_MAP yields null, and the next line then throws. The catch
            // logs it, leaving the new label text set but the color and image as they were.
            RwCardInfo cardInfo = RwConstants.CAT_MAP.get(info.getId());
            tv.setTextColor(getResources().getColorStateList(cardInfo.getTextColor()));
            iv.setImageResource(cardInfo.getCardResId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    } 
}
