/*
 * A RelativeLayout that draws a translucent filled circle growing from the touch point on each
 * click. onTouchEvent records the ACTION_DOWN position, and performClick starts a ValueAnimator
 * whose updates set mRadius and invalidate. onDraw paints the circle beneath the child views. The
 * completion listener fires as soon as the click happens, alongside any OnClickListener, not when
 * the animation ends.
 */
package com.zalrezo.gundam.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 点击时从按下的位置扩散出水波纹的RelativeLayout。点击后回调OnRippleCompleteListener
 * (以及普通的OnClickListener)，水波纹动画同时绘制。
 */
public class RippleView extends RelativeLayout
{
	private static final int RIPPLE_DURATION = 300;
	private static final int RIPPLE_COLOR = 0x33000000;

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * -1 marks that no touch was recorded; startRipple then centres the ripple in the view.
	 */
	private float mTouchX = -1;
	private float mTouchY = -1;
	private float mRadius;
	private ValueAnimator mAnimator;
	private OnRippleCompleteListener mOnCompletionListener;

	public interface OnRippleCompleteListener
	{
		void onComplete(RippleView rippleView);
	}

	public RippleView(Context context)
	{
		super(context);
		init();
	}

	public RippleView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public RippleView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}

	private void init()
	{
		// A ViewGroup skips onDraw by default; clearing the flag lets the circle be painted.
		setWillNotDraw(false);
		setClickable(true);
		mPaint.setColor(RIPPLE_COLOR);
		mPaint.setStyle(Paint.Style.FILL);
	}

	public void setOnRippleCompleteListener(OnRippleCompleteListener listener)
	{
		mOnCompletionListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			mTouchX = event.getX();
			mTouchY = event.getY();
		}
		// Calling super keeps normal click handling, which is what leads to performClick.
		return super.onTouchEvent(event);
	}

	@Override
	public boolean performClick()
	{
		boolean handled = super.performClick();
		startRipple();
		if (mOnCompletionListener != null)
		{
			mOnCompletionListener.onComplete(this);
			// A registered completion listener makes the click count as handled even with no
			// OnClickListener.
			handled = true;
		}
		return handled;
	}

	private void startRipple()
	{
		if (mTouchX < 0)
		{
			mTouchX = getWidth() / 2f;
			mTouchY = getHeight() / 2f;
		}
		// The radius reaches the farthest corner: a 200x100 view touched at (50, 20) gives
		// hypot(150, 80) = 170.
		float maxRadius = (float) Math.hypot(Math.max(mTouchX, getWidth() - mTouchX),
				Math.max(mTouchY, getHeight() - mTouchY));
		if (mAnimator != null)
		{
			// Cancelling the previous animator stops its updates, so two animations do not both
			// write mRadius.
			mAnimator.cancel();
		}
		mAnimator = ValueAnimator.ofFloat(0, maxRadius);
		mAnimator.setDuration(RIPPLE_DURATION);
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate(ValueAnimator animation)
			{
				mRadius = (Float) animation.getAnimatedValue();
				// On the last frame the circle is cleared and the touch point reset, so a later
				// click with no recorded touch starts from the centre.
				if (animation.getAnimatedFraction() >= 1f)
				{
					mRadius = 0;
					mTouchX = -1;
				}
				invalidate();
			}
		});
		mAnimator.start();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (mRadius > 0)
		{
			canvas.drawCircle(mTouchX, mTouchY, mRadius, mPaint);
		}
	}
}
