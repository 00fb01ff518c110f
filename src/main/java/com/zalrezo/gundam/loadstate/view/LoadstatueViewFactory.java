/*
 * Inflates the loading, failed and empty state pages, plus variants with a different text, button
 * or background, and attaches their click handlers. Every page goes through inflate(), which uses
 * the content view's parent only to build layout params. Callers such as BaseLoadStateActivity
 * must add the returned view themselves.
 */
package com.zalrezo.gundam.loadstate.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.gundam.R;

/**
 * 加载状态页(加载中、加载失败、空数据)的工厂。状态页按内容控件的父布局生成布局参数，
 * 以便放在内容控件的位置上。
 */
public class LoadstatueViewFactory
{

    /**
     * 加载中
     */
    public static View getLoadingView(Context context, View contentView)
    {
        return inflate(context, contentView, R.layout.loadstate_loading_layout);
    }

    /**
     * 加载失败，点击重试
     */
    public static View getLoadFailedView(Context context, View contentView, OnClickListener retry)
    {
        View view = inflate(context, contentView, R.layout.loadstate_failed_layout);
        // The whole page is the click target, so a tap anywhere triggers the retry.
        view.setOnClickListener(retry);
        return view;
    }

    /**
     * 空数据，点击重新加载
     */
    public static View getEmptyView(Context context, View contentView, OnClickListener retry)
    {
        View view = inflate(context, contentView, R.layout.loadstate_empty_layout);
        view.setOnClickListener(retry);
        return view;
    }

    /**
     * 脚本列表为空：提示并给出"去发现"按钮
     */
    public static View getEmptyViewNewRun(Context context, View contentView, OnClickListener toFind)
    {
        View view = inflate(context, contentView, R.layout.loadstate_empty_layout);
        ((TextView) view.findViewById(R.id.loadstate_empty_tv)).setText(R.string.loadstate_empty_new_run);
        TextView btn = (TextView) view.findViewById(R.id.loadstate_empty_btn);
        btn.setText(R.string.loadstate_to_find);
        // The button is made visible here; getEmptyView leaves it as the layout declares it.
        btn.setVisibility(View.VISIBLE);
        btn.setOnClickListener(toFind);
        return view;
    }

    /**
     * 皇室战争工具页的加载中
     */
    public static View getLoadingViewRw(Context context, View contentView)
    {
        // These variants are built on the plain pages and only override the background and, for
        // the empty page, the message text.
        View view = getLoadingView(context, contentView);
        view.setBackgroundResource(R.color.loadstate_rw_bg);
        return view;
    }

    /**
     * 皇室战争工具页的空数据/加载失败，点击重试
     */
    public static View getEmptyViewRw(Context context, View contentView, OnClickListener retry)
    {
        View view = getEmptyView(context, contentView, retry);
        view.setBackgroundResource(R.color.loadstate_rw_bg);
        ((TextView) view.findViewById(R.id.loadstate_empty_tv)).setText(R.string.loadstate_empty_rw);
        return view;
    }

    private static View inflate(Context context, View contentView, int layout)
    {
        // With no content view or no ViewGroup parent, the page inflates without a parent, and the
        // layout_ attributes of its root are dropped. attachToRoot is false, so the caller still
        // adds the view.
        ViewGroup parent = contentView != null && contentView.getParent() instanceof ViewGroup
                ? (ViewGroup) contentView.getParent() : null;
        return LayoutInflater.from(context).inflate(layout, parent, false);
    }
}
