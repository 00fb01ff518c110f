/*
 * Displays one card group in full screen, built from a RwCardGroupAdapterDeckIDListBean passed in
 * the starting Intent. initData divides the page among three helpers: the content helper gets the
 * bean's ID and category ID, the action bar helper gets its layout, and the top helper gets the
 * whole bean.
 */
package com.zalrezo.gundam.tools.hszz.view.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.tools.hszz.bean.RwCardGroupAdapterDeckIDListBean;
import com.zalrezo.gundam.tools.hszz.view.helper.RwCardGroupActionBarViewHelper;
import com.zalrezo.gundam.tools.hszz.view.helper.RwCardGroupContentViewHelper;
import com.zalrezo.gundam.tools.hszz.view.helper.RwCardGroupTopViewHelper;
import com.kaopu.core.basecontent.base.BaseActionbarActivity;

public class RwCardGroupActivity extends BaseActionbarActivity {
    private RwCardGroupActionBarViewHelper mActionbarViewHelper;
    private RwCardGroupContentViewHelper mSimilarContentViewHelper;
    private RwCardGroupTopViewHelper mSimilarTopViewHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws when the feature
        // is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.rw_card_group_detail_fight);
    }

    @Override
    public void initActionBar() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The extra is keyed by the bean's simple class name, and the caller must supply it. If it
        // is missing, info is null and the next line fails.
        RwCardGroupAdapterDeckIDListBean info = getIntent().getParcelableExtra(RwCardGroupAdapterDeckIDListBean.class.getSimpleName());
        mSimilarContentViewHelper = new RwCardGroupContentViewHelper(this, findViewById(R.id.card_group_content_ly)
                , info.getID(), info.getCategoryID());
        mActionbarViewHelper = new RwCardGroupActionBarViewHelper(this, findViewById(R.id.ab_ly));
        mSimilarTopViewHelper = new RwCardGroupTopViewHelper();
        mSimilarTopViewHelper.setView(findViewById(R.id.card_group_top_ly));
        mSimilarTopViewHelper.setData(info);
    }

    @Override
    public void initListener() {

    }
}
