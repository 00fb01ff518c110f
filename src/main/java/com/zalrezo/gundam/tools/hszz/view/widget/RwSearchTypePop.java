/*
 * Shows a small fixed-size popup with three search type choices. A tap stores the choice in the
 * public type field and, when a callback was given, passes the tapped view to CallBack.callBack
 * and closes the popup. Every dismissal, including the one from the back key, then calls
 * CallBack.dismiss.
 */
package com.zalrezo.gundam.tools.hszz.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.util.ScreenUtil;

/**
 * 皇室战争搜索类型
 */
public class RwSearchTypePop extends PopupWindow implements View.OnClickListener{
    private TextView mAllTv;
    private TextView mPlayerv;
    private TextView mTribeTv;

    public int type;


    private CallBack mCallBack;

    /**
     * PopupWindow's no-argument constructor runs first, and the callback is stored only after
     * initPop, so no callback fires during setup.
     */
    public RwSearchTypePop(Context context,CallBack callBack){
        initPop(context);
        this.mCallBack = callBack;
    }

    @SuppressLint("InflateParams")
    private void initPop(Context context){
        View rootView = LayoutInflater.from(context).inflate(R.layout.rw_search_type_pop, null);
        mAllTv = (TextView)rootView.findViewById(R.id.rw_search_type_all_tv);
        mPlayerv = (TextView)rootView.findViewById(R.id.rw_search_type_player_tv);
        mTribeTv = (TextView)rootView.findViewById(R.id.rw_search_type_tribe_tv);
        mAllTv.setOnClickListener(this);
        mPlayerv.setOnClickListener(this);
        mTribeTv.setOnClickListener(this);

        setContentView(rootView);
        setWidth(ScreenUtil.dip2px(context, 74));
        setHeight(ScreenUtil.dip2px(context, 120));
        setOutsideTouchable(false);
        setFocusable(true);

        // The content view must hold focus to receive key events, so that the back key reaches the
        // listener below and closes the popup.
        rootView.setFocusable(true); // 这个很重要
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Sets 0 for mAllTv, 1 for mPlayerv and 2 for mTribeTv; any other id leaves type
        // unchanged. type is set before callBack runs, so the callback can read it.
        int id = v.getId();
        if(id == mAllTv.getId()){
            type = 0;
        }else if(id == mPlayerv.getId()){
            type = 1;
        }else if(id == mTribeTv.getId()){
            type = 2;
        }

        // Without a callback, the popup stays open after a tap.
        if(null != mCallBack){
            mCallBack.callBack(v);
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if(null != mCallBack){
            mCallBack.dismiss();
        }
    }

    public interface CallBack{
        void callBack(View v);
        void dismiss();
    }
}
