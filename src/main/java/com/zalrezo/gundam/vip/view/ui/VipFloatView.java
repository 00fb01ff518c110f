/*
 * A float that controls a script. Its start button stops a running script or passes the tap to
 * VipFloatViewPresenter, which is built with this view. banScript, loaderror and kickedOut stop
 * the script and its heartbeat and then show a message; showVip shows a message the user can
 * dismiss. vipAd shows the first ad and counts down PlayTime seconds on a main-looper handler,
 * then posts ClickAd(3) and RunScript on EventBus. runScript starts the script through
 * ScriptManager and calls the presenter's scriptStart once the script runs, and onDestory cancels
 * the countdown, stops the script and calls the presenter's onDestory.
 */
package com.zalrezo.gundam.vip.view.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.manager.ImageLoaderManager;
import com.zalrezo.gundam.manager.ScriptManager;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.view.vip.VipView;
import com.zalrezo.gundam.vip.bean.VipAdResultInfo;
import com.zalrezo.gundam.vip.event.VipEvent;
import com.zalrezo.gundam.vip.manager.VipFloatViewManager;
import com.zalrezo.gundam.vip.model.VipAdModel;
import com.zalrezo.gundam.vip.model.inf.IFloatView;
import com.zalrezo.gundam.vip.presenter.VipFloatViewPresenter;
import com.zalrezo.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 脚本运行悬浮窗：启动/停止脚本，显示运行权限的提示、VIP按钮和广告
 */
public class VipFloatView extends FrameLayout implements IFloatView, View.OnClickListener {

    /** 广告的跳转类型：下载 */
    private static final int JUMP_TYPE_DOWNLOAD = 1;

    private TextView mMsgTv;
    private TextView mStartBtn;
    private TextView mVipBtn;
    private TextView mMsgCloseBtn;
    private View mAdLayout;
    private ImageView mAdIv;
    private TextView mAdTimeTv;

    private VipFloatViewPresenter mPresenter;
    private VipAdModel mAdModel = new VipAdModel();
    /**
     * Main-looper handler, so every countdown tick after the first runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The ad on screen; only vipAd sets it, and the ad tap handler reads it.
     */
    private VipAdResultInfo.AdInfoEntity mAdInfo;
    /**
     * Seconds left in the countdown, decremented once per tick.
     */
    private int mAdTime;

    public VipFloatView(Context context, TwitterInfo info) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.vip_float_view, this);
        ((TextView) findViewById(R.id.vip_float_title_tv)).setText(info.getScriptName());
        mMsgTv = (TextView) findViewById(R.id.vip_float_msg_tv);
        mStartBtn = (TextView) findViewById(R.id.vip_float_start_btn);
        mVipBtn = (TextView) findViewById(R.id.vip_float_vip_btn);
        mMsgCloseBtn = (TextView) findViewById(R.id.vip_float_msg_close_btn);
        mAdLayout = findViewById(R.id.vip_float_ad_ll);
        mAdIv = (ImageView) findViewById(R.id.vip_float_ad_iv);
        mAdTimeTv = (TextView) findViewById(R.id.vip_float_ad_time_tv);

        mStartBtn.setOnClickListener(this);
        mVipBtn.setOnClickListener(this);
        mMsgCloseBtn.setOnClickListener(this);
        mAdIv.setOnClickListener(this);
        findViewById(R.id.vip_float_close_tv).setOnClickListener(this);

        // Created last, after all views and click listeners are in place.
        mPresenter = new VipFloatViewPresenter(this);
    }

    public VipFloatViewPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.vip_float_start_btn) {
            // One button toggles: while a script runs a tap stops it, otherwise the presenter
            // decides whether to run.
            if (ScriptManager.getInstance().isRunScript()) {
                stopRun();
                mMsgTv.setText(R.string.vip_float_stopped);
            } else {
                mPresenter.onClick(getContext());
            }
        } else if (id == R.id.vip_float_vip_btn) {
            IntentUtil.toGunDamMainActivity(getContext(), VipView.class.getName());
        } else if (id == R.id.vip_float_msg_close_btn) {
            // Dismissing the message also hides the VIP button and posts showMsgClose.
            mMsgCloseBtn.setVisibility(View.GONE);
            mVipBtn.setVisibility(View.GONE);
            EventBus.getDefault().post(new VipEvent.showMsgClose());
        } else if (id == R.id.vip_float_ad_iv) {
            EventBus.getDefault().post(new VipEvent.ClickAd(1));
            // A JumpType of 1 downloads the ad's package; any other value opens JumpUrl through
            // outsideTheChain.
            if (mAdInfo.JumpType == JUMP_TYPE_DOWNLOAD) {
                mAdModel.donwload(mAdInfo);
            } else {
                mAdModel.outsideTheChain(mAdInfo.JumpUrl);
            }
        } else if (id == R.id.vip_float_close_tv) {
            VipFloatViewManager.getInstance().removeFloatView();
        }
    }

    /**
     * 停止正在运行的脚本和心跳
     */
    private void stopRun() {
        // The guard skips stopScript when nothing runs, but the presenter call and the button
        // reset happen either way.
        if (ScriptManager.getInstance().isRunScript()) {
            ScriptManager.getInstance().stopScript();
        }
        mPresenter.scriptStop();
        mStartBtn.setText(R.string.vip_float_start);
    }

    /**
     * A null btn hides the VIP button; goOn shows the close button and is true only when called
     * from showVip.
     */
    private void showMsg(String msg, String btn, boolean goOn) {
        mMsgTv.setText(msg);
        mVipBtn.setText(btn);
        mVipBtn.setVisibility(btn == null ? View.GONE : View.VISIBLE);
        mMsgCloseBtn.setVisibility(goOn ? View.VISIBLE : View.GONE);
    }

    @Override
    public void banScript(String msg, String btn) {
        // Stops any script and heartbeat first, then shows the message with the VIP button and no
        // close button.
        stopRun();
        showMsg(msg, btn, false);
    }

    @Override
    public void showVip(String msg, String btn) {
        showMsg(msg, btn, true);
    }

    @Override
    public void loaderror(String msg) {
        stopRun();
        // Load errors never offer the VIP button or the close button.
        showMsg(msg, null, false);
    }

    @Override
    public void kickedOut(String msg) {
        stopRun();
        showMsg(msg, null, false);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(getContext(), msg);
        mMsgTv.setText(msg);
    }

    /**
     * 播放广告，PlayTime秒后广告结束，脚本运行
     */
    @Override
    public void vipAd(VipAdResultInfo info) {
        // With no ad entries nothing happens: no countdown starts, so no RunScript event is posted
        // from here.
        if (info.AdInfos == null || info.AdInfos.isEmpty()) {
            return;
        }
        mAdInfo = info.AdInfos.get(0);
        ImageLoader.getInstance().displayImage(HttpUtil.toServer(mAdInfo.AdUrl), mAdIv,
                ImageLoaderManager.getDisplayImageOptions(R.drawable.vip_instruction_icon));
        mAdLayout.setVisibility(View.VISIBLE);
        mAdTime = info.PlayTime;
        // Cancelling a pending tick first keeps a second vipAd call from running two countdowns at
        // once.
        mHandler.removeCallbacks(mAdTimeRunnable);
        // The first tick runs at once: PlayTime 3 shows 3, 2 and 1 a second apart and hides the ad
        // on the fourth tick, three seconds in; PlayTime 0 or less ends at once.
        mAdTimeRunnable.run();
    }

    private Runnable mAdTimeRunnable = new Runnable() {
        @Override
        public void run() {
            if (mAdTime > 0) {
                mAdTimeTv.setText(getContext().getString(R.string.vip_float_ad_time, mAdTime));
                mAdTime--;
                mHandler.postDelayed(this, 1000);
            } else {
                mAdLayout.setVisibility(View.GONE);
                // Posted only when the countdown runs out, never after removeCallbacks has
                // cancelled it.
                EventBus.getDefault().post(new VipEvent.ClickAd(3));
                EventBus.getDefault().post(new VipEvent.RunScript());
            }
        }
    };

    @Override
    public void runScript() {
        // The running text is set before ScriptManager answers; a failure replaces it with the
        // reason.
        mMsgTv.setText(R.string.vip_float_running);
        ScriptManager.getInstance().runScript(getContext(), new ScriptManager.ScriptRunCallBack() {
            @Override
            public void onRun() {
                mStartBtn.setText(R.string.vip_float_stop);
                // Only a confirmed run switches the button to stop and calls the presenter's
                // scriptStart.
                mPresenter.scriptStart();
            }

            @Override
            public void onFail(String msg) {
                mMsgTv.setText(msg);
            }
        });
    }

    /**
     * 悬浮窗关闭：停止脚本和心跳，不再接收事件
     */
    public void onDestory() {
        // Cancels the countdown first so no later tick posts RunScript after the float is gone.
        mHandler.removeCallbacks(mAdTimeRunnable);
        if (ScriptManager.getInstance().isRunScript()) {
            ScriptManager.getInstance().stopScript();
        }
        mPresenter.onDestory();
    }
}
