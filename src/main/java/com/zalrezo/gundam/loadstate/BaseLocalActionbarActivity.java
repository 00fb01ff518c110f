/*
 * Base activity whose setContentView(int) inflates the layout and then runs the subclass setup
 * hooks in a fixed order, so each hook can rely on the views and data set up by the hooks before
 * it.
 */
package com.zalrezo.gundam.loadstate;

import android.app.Activity;

/**
 * 带ActionBar的基础Activity：setContentView(int)之后依次调用
 * initView()、initData()、initListener()、initActionBar()。
 */
public abstract class BaseLocalActionbarActivity extends Activity
{

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        initView();
        onViewCreated();
        initData();
        initListener();
        initActionBar();
    }

    /**
     * initView之后、initData之前调用，子类可在此取得已初始化的控件
     */
    protected void onViewCreated()
    {
    }

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    public abstract void initActionBar();
}
