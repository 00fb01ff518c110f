/*
 * Hub screen that switches among three panels: a fight ViewPager, a recommendation web view and a
 * card group view, each with a button marked selected to match. All clicks go through mClick,
 * which shows one panel and sets the selected state of all three buttons. The search icon opens
 * RwSearchActivity. The back button calls exit. The hardware back key first closes the card group
 * panel's "more" view when that panel has reported it open, and only then calls exit. exit chooses
 * where to go from an Intent extra.
 */
package com.zalrezo.gundam.tools.hszz.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.tools.hszz.view.RwCardGroupAdapterView;
import com.zalrezo.gundam.tools.hszz.view.RwCardRecommonWebView;
import com.zalrezo.gundam.tools.hszz.view.RwFightViewPager;
import com.zalrezo.gundam.tools.hszz.util.RwConstants;
import com.zalrezo.gundam.tools.hszz.util.RwUtil;
import com.zalrezo.gundam.tools.hszz.view.widget.RwOptionChannelDialog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.view.index.IndexListView;
import com.zalrezo.gundam.view.search.SearchView;
import com.kaopu.core.basecontent.base.BaseActionbarActivity;

/**
 * 皇室战争集合页面
 *
 */
public class RwMainActivity extends BaseActionbarActivity {
    private ImageView mSearchIv,mBackTv;
    private TextView mRecommendBtn, mFightBtn, carGroupAdpterBtn;
    private View mWebView;
    private RwFightViewPager mViewPager;
    private RwCardGroupAdapterView cardGroupAdapterView;
    /**
     * Tracks the card group panel's "more" view. The panel's showMore callback sets it, and the
     * back key clears it after hiding that view.
     */
    private boolean isshowMore;

    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == mSearchIv.getId()) {
                Intent intent = new Intent(RwMainActivity.this, RwSearchActivity.class);
                startActivity(intent);
            } else if (id == mFightBtn.getId()) {
                // Every tab branch sets the visibility of all three panels and the selected state
                // of all three buttons, so after any tab tap exactly one panel and one button are
                // active.
                mViewPager.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
                cardGroupAdapterView.setVisibility(View.GONE);
                mFightBtn.setSelected(true);
                mRecommendBtn.setSelected(false);
                carGroupAdpterBtn.setSelected(false);
            } else if (id == mRecommendBtn.getId()) {
                mViewPager.setVisibility(View.GONE);
                cardGroupAdapterView.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
                mFightBtn.setSelected(false);
                mRecommendBtn.setSelected(true);
                carGroupAdpterBtn.setSelected(false);
            } else if (id == carGroupAdpterBtn.getId()) {
                mViewPager.setVisibility(View.GONE);
                mWebView.setVisibility(View.GONE);
                cardGroupAdapterView.setVisibility(View.VISIBLE);
                // firstdata is called every time this tab is chosen, not only the first time.
                cardGroupAdapterView.firstdata();
                mFightBtn.setSelected(false);
                mRecommendBtn.setSelected(false);
                carGroupAdpterBtn.setSelected(true);
            } else if (id == mBackTv.getId()) {
                    // The back button calls exit directly, even while the "more" view is open;
                    // only the hardware back key closes that view first.
                    exit();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.rw_main_ly);
    }

    @Override
    public void initActionBar() {

    }

    @Override
    public void initView() {
        mViewPager = (RwFightViewPager) findViewById(R.id.rw_fight_vp);
        cardGroupAdapterView = (RwCardGroupAdapterView) findViewById(R.id.rw_car_group_adapter);
        mWebView = findViewById(R.id.rw_wv);
        mSearchIv = (ImageView) findViewById(R.id.search);
        mFightBtn = (TextView) findViewById(R.id.rw_fight_btn);
        mRecommendBtn = (TextView) findViewById(R.id.rw_recommend_btn);
        carGroupAdpterBtn = (TextView) findViewById(R.id.rw_car_group_adpter_btn);
        mBackTv = (ImageView) findViewById(R.id.btn_back);

        // Only the button states are set here; which panel is visible at start comes from the
        // layout itself.
        mFightBtn.setSelected(true);
        mRecommendBtn.setSelected(false);
        carGroupAdpterBtn.setSelected(false);
    }

    @Override
    public void initData() {
        // 没有安装皇室战争(任一渠道包)时, 弹出渠道包下载
        if (RwUtil.getChannel(this, RwConstants.HSZZ_PACKAGENAME).isEmpty()) {
            new RwOptionChannelDialog(this).show();
        }
    }

    @Override
    public void initListener() {
        mSearchIv.setOnClickListener(mClick);
        mRecommendBtn.setOnClickListener(mClick);
        carGroupAdpterBtn.setOnClickListener(mClick);
        mFightBtn.setOnClickListener(mClick);
        mBackTv.setOnClickListener(mClick);
        cardGroupAdapterView.setShowMoreListener(new RwCardGroupAdapterView.isShowMoreListener() {
            @Override
            public void showMore(boolean isshowMore) {
                RwMainActivity.this.isshowMore = isshowMore;
            }
        });
    }

    /**
     * mWebView is cast to RwCardRecommonWebView here, so the rw_wv view in the layout must be of
     * that type.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((RwCardRecommonWebView) mWebView).onDestory();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: it either closes the "more" view or calls exit, and never
        // reaches the default handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isshowMore) {
                cardGroupAdapterView.hideMoreView();
                isshowMore = false;
            } else {
                exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // The extra defaults to 2. A value of 1 opens the main activity, showing IndexListView
        // when isLoginV70 is true and SearchView otherwise, then finishes. A value of 2 only
        // finishes. Any other value leaves this activity open.
        int from = getIntent().getIntExtra(MyValues.getInstance().TO_AD_FROM_WHERE, 2);
        if (from == 1) {
            String viewName = SearchView.class.getName();
            if(LoginManager.getInstance().isLoginV70()){
                viewName = IndexListView.class.getName();
            }
            IntentUtil.toGunDamMainActivity(RwMainActivity.this,viewName);
            finish();
        }else if (from == 2) {
            finish();
        }
    }
}
