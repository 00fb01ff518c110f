/*
 * Plays a recorded match and shows the match's details underneath. onCreate registers on the
 * EventBus, binds the views, then reads the RwGameFightList from the intent. Its video id goes to
 * the player and its fight id to the presenter's detail request, which is sent only when the
 * network is up. The presenter answers through the IVedioPlayerView callbacks. These toggle the
 * loading bar, inflate the card-info stub, fill it on success, or show a retry text on error or
 * empty. Network-change events switch the player between its no-network, mobile-network and
 * playing states, and back leaves full screen before leaving the screen.
 */
package com.zalrezo.gundam.tools.hszz.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.tools.hszz.bean.RwGameFightList;
import com.zalrezo.gundam.tools.hszz.bean.RwGetGameFightDetailWrapper;
import com.zalrezo.gundam.tools.hszz.presenter.RwVedioPlayerPresenter;
import com.zalrezo.gundam.tools.hszz.util.RwVedioPlayerHelper;
import com.zalrezo.gundam.tools.hszz.view.inf.IVedioPlayerView;
import com.zalrezo.gundam.tools.hszz.view.vedioview.RwVedioPlayerView;
import com.zalrezo.gundam.tools.hszz.view.vedioview.enumtype.ScreenType;
import com.zalrezo.gundam.tools.hszz.view.vedioview.event.Event;
import com.zalrezo.gundam.tools.hszz.view.vedioview.manager.CCPlayerManager;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.ToastUtil;
import com.kaopu.core.basecontent.base.BaseActivity;

import de.greenrobot.event.EventBus;

/**
 *@Description: 游戏录像播放界面
 */
public class RwVedioPlayerActivity extends BaseActivity implements
        IVedioPlayerView {

    /**
     * Created in initDataAfterView, after initView has set the click listeners. The listeners only
     * read it when clicked, by which time it exists.
     */
    private RwVedioPlayerPresenter rwVedioPlayerPresenter;

    // 视频播放控件
    private RwVedioPlayerView playerView;
    // loading
    private ProgressBar rwAvpProgress;
    /**
     * Read from the intent extra keyed by the class name. It supplies the video id for the player
     * and the fight id used by every detail request, including retries.
     */
    private RwGameFightList rwGameFightList;

    // 用户卡组信息布局
    private ViewStub rwUserCardInfoVs;
    /**
     * Stays null until showUserCardInfoLayout inflates the stub, and loadGetGameFightDetailSuccess
     * writes into whatever this holds.
     */
    private LinearLayout rwVedioPlayerInfo;

    // 网络连接框
    private LinearLayout rwRoaylwarNoNet;
    // 点击重试
    private TextView rwRnnClickRetryTv;

    // 对局信息 加载失败
    private TextView rwAvpInfoFailTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById there looks up views
        // in it.
        super.setContentView(R.layout.rw_activity_vedio_player);

        // Registering lets onEventMainThread receive network-change events. onDestroy undoes it.
        EventBus.getDefault().register(this);

        // 初始化这个activty中的view
        initView();
        // Runs second because it uses playerView and rwRoaylwarNoNet, which initView has just
        // looked up.
        initDataAfterView();
    }

    /**
    * @Description : 初始化view
    */
    private void initView() {

        playerView = (RwVedioPlayerView) findViewById(R.id.ahvp_video_layout);

        rwAvpProgress = (ProgressBar) findViewById(R.id.rw_avp_progress);

        // 玩家信息布局
        rwUserCardInfoVs = (ViewStub) findViewById(R.id.rw_vedio_player_info_vs);

        // 网络连接失败界面
        rwRoaylwarNoNet = (LinearLayout) findViewById(R.id.rw_roaylwar_no_net);

        rwRnnClickRetryTv = (TextView) findViewById(R.id.rw_rnn_click_retry_tv);

        rwAvpInfoFailTv = (TextView) findViewById(R.id.rw_avp_info_fail_tv);

        // 初始化不显示网络连接失败界面
        rwRoaylwarNoNet.setVisibility(View.GONE);

        // 点击重试
        rwRnnClickRetryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重新请求对局信息
                if (NetworkUtils.isNetworkAvailable(RwVedioPlayerActivity.this)) {
                    // This retry comes from the no-network panel. The panel is hidden only when
                    // the request succeeds, in loadGetGameFightDetailSuccess.
                    rwVedioPlayerPresenter.requestGetGameFightDetail(rwGameFightList.getGameFightID());
                } else {
                    ToastUtil.showToast(RwVedioPlayerActivity.this.getApplicationContext(), "没有网络，请连接");
                    // The panel is shown again so the retry text stays reachable.
                    rwRoaylwarNoNet.setVisibility(View.VISIBLE);
                }
            }
        });

        // 对局信息加载失败 从新加载
        rwAvpInfoFailTv.setOnClickListener(new View.OnClickListener() {
            // The failure text is hidden first, so it reappears only if the new request again ends
            // in the error or empty callback.
            @Override
            public void onClick(View v) {
                // 隐藏对局信息加载失败提示
                rwAvpInfoFailTv.setVisibility(View.GONE);
                // 重新请求对局信息
                if (NetworkUtils.isNetworkAvailable(RwVedioPlayerActivity.this)) {
                    rwVedioPlayerPresenter.requestGetGameFightDetail(rwGameFightList.getGameFightID());
                } else {
                    ToastUtil.showToast(RwVedioPlayerActivity.this.getApplicationContext(), "没有网络，请连接");
                    rwRoaylwarNoNet.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 初始化数据，view初始化完毕再初始化数据
    */
    private void initDataAfterView() {

        rwVedioPlayerPresenter = new RwVedioPlayerPresenter(this, getApplicationContext());

        // Without this extra the value is null, and nothing is loaded and no request is made.
        rwGameFightList = getIntent().getParcelableExtra(RwGameFightList.class.getName());

        if (rwGameFightList != null) {
            // 播放器初始化数据,参数为视频的id
            playerView.initData(rwGameFightList.getVideo().getVid());

            // 刷新视频下面的用户信息
            RwVedioPlayerHelper.updateViewForUserinfo(findViewById(R.id.rw_vedio_userinfo),
                    rwGameFightList);

            // 请求对局信息
            if (NetworkUtils.isNetworkAvailable(this)) {
                // When this request is skipped, the retry on the no-network panel is the only way
                // to send it later.
                rwVedioPlayerPresenter.requestGetGameFightDetail(rwGameFightList.getGameFightID());
            } else {
                // 显示网络连接失败layout
                rwRoaylwarNoNet.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Delegates unchanged, so no key gets special handling here.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void loadGetGameFightDetailSuccess(RwGetGameFightDetailWrapper result) {
        // 隐藏网络连接失败界面
        rwRoaylwarNoNet.setVisibility(View.GONE);

        // Defaults to 1 when the intent has no "flag" extra. It is copied onto the result so the
        // helper can read it while filling the card info.
        result.flag = getIntent().getIntExtra("flag", 1);
        // The target is the layout found in showUserCardInfoLayout.
        RwVedioPlayerHelper.updateViewForCardInfo(rwVedioPlayerInfo, result);
    }

    /**
     * An error and an empty result show the same failure text, whose click sends the request
     * again.
     */
    @Override
    public void loadGetGameFightDetailError(VolleyError error) {
        // 显示对局信息 加载失败
        rwAvpInfoFailTv.setVisibility(View.VISIBLE);
    }

    /**
     * Treated like an error, so an empty answer can also be retried by tapping the text.
     */
    @Override
    public void loadGetGameFightDetailEmpty() {
        // 显示对局信息 加载失败
        rwAvpInfoFailTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadGetGameFightDetailProgress() {
        // 显示loading
        rwAvpProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadGetGameFightDetailProgress() {
        // 隐藏loading
        rwAvpProgress.setVisibility(View.GONE);
    }

    /**
     * A ViewStub leaves the layout when inflated, so a second inflate on it fails. The root is
     * looked up by its own id once the stub is gone.
     */
    @Override
    public void showUserCardInfoLayout() {
        // 显示玩家信息布局
        rwUserCardInfoVs.inflate();
        // This id belongs to the inflated layout, so the lookup only finds it after inflate.
        rwVedioPlayerInfo = (LinearLayout) findViewById(R.id.rw_vedio_player_info_root);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops event delivery to the finished screen, and the player is torn down
        // after it.
        super.onDestroy();
        // 解除事件总线注册
        EventBus.getDefault().unregister(this);

        // 退出的时候把播放器退出销毁
        playerView.onDestory();
    }

    /**
     * 网络改变对应的事件
    */
    @SuppressWarnings("unused")
    public void onEventMainThread(Event.NetChangeEvent event) {
        // 没有网络
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            // 展示没有网络的布局
            playerView.showNotWorkLayout();
        } else {
            // 判断是否是手机网络，如果是才展示
            int result = NetworkUtils.getNetworkState(getApplicationContext());
            // 判断是否是手机网络
            if (result == NetworkUtils.NETWORK_MOBILE) {
                // 展示是手机网络的布局
                playerView.showMobileNetWorkLayout();
            } else {
                // On a network that is neither absent nor mobile, playback resumes directly
                // without a prompt.
                playerView.playVedio();
            }

        }
    }

    /**
     * When the player manager's screen type is anything other than P_NOMAL_SCREEN, back calls
     * fullScreen to return to normal size and does not close the screen. Otherwise it behaves as
     * the default back.
     */
    @Override
    public void onBackPressed() {
        // 判断是否是全屏
        if (CCPlayerManager.getIntance().mScreenType != ScreenType.P_NOMAL_SCREEN) {
            // 修改为非全屏
            playerView.fullScreen();
        } else {
            // 返回
            super.onBackPressed();
        }
    }

}
