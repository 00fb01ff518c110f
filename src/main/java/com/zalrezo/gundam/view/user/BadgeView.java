/*
 * Shows a small rounded red label over the top-right corner of another view. The constructor
 * styles the label and, if given a target, puts a FrameLayout in the target's place in its parent;
 * the FrameLayout holds the target and then the label, so the label is drawn above it. The label
 * starts GONE. show() sets its corner gravity and margins and makes it visible, hide() makes it
 * GONE, and the private isShown flag records which of the two ran last.
 */
package com.zalrezo.gundam.view.user;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 显示在目标控件右上角的红色角标。构造时把目标控件包进一个FrameLayout(占用目标原来的位置和
 * 布局参数)，角标放在其中，默认隐藏；show()/hide()显示和隐藏。
 */
public class BadgeView extends TextView
{
    private static final int DEFAULT_BADGE_COLOR = Color.parseColor("#FF3B30");
    private static final int DEFAULT_MARGIN_DIP = 5;
    private static final int DEFAULT_CORNER_RADIUS_DIP = 8;

    /**
     * Gap in pixels between the label and the target's right edge (H) and top edge (V). Both start
     * at 5 dip, which is 10 px at density 2.0.
     */
    private int badgeMarginH;
    private int badgeMarginV;
    private boolean isShown;

    public BadgeView(Context context, View target)
    {
        super(context);
        init();
        if (target != null)
        {
            applyTo(target);
        }
    }

    private void init()
    {
        // dipToPixels truncates, so at density 1.5 the 5 dip margin becomes 7 px rather than 7.5.
        badgeMarginH = dipToPixels(DEFAULT_MARGIN_DIP);
        badgeMarginV = badgeMarginH;
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        int padding = dipToPixels(2);
        setPadding(padding, 0, padding, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(DEFAULT_BADGE_COLOR);
        background.setCornerRadius(dipToPixels(DEFAULT_CORNER_RADIUS_DIP));
        setBackgroundDrawable(background);
        // The label is hidden until show() is called, and the flag matches that visibility.
        isShown = false;
        setVisibility(View.GONE);
    }

    private void applyTo(View target)
    {
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        ViewParent parent = target.getParent();
        // The container takes the target's index and layout params, so the parent lays it out
        // exactly where the target was. The target is removed first because a view can have only
        // one parent.
        FrameLayout container = new FrameLayout(getContext());
        ViewGroup group = (ViewGroup) parent;
        int index = group.indexOfChild(target);
        group.removeView(target);
        group.addView(container, index, lp);
        // 目标在容器中保持原来的宽高并居中，角标的边距不会挤动目标
        int width = lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        container.addView(target, new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
        // The label is added after the target, so it is drawn on top of it.
        container.addView(this);
        group.invalidate();
    }

    /**
     * @param horizontal 距目标右边的距离(px)
     * @param vertical 距目标上边的距离(px)
     */
    public void setBadgeMargin(int horizontal, int vertical)
    {
        badgeMarginH = horizontal;
        badgeMarginV = vertical;
        // While the label is hidden only the fields change, and the next show() applies them.
        if (isShown)
        {
            applyLayoutParams();
        }
    }

    public void show()
    {
        // Layout params are set before the label becomes visible, so it first appears already in
        // the corner.
        applyLayoutParams();
        setVisibility(View.VISIBLE);
        isShown = true;
    }

    public void hide()
    {
        setVisibility(View.GONE);
        isShown = false;
    }

    /**
     * 角标是否处于显示状态
     */
    @Override
    public boolean isShown()
    {
        // This overrides View.isShown, so it reports only the show()/hide() state, not whether
        // ancestors are visible or the view is attached.
        return isShown;
    }

    private void applyLayoutParams()
    {
        ViewGroup.LayoutParams old = getLayoutParams();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Any width and height already set on the label are kept; only gravity and margins are
        // replaced.
        if (old != null)
        {
            lp.width = old.width;
            lp.height = old.height;
        }
        lp.gravity = Gravity.RIGHT | Gravity.TOP;
        // Only top and right margins are set, to match the top-right gravity.
        lp.setMargins(0, badgeMarginV, badgeMarginH, 0);
        setLayoutParams(lp);
    }

    private int dipToPixels(int dip)
    {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                getResources().getDisplayMetrics());
    }
}
