/*
 * Wires the player controls inside RwVedioPlayerView to a DWMediaPlayer and to flags on the
 * CCPlayerManager singleton. isTouch gates the play button and seeking; isPlayed decides between
 * starting and preparing, and whether progress updates run; mScreenType records the portrait size.
 * setPlayer must be called before any control is used, since clicks, seeks and playVedioCheck call
 * mPlayer without a null check. A main-thread Handler reposts mTimer every second from startTimer
 * until onDestory removes it.
 */
package com.zalrezo.gundam.tools.hszz.view.vedioview.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.tools.hszz.view.vedioview.RwVedioPlayerView;
import com.zalrezo.gundam.tools.hszz.view.vedioview.enumtype.ScreenType;
import com.zalrezo.gundam.tools.hszz.view.vedioview.manager.CCPlayerManager;
import com.zalrezo.util.NetworkUtils;

import java.util.Locale;

/**
 * 播放器控件(rw_vedio_player_include)：画面、加载圈、播放/暂停、进度条和时间、全屏，
 * 以及移动网络提示和无网络提示。准备好之前(CCPlayerManager.isTouch)控制栏不响应
 */
public class HszzPlayerVideoHolder implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    // 进度刷新间隔(毫秒)
    private static final int TIMER_INTERVAL = 1000;

    public SurfaceView hszzVpvSurfaceView;
    public ImageView hszzVpvPauseOrContinue;

    private RwVedioPlayerView mView;
    private Context mContext;
    private DWMediaPlayer mPlayer;
    private View mProgress;
    private SeekBar mSeekBar;
    private TextView mCurrentTimeTv;
    private TextView mTotalTimeTv;
    private View mFullScreenIv;
    private View m234gLayout;
    private View m234gContinueTv;
    private View mNotNetworkLayout;
    private View mNotNetworkRetryTv;
    // 非全屏时播放器的高度
    private int mNormalHeight;

    /**
     * Bound to the main looper, so the timer touches views on the UI thread wherever startTimer is
     * called from.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself after each update, so once started it runs every TIMER_INTERVAL until
     * removed.
     */
    private Runnable mTimer = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            mHandler.postDelayed(this, TIMER_INTERVAL);
        }
    };

    public HszzPlayerVideoHolder(RwVedioPlayerView view, Context context) {
        mView = view;
        mContext = context;
        hszzVpvSurfaceView = (SurfaceView) view.findViewById(R.id.hszz_vpv_surface_view);
        hszzVpvPauseOrContinue = (ImageView) view.findViewById(R.id.hszz_vpv_pause_or_continue);
        mProgress = view.findViewById(R.id.hszz_vpv_progress);
        mSeekBar = (SeekBar) view.findViewById(R.id.hszz_vpv_seekbar);
        mCurrentTimeTv = (TextView) view.findViewById(R.id.hszz_vpv_current_time_tv);
        mTotalTimeTv = (TextView) view.findViewById(R.id.hszz_vpv_total_time_tv);
        mFullScreenIv = view.findViewById(R.id.hszz_vpv_full_screen_iv);
        m234gLayout = view.findViewById(R.id.hszz_vpv_234g_ly);
        m234gContinueTv = view.findViewById(R.id.hszz_vpv_234g_continue_tv);
        mNotNetworkLayout = view.findViewById(R.id.hszz_vpv_not_network_ly);
        mNotNetworkRetryTv = view.findViewById(R.id.hszz_vpv_not_network_retry_tv);

        hszzVpvPauseOrContinue.setOnClickListener(this);
        mFullScreenIv.setOnClickListener(this);
        m234gContinueTv.setOnClickListener(this);
        mNotNetworkRetryTv.setOnClickListener(this);
        mSeekBar.setOnSeekBarChangeListener(this);
    }

    public void setPlayer(DWMediaPlayer player) {
        mPlayer = player;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.hszz_vpv_pause_or_continue) {
            // Taps are ignored until the manager marks the player ready for touch.
            if (!CCPlayerManager.getIntance().isTouch) {
                return;
            }
            if (mPlayer.isPlaying()) {
                // Pauses the player directly and then lets the view update its own state; resuming
                // goes only through the view's playVedio.
                mPlayer.pause();
                mView.pauseVedio();
            } else {
                mView.playVedio();
            }
        } else if (id == R.id.hszz_vpv_full_screen_iv) {
            portraitFullLayout();
        } else if (id == R.id.hszz_vpv_234g_continue_tv) {
            // 用户确认用移动网络播放
            mView.playVedio();
        } else if (id == R.id.hszz_vpv_not_network_retry_tv) {
            // With no network the click does nothing and the prompt stays visible.
            if (NetworkUtils.isNetworkAvailable(mContext)) {
                mView.playVedio();
            }
        }
    }

    /**
     * 准备好后直接播放，否则显示加载圈并准备(准备好后由 onPrepared 开始播放)
     */
    public void playVedioCheck() {
        // Once isPlayed is set, start resumes at once and the progress timer is restarted.
        if (CCPlayerManager.getIntance().isPlayed) {
            mPlayer.start();
            startTimer();
        } else {
            showProgress();
            try {
                mPlayer.prepareAsync();
            } catch (IllegalStateException e) {
                // 已在准备中
            }
        }
    }

    public void showProgress() {
        mProgress.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        mProgress.setVisibility(View.GONE);
    }

    public void show234gView() {
        m234gLayout.setVisibility(View.VISIBLE);
    }

    public void hide234gView() {
        m234gLayout.setVisibility(View.GONE);
    }

    public void showPlayVedioNotNetworkLayout() {
        mNotNetworkLayout.setVisibility(View.VISIBLE);
    }

    public void hidePlayVedioNotNetworkLayout() {
        mNotNetworkLayout.setVisibility(View.GONE);
    }

    /**
     * 按视频的宽高比把画面放进播放器区域，居中
     */
    public void setSurfaceViewLayout() {
        int videoWidth = mPlayer.getVideoWidth();
        int videoHeight = mPlayer.getVideoHeight();
        int boxWidth = mView.getWidth();
        int boxHeight = mView.getHeight();
        // Sizes are zero before the video is prepared or before layout; such values would also
        // divide by zero below.
        if (videoWidth <= 0 || videoHeight <= 0 || boxWidth <= 0 || boxHeight <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = hszzVpvSurfaceView.getLayoutParams();
        // Compares aspect ratios by cross-multiplying: a wider video fills the width, otherwise
        // the height. Example: 1280x720 in a 1080x810 box gives 1036800 > 777600, so the width is
        // 1080 and the height is 1080*720/1280 = 607.
        if (videoWidth * boxHeight > boxWidth * videoHeight) {
            params.width = boxWidth;
            params.height = boxWidth * videoHeight / videoWidth;
        } else {
            params.height = boxHeight;
            params.width = boxHeight * videoWidth / videoHeight;
        }
        hszzVpvSurfaceView.setLayoutParams(params);
    }

    /**
     * 开始每秒刷新进度条和时间，重复调用只保留一个
     */
    public void startTimer() {
        // Removing first keeps a single chain; otherwise each call would add another
        // once-per-second loop.
        mHandler.removeCallbacks(mTimer);
        mHandler.post(mTimer);
    }

    private void updateProgress() {
        // Skips until a player is set and the manager marks playback started; the timer keeps
        // running and tries again on the next tick.
        if (mPlayer == null || !CCPlayerManager.getIntance().isPlayed) {
            return;
        }
        int duration = mPlayer.getDuration();
        int position = mPlayer.getCurrentPosition();
        // The bar works in milliseconds, so its max is the duration and onProgressChanged can pass
        // progress straight to seekTo.
        mSeekBar.setMax(duration);
        mSeekBar.setProgress(position);
        mCurrentTimeTv.setText(formatTime(position));
        mTotalTimeTv.setText(formatTime(duration));
    }

    private static String formatTime(int ms) {
        // Whole seconds, truncated: 125900 ms gives 125 s and "02:05". Minutes are not wrapped
        // into hours, so 100 minutes show as "100:00".
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek; the timer's own setProgress calls arrive with fromUser false and
        // are ignored.
        if (fromUser && CCPlayerManager.getIntance().isTouch) {
            mPlayer.seekTo(progress);
            mCurrentTimeTv.setText(formatTime(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * 竖屏下在全屏(播放器占满界面)和普通大小之间切换
     */
    public void portraitFullLayout() {
        CCPlayerManager manager = CCPlayerManager.getIntance();
        ViewGroup.LayoutParams params = mView.getLayoutParams();
        // mScreenType is shared state on the singleton; any value other than P_NOMAL_SCREEN is
        // treated as full screen and restored.
        if (manager.mScreenType == ScreenType.P_NOMAL_SCREEN) {
            // The normal height is captured on the way in, so the way out can restore it.
            mNormalHeight = params.height;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            manager.mScreenType = ScreenType.P_FULL_SCREEN;
        } else {
            params.height = mNormalHeight;
            manager.mScreenType = ScreenType.P_NOMAL_SCREEN;
        }
        mView.setLayoutParams(params);
    }

    public void onDestory() {
        // Stops the progress loop; otherwise the posted runnable keeps the holder and its views
        // referenced.
        mHandler.removeCallbacks(mTimer);
    }
}
