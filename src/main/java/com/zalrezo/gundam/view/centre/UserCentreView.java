/*
 * Shows the logged-in user's centre page. It fills in the name, the VIP expiry and the
 * unread-message count from LoginManager, plus a new-game dot driven by IS_HAVE_NEW_GAME in
 * preferences. Taps on each row go to that row's activity or to logout. initView inflates the
 * layout and caches the views, so initListener and loadData depend on it having run first.
 * loadData can be called again at any time to refresh.
 */
package com.zalrezo.gundam.view.centre;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.MyMessageActivity;
import com.zalrezo.gundam.activity.ScriptNewRunActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.LoginResultInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.vip.view.activity.VipInsureScheduleActivity;
import com.zalrezo.gundam.vip.view.activity.VipPayRecordsActivity;
import com.kaopu.core.basecontent.base.BaseRelativeLayout;
import com.kaopu.core.basecontent.loadstate.inf.ILazyLoad;

/**
 * 我的：用户名、消息数，收藏、消息、交易明细、账号保险进度的入口，退出登录
 */
public class UserCentreView extends BaseRelativeLayout implements ILazyLoad, View.OnClickListener {

    private TextView mNameTv;
    private TextView mVipTv;
    private TextView mMsgNumTv;
    // 有新游戏时收藏入口左边的红点
    private View mGameRedImg;

    public UserCentreView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        // Inflating with this view as parent adds the layout as a child, so the ids below are
        // found inside it.
        LayoutInflater.from(getContext()).inflate(R.layout.user_centre_view, this);
        mNameTv = (TextView) findViewById(R.id.user_centre_name_tv);
        mVipTv = (TextView) findViewById(R.id.user_centre_vip_tv);
        mMsgNumTv = (TextView) findViewById(R.id.user_centre_msg_num_tv);
        mGameRedImg = findViewById(R.id.user_centre_game_red_img);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        findViewById(R.id.user_centre_collect_rl).setOnClickListener(this);
        findViewById(R.id.user_centre_message_rl).setOnClickListener(this);
        findViewById(R.id.user_centre_pay_record_rl).setOnClickListener(this);
        findViewById(R.id.user_centre_insure_rl).setOnClickListener(this);
        findViewById(R.id.user_centre_logout_btn).setOnClickListener(this);
    }

    @Override
    public boolean firstdata() {
        // Fills the views from login data already held in LoginManager, then returns true; no
        // request is made here.
        loadData();
        return true;
    }

    /**
     * 刷新用户信息
     */
    @Override
    public void loadData() {
        LoginResultInfo info = LoginManager.getInstance().getmInfo();
        // A null or empty nick name falls back to the login user name.
        mNameTv.setText(info.getNickName() != null && info.getNickName().length() > 0 ? info.getNickName()
                : info.getUserName());
        // The VIP line appears only when getIsVip() is 1; any other value clears it.
        mVipTv.setText(info.getIsVip() == 1
                ? getContext().getString(R.string.user_centre_vip, info.getVIPExpireTime()) : "");
        // getMsgNum must hold a decimal integer string; parseInt throws NumberFormatException on
        // null or other text.
        int msgNum = Integer.parseInt(LoginManager.getInstance().getMsgNum());
        // A count of zero or less leaves the label empty. The new-game dot shows only for a stored
        // value of 1, so an unset key (default 0) or 2 hides it.
        mMsgNumTv.setText(msgNum > 0 ? getContext().getString(R.string.user_centre_msg_num, msgNum) : "");
        // 1：有新游戏
        mGameRedImg.setVisibility(SharepreferenceUtils.getSharedPreferencesToInt(
                MyValues.getInstance().IS_HAVE_NEW_GAME, 0) == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 隐藏新游戏红点
     */
    public void hideGameLeftRedLogo() {
        // This only hides the view and leaves the stored IS_HAVE_NEW_GAME value unchanged, so the
        // next loadData shows the dot again unless that value has changed.
        mGameRedImg.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        Context context = getContext();
        // Each row id maps to one destination; logout hands the context to LoginManager.exitLogin.
        switch (v.getId()) {
            case R.id.user_centre_collect_rl:
                context.startActivity(new Intent(context, ScriptNewRunActivity.class));
                break;
            case R.id.user_centre_message_rl:
                context.startActivity(new Intent(context, MyMessageActivity.class));
                break;
            case R.id.user_centre_pay_record_rl:
                context.startActivity(new Intent(context, VipPayRecordsActivity.class));
                break;
            case R.id.user_centre_insure_rl:
                context.startActivity(new Intent(context, VipInsureScheduleActivity.class));
                break;
            case R.id.user_centre_logout_btn:
                LoginManager.getInstance().exitLogin(context);
                break;
            default:
                break;
        }
    }
}
