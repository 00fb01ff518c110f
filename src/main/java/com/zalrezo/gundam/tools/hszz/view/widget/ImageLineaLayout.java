/*
 * Lays out a list of drawable resources as a grid of fixed-size ImageViews, building one
 * horizontal row LinearLayout per lineNum images and adding each row to this layout.
 */
package com.zalrezo.gundam.tools.hszz.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

public class ImageLineaLayout extends LinearLayout{
    public ImageLineaLayout(Context context) {
        super(context);
    }

    public ImageLineaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * lineNum must be positive, since zero throws ArithmeticException at the first division. Null
     * or empty resIds adds nothing, and each call appends rows after any already present.
     */
    public void setImageResIds(int totalWidth,int proportion,int rspace,int hspace,int lineNum,List<Integer> resIds){
        if(null == resIds || resIds.isEmpty()){
            return;
        }
        int size = resIds.size();
        int rowNum = size / lineNum;
        if(size % lineNum != 0){
            rowNum += 1;
        }

        LayoutParams rowParams = new LayoutParams(totalWidth, LayoutParams.WRAP_CONTENT);
        rowParams.setMargins(0, 0, 0, hspace);

        LinearLayout row = null;
        // Cell width leaves room for the left margin of every cell. For example, totalWidth 300,
        // hspace 10 and lineNum 3 give (300 - 30) / 3 = 90, so each cell takes 100 and a row fills
        // 300; proportion 2 then gives a height of 180.
        int itemW = (totalWidth - (hspace * lineNum)) / lineNum;
        int itemH = itemW * proportion;
        for(int i = 0;i < size;i++){
            // 每行开头新建一行
            if(i % lineNum == 0){
                row = new LinearLayout(getContext());
                // Every row shares the one rowParams object, each with width totalWidth and a
                // bottom gap of hspace.
                addView(row, rowParams);
            }
            ImageView mImageView = new ImageView(getContext());
            mImageView.setImageResource(resIds.get(i));
            LayoutParams mLayoutP = new LayoutParams(itemW, itemH);
            mLayoutP.setMargins(hspace, 0, 0, 0);
            row.addView(mImageView, mLayoutP);
        }
    }
}
