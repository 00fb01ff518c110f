/*
 * Supplies the loading, failed and empty state views for a load-state layout, each built by
 * LoadstatueViewFactory around mContentView. The failed and empty views both retry the load by
 * calling firstdata() when tapped.
 */
package com.zalrezo.gundam.tools.hszz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.kaopu.core.basecontent.loadstate.LoadstateHttpRelativityLayout;

public abstract class LocalLoadstateRelative extends LoadstateHttpRelativityLayout
{
	public LocalLoadstateRelative(Context context)
	{
		super(context);
	}

	public LocalLoadstateRelative(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public View getLoadingView()
	{
		// Every state view wraps mContentView, so while it is still unset each getter returns
		// null.
		if (mContentView != null)
		{
			return LoadstatueViewFactory.getLoadingViewRw(getContext(), mContentView);
		}
		else
		{
			return null;
		}
	}

	@Override
	public View getLoadFailedView()
	{
		if (mContentView != null)
		{
			// The failed view uses the same factory method as the empty view, so both look alike
			// and both retry through firstdata().
			return LoadstatueViewFactory.getEmptyViewRw(getContext(), mContentView, new OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					firstdata();
				}
			});
		}
		else
		{
			return null;
		}
	}

	@Override
	public View getEmptyView()
	{
		if (mContentView != null)
		{
			return LoadstatueViewFactory.getEmptyViewRw(getContext(), mContentView, new OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					firstdata();
				}
			});
		}
		else
		{
			return null;
		}
	}

	@Override
	public void invalidateViews()
	{

	}
}
