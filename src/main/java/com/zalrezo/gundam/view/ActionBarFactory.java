/*
 * Builds custom action bars for an activity. Each method hides the stock title and home icon,
 * turns on custom-view display, and installs a view. Most variants inflate a layout holding a
 * title TextView and a back RippleView, set the title, and attach click handlers that differ per
 * method. initMainActionbar instead installs a view the caller built and sets the header
 * background. The class holds no state, but every method dereferences getActionBar() directly, so
 * the activity must have an action bar.
 */
package com.zalrezo.gundam.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.view.RippleView.OnRippleCompleteListener;

public class ActionBarFactory
{

	public void initActionbarForUnRight(final Activity activity, String title,
			OnClickListener titleOnClick)
	{
		// Title and home are hidden and custom display is enabled so that only the inflated view
		// shows in the bar.
		activity.getActionBar().setDisplayShowTitleEnabled(false);
		activity.getActionBar().setDisplayShowHomeEnabled(false);
		activity.getActionBar().setDisplayShowCustomEnabled(true);
		LayoutInflater inflater = LayoutInflater.from(activity);
		// The layout is inflated with a null root, so the layout_ attributes on its root element
		// are not applied.
		View view = inflater.inflate(R.layout.actionbar_general_layout, null);
		TextView nameTv = (TextView) view.findViewById(R.id.actionbar_header_name_tv);
		RippleView backRv = (RippleView) view.findViewById(R.id.ab_back_rv);
		nameTv.setText(title);
		// Back finishes the activity only after the ripple animation completes, not on the raw
		// click.
		backRv.setOnRippleCompleteListener(new OnRippleCompleteListener()
		{

			@Override
			public void onComplete(RippleView rippleView)
			{
				activity.finish();
			}
		});
		// The title handler is optional; with null, the title area gets no listener.
		if (titleOnClick != null)
		{
			view.findViewById(R.id.ab_title_rv).setOnClickListener(titleOnClick);
		}

		activity.getActionBar().setCustomView(view);
	}

	public void initActionbarForUnRight3(final Activity activity, String title,
			OnClickListener titleOnClick)
	{
		activity.getActionBar().setDisplayShowTitleEnabled(false);
		activity.getActionBar().setDisplayShowHomeEnabled(false);
		activity.getActionBar().setDisplayShowCustomEnabled(true);
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(R.layout.actionbar_general_layout, null);
		TextView nameTv = (TextView) view.findViewById(R.id.actionbar_header_name_tv);
		RippleView backRv = (RippleView) view.findViewById(R.id.ab_back_rv);
		nameTv.setText(title);

		// Here the back button gets titleOnClick, not the title area, and it is set even when
		// null, which clears any click listener; there is no default finish.
		backRv.setOnClickListener(titleOnClick);

		activity.getActionBar().setCustomView(view);
	}

	public void initActionbarForUnRight2(final Activity activity, String title,
			OnClickListener titleOnClick)
	{
		activity.getActionBar().setDisplayShowTitleEnabled(false);
		activity.getActionBar().setDisplayShowHomeEnabled(false);
		activity.getActionBar().setDisplayShowCustomEnabled(true);
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(R.layout.actionbar_general_layout, null);
		TextView nameTv = (TextView) view.findViewById(R.id.actionbar_header_name_tv);
		RippleView backRv = (RippleView) view.findViewById(R.id.ab_back_rv);
		nameTv.setText(title);

		// Unlike initActionbarForUnRight3, a null listener is skipped, so back does nothing unless
		// a handler is passed.
		if (titleOnClick != null)
		{
			backRv.setOnClickListener(titleOnClick);
		}

		activity.getActionBar().setCustomView(view);
	}

	public void initActionbarForStatistics(final Activity activity, String title,
			OnClickListener titleOnClick)
	{
		activity.getActionBar().setDisplayShowTitleEnabled(false);
		activity.getActionBar().setDisplayShowHomeEnabled(false);
		activity.getActionBar().setDisplayShowCustomEnabled(true);
		LayoutInflater inflater = LayoutInflater.from(activity);
		// The wiring matches initActionbarForUnRight but uses the statistics layout. That layout
		// must also contain ab_back_rv, ab_title_rv and the title TextView, or findViewById
		// returns null and the calls below fail.
		View view = inflater.inflate(R.layout.actionbar_statistics_layout, null);
		TextView nameTv = (TextView) view.findViewById(R.id.actionbar_header_name_tv);
		RippleView backRv = (RippleView) view.findViewById(R.id.ab_back_rv);
		nameTv.setText(title);
		backRv.setOnRippleCompleteListener(new OnRippleCompleteListener()
		{

			@Override
			public void onComplete(RippleView rippleView)
			{
				activity.finish();
			}
		});
		if (titleOnClick != null)
		{
			view.findViewById(R.id.ab_title_rv).setOnClickListener(titleOnClick);
		}

		activity.getActionBar().setCustomView(view);
	}

	public void initMainActionbar(final Activity activity, View view)
	{
		activity.getActionBar().setDisplayShowTitleEnabled(false);
		activity.getActionBar().setDisplayShowHomeEnabled(false);
		activity.getActionBar().setDisplayShowCustomEnabled(true);
		// The caller's view is installed as it is, with whatever listeners it already has; the
		// header background is then replaced with bg_head.
		activity.getActionBar().setCustomView(view);
		activity.getActionBar().setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_head));
	}
	
	/**
	 * 带返回按钮和标题的actionbar
	 * @param activity
	 * @param title 标题文字
	 * @param titleOnClick 标题回调
	 * @param backOnClick 向左按钮
	 */
	public void initActionbarForSumAct(final Activity activity, String title, OnClickListener titleOnClick, OnClickListener backOnClick)
	{
		activity.getActionBar().setDisplayShowTitleEnabled(false);
		activity.getActionBar().setDisplayShowHomeEnabled(false);
		activity.getActionBar().setDisplayShowCustomEnabled(true);
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(R.layout.actionbar_general_layout, null);
		TextView nameTv = (TextView) view.findViewById(R.id.actionbar_header_name_tv);
		RippleView backRv = (RippleView) view.findViewById(R.id.ab_back_rv);
		
		nameTv.setText(title);
		
		// Back and title handlers are independent and each is optional; passing null for
		// backOnClick leaves back with no action.
		if (backOnClick != null)
		{
			backRv.setOnClickListener(backOnClick);
		}
		
		if (titleOnClick != null)
		{
			view.findViewById(R.id.ab_title_rv).setOnClickListener(titleOnClick);
		}
		activity.getActionBar().setCustomView(view);
	}
	
	/**
	 * 带三个按钮的actionbar
	 * @param activity
	 * @param title 标题文字
	 * @param right 右按钮文字
	 * @param titleOnClick 标题回调
	 * @param backOnClick 向左按钮
	 * @param renOnClick 右按钮回调
	 */
	public void initActionbarForSumAct_3(final Activity activity, String title, String right, OnClickListener titleOnClick, OnClickListener backOnClick, OnClickListener renOnClick)
	{
		activity.getActionBar().setDisplayShowTitleEnabled(false);
		activity.getActionBar().setDisplayShowHomeEnabled(false);
		activity.getActionBar().setDisplayShowCustomEnabled(true);
		LayoutInflater inflater = LayoutInflater.from(activity);
		// Uses the three-button layout, which adds the right-hand TextView
		// actionbar_header_right_btn1.
		View view = inflater.inflate(R.layout.actionbar_general_3_layout, null);
		TextView nameTv = (TextView) view.findViewById(R.id.actionbar_header_name_tv);
		TextView rightTV = (TextView) view.findViewById(R.id.actionbar_header_right_btn1);
		RippleView backRv = (RippleView) view.findViewById(R.id.ab_back_rv);
		
		nameTv.setText(title);
		// The right text is always set; passing null shows an empty button.
		rightTV.setText(right);
		
		if (backOnClick != null)
		{
			backRv.setOnClickListener(backOnClick);
		}
		
		// Each of the three handlers is attached only when non-null, so any of them can be omitted
		// independently.
		if (renOnClick != null)
		{
			rightTV.setOnClickListener(renOnClick);
		}

		if (titleOnClick != null)
		{
			view.findViewById(R.id.ab_title_rv).setOnClickListener(titleOnClick);
		}

		activity.getActionBar().setCustomView(view);
	}

}
