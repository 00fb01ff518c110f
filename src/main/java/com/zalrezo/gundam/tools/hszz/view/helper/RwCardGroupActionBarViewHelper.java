/*
 * Handles the two action-bar buttons of the card-group detail screen: search opens
 * RwSearchActivity and back finishes the screen. The constructor looks up both buttons in the
 * given view and routes their clicks to onClick.
 */
package com.zalrezo.gundam.tools.hszz.view.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.tools.hszz.view.activity.RwSearchActivity;

/**
 *@Description: 卡组详细的列表 intent 的ActionBar的帮助类
 */
public class RwCardGroupActionBarViewHelper implements View.OnClickListener {

    /**
     * Used both to start the search screen and, cast to Activity, to finish it. It must therefore
     * be an Activity for back to work.
     */
    private Context mContext;
    // 搜索
    private ImageView mSearchIv;
    // 返回
    private ImageView mBackTv;

    /**
     * Both buttons must exist in the view, since their listeners are set right away.
     */
    public RwCardGroupActionBarViewHelper(Context context, View view) {
        mContext = context;
        mBackTv = (ImageView) view.findViewById(R.id.btn_back);
        mSearchIv = (ImageView) view.findViewById(R.id.search);
        mBackTv.setOnClickListener(this);
        mSearchIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by view id, so the two buttons need different ids.
        int id = v.getId();
        if (id == mSearchIv.getId()) {
            // 启动搜索界面
            Intent intent = new Intent(mContext, RwSearchActivity.class);
            // The search screen is started on top of this one, which stays open.
            mContext.startActivity(intent);
        } else if (id == mBackTv.getId()) {
            // 关闭当前界面
            ((Activity) mContext).finish();
        }
    }
}
