// Stand-in for the kaopu core library's Activity with init hooks (no registry serves that library).
package com.kaopu.core.basecontent.base;

import android.view.View;
import android.view.ViewGroup;

/**
 * 子类在 onCreate 里 setContentView 后，依次调用 initActionBar、initView、initData、initListener。
 * onCreate 本身不加内容，所以子类可以在 super.onCreate 之后 requestWindowFeature。
 */
public abstract class BaseActionbarActivity extends BaseActivity {

    public abstract void initActionBar();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        init();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        init();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        init();
    }

    private void init() {
        initActionBar();
        initView();
        initData();
        initListener();
    }
}
