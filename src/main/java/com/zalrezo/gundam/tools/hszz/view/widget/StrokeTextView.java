/*
 * Draws text twice. First the layout's outline is drawn with a stroke paint in the rw_text_stroke
 * color, translated to where TextView itself places the text. Then TextView's normal fill drawing
 * goes on top. getVerticalOffset repeats TextView's vertical gravity shift so both passes line up.
 */
package com.zalrezo.gundam.tools.hszz.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.zalrezo.gundam.R;

/**
 * 描边文字：先用描边色画一遍文字轮廓，再按 TextView 本身的(随选中状态变化的)颜色画文字
 */
public class StrokeTextView extends TextView {
    private int mStrokeColor;
    private float mStrokeWidth;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStrokeColor = getResources().getColor(R.color.rw_text_stroke);
        // The width is 2dp converted to pixels, e.g. 6px at density 3.
        mStrokeWidth = 2 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // The layout is null before the first measure, so only the normal pass runs then.
        if (layout != null) {
            TextPaint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(mStrokeWidth);
            paint.setColor(mStrokeColor);
            canvas.save();
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop() + getVerticalOffset(layout));
            layout.draw(canvas);
            canvas.restore();
            // The fill style must be restored, or super.onDraw would draw outlines too. The color
            // needs no reset because TextView sets it from its current text color when drawing.
            paint.setStyle(Paint.Style.FILL);
        }
        super.onDraw(canvas);
    }

    /**
     * 与 TextView 绘制文字时一样按竖直方向的 gravity 下移
     */
    private int getVerticalOffset(Layout layout) {
        int boxHeight = getMeasuredHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
        int textHeight = layout.getHeight();
        // Text taller than the box is drawn from the top.
        if (textHeight >= boxHeight) {
            return 0;
        }
        // Only BOTTOM and CENTER_VERTICAL shift the text; TOP and any other value give 0. Example:
        // height 100 with paddings 10 and 10 and centered text of 40 gives (80 - 40) / 2 = 20.
        int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        if (gravity == Gravity.BOTTOM) {
            return boxHeight - textHeight;
        } else if (gravity == Gravity.CENTER_VERTICAL) {
            return (boxHeight - textHeight) / 2;
        }
        return 0;
    }
}
