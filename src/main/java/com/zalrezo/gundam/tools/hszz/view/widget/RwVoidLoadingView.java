/*
 * Spins an icon while it is on screen: the XML constructor loads the rotation animation, attaching
 * to a window sets it on the view, and detaching clears it.
 */
package com.zalrezo.gundam.tools.hszz.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.zalrezo.gundam.R;

/**
 * 带旋转动画的加载图标
 */
public class RwVoidLoadingView extends ImageView {

    protected Animation rotateAnimation;

    public RwVoidLoadingView(Context context) {
        super(context);
    }

    /**
     * Only this constructor loads the animation; a view made with the Context-only constructor has
     * none and stays still.
     */
    public RwVoidLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.downing_animation);
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An animation loaded this way has no fixed start time, so it begins on the next draw of
        // the view.
        setAnimation(rotateAnimation);
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearAnimation();
    }
}
