/*
 * Search screen that reads a keyword from an EditText and passes it, with a search type, to the
 * embedded RwSearchView. A search starts from the search button or from the keyboard's send or
 * Enter action; both log an analytics event and run loadData. A popup opened from the type label
 * sets the label text. Its showing and dismissal swap the search bar's background between two
 * drawables.
 */
package com.zalrezo.gundam.tools.hszz.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.manager.UMManager;
import com.zalrezo.gundam.tools.hszz.view.RwSearchView;
import com.zalrezo.gundam.tools.hszz.view.widget.RwSearchTypePop;
import com.zalrezo.util.KeyboardUtil;
import com.zalrezo.util.ScreenUtil;
import com.zalrezo.util.ToastUtil;
import com.kaopu.core.basecontent.base.BaseActionbarActivity;

/**
 * 搜索页面
 */

public class RwSearchActivity extends BaseActionbarActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    private ImageView mBackBtn;
    private RwSearchView mSearchView;
    private ImageView mSearchBtn;
    private TextView mCancleTv;
    private EditText mKeyEt;
    private TextView mTypeTv;
    private LinearLayout mFirstLy;
    /**
     * Created on the first tap of the type label and kept afterwards. While it is null, searches
     * use type 0.
     */
    private RwSearchTypePop mPop;
    private LinearLayout mLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.rw_royalwar_search);
    }

    @Override
    public void initActionBar() {

    }

    @Override
    public void initView() {
        mSearchView = (RwSearchView) findViewById(R.id.rw_searchview);
        mSearchBtn = (ImageView) findViewById(R.id.rw_search_btn);
        mBackBtn = (ImageView) findViewById(R.id.btn_back);
        mCancleTv = (TextView) findViewById(R.id.rw_search_cancle_tv);
        mKeyEt = (EditText) findViewById(R.id.rw_search_key_et);
        mTypeTv = (TextView) findViewById(R.id.rw_search_type_tv);
        mLayout = (LinearLayout) findViewById(R.id.rw_search_ly);
        mFirstLy = (LinearLayout) findViewById(R.id.rw_search_first_ly);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mSearchBtn.setOnClickListener(this);
        mBackBtn.setOnClickListener(this);
        mCancleTv.setOnClickListener(this);
        mTypeTv.setOnClickListener(this);
        mKeyEt.setOnEditorActionListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == mBackBtn.getId()) {
            finish();
        } else if (id == mSearchBtn.getId()) {
            loadData();
            UMManager.getInstance().onEvent(this, "HszzSearchClick ");
        } else if (id == mCancleTv.getId()) {
            mKeyEt.setText("");
        } else if (id == mTypeTv.getId()) {
            // Tapping the label toggles the popup. The bar background is changed before showing,
            // and the popup's dismiss callback sets it back.
            if (mPop == null) {
                mPop = new RwSearchTypePop(this, mCallBack);
            }
            if (!mPop.isShowing()) {
                mLayout.setBackgroundResource(R.drawable.rw_bg_search1);
                // The popup drops below mLayout, shifted up by 1dp converted to pixels with
                // ScreenUtil.dip2px.
                mPop.showAsDropDown(mLayout, 0, -ScreenUtil.dip2px(this, 1));
            } else {
                mPop.dismiss();
            }
        }
    }

    /**
     * Hides the keyboard, then trims the text. A key that is empty or only spaces shows a toast
     * and sends nothing. A non-empty key hides mFirstLy and passes the popup's current type, or 0
     * when the popup was never opened, to RwSearchView.loadData.
     */
    private void loadData() {
        KeyboardUtil.keyboardHide(this);
        String key = mKeyEt.getText().toString().trim();
        if (key != null && !key.equals("")) {
            mFirstLy.setVisibility(View.GONE);
            if (mPop != null) {
                mSearchView.loadData(mPop.type, key);
            } else {
                mSearchView.loadData(0, key);
            }
        } else {
            ToastUtil.showToast(this, "搜索关键字不能为空");
        }
    }

    private RwSearchTypePop.CallBack mCallBack = new RwSearchTypePop.CallBack() {
        @Override
        public void callBack(View v) {
            // The chosen item is cast to TextView and its text is copied into the label; the type
            // value itself is read later from mPop.type.
            TextView mView = (TextView) v;
            mTypeTv.setText(mView.getText());
        }

        @Override
        public void dismiss() {
            mLayout.setBackgroundResource(R.drawable.rw_bg_search);
        }
    };

    /**
     * For IME actions the event may be null, hence the null check. Returning true consumes the
     * action, so the editor does not handle it further.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            UMManager.getInstance().onEvent(this, "HszzSearchClick ");
            loadData();
            return true;
        }
        return false;
    }
}
