/*
 * A RelativeLayout that inflates a player layout and drives a DWMediaPlayer drawn onto the surface
 * view held by HszzPlayerVideoHolder. Call initData first: it creates the holder and the player,
 * registers this view as the surface callback and as CCPlayerHelper's target, and then either
 * prepares playback or shows a network layout. Surface callbacks attach the display and add the
 * remaining listeners. When the surface is destroyed, the view saves the position and stops and
 * resets the player. When the surface is created again, the player is prepared again, so
 * onPrepared seeks back to getPosition. The RWPlayerVideoViewInf methods turn player events into
 * holder UI changes, and onDestory releases the player and notifies the CCPlayerManager singleton.
 */
package com.zalrezo.gundam.tools.hszz.view.vedioview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.widget.RelativeLayout;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.tools.hszz.view.vedioview.helper.CCPlayerHelper;
import com.zalrezo.gundam.tools.hszz.view.vedioview.helper.HszzPlayerVideoHolder;
import com.zalrezo.gundam.tools.hszz.view.vedioview.inf.RWPlayerVideoViewInf;
import com.zalrezo.gundam.tools.hszz.view.vedioview.manager.CCPlayerManager;
import com.zalrezo.util.NetworkUtils;

public class RwVedioPlayerView extends RelativeLayout implements SurfaceHolder.Callback, RWPlayerVideoViewInf {

    private Context mContext;
    /**
     * Receives the player's listener callbacks and forwards them to this view through
     * RWPlayerVideoViewInf.
     */
    private CCPlayerHelper ccPlayerHelper = new CCPlayerHelper();
    private DWMediaPlayer player;
    private SurfaceHolder surfaceHolder;
    /**
     * Holds the playback position captured in surfaceDestroyed. It is 0 until then, so the first
     * onPrepared seeks to the start.
     */
    private int mSavedPosition;
    private HszzPlayerVideoHolder holder;
    private boolean isFreeze = false;
    /**
     * Stays true once surfaceDestroyed has run, so every later surfaceCreated prepares the player
     * again.
     */
    private boolean isSurfaceDestroy = false;

    public RwVedioPlayerView(Context context) {
        super(context);
        initView(context);
    }

    public RwVedioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RwVedioPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Only inflates the layout. The holder and player do not exist until initData calls
     * initPlayer.
     */
    private void initView(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.rw_vedio_player_include, this);
    }

    /**
     * Description 视频初始化
     */
    private void initPlayer() {
        // The holder wraps views from the layout inflated in initView, so that inflation must
        // already have happened.
        holder = new HszzPlayerVideoHolder(this, mContext);
        surfaceHolder = holder.hszzVpvSurfaceView.getHolder();
        // Before Honeycomb a surface fed by a media player had to be set to push buffers. Later
        // versions set the type automatically.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // 这里设置surface的内容改变或创建销毁时响应方法，还可以设置更多的不常用接口
        surfaceHolder.addCallback(this);

        // 创建视频播放器对象
        player = new DWMediaPlayer();

        player.reset();

        // 将播放器与SurfaceView相关联
        holder.setPlayer(player);

        // 初始化播放API
        ccPlayerHelper.setVideoViewInf(this);
        // 初始化playerInf接口
        ccPlayerHelper.initCCPlyaerInf(player);

        // Set before initData calls prepareAsync, so the preparation uses this definition.
        player.setDefaultDefinition(DWMediaPlayer.HIGH_DEFINITION);
    }

    /**
     * Must run before any method that touches holder or player, because both are created inside
     * initPlayer.
     */
    public void initData(String vedioId) {
        initPlayer();
        // 请将3个密钥信息替换为用户自己的用户ID，API KEY，视频ID
        player.setVideoPlayInfo(vedioId, "YOUR_USER_ID", "YOUR_API_KEY", mContext.getApplicationContext());
        // There are three outcomes: no network shows the no-network layout, a mobile network shows
        // the 234g view, and any other network shows progress and prepares asynchronously.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            // On a mobile network the 234g view is shown and the player is not prepared here.
            if (NetworkUtils.getNetworkState(mContext) == NetworkUtils.NETWORK_MOBILE) {
                holder.show234gView();
            } else {
                holder.showProgress();
                //准备播放
                player.prepareAsync();
            }
        } else {
            holder.showPlayVedioNotNetworkLayout();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Here the parameter holder is the SurfaceHolder and shadows the field. The prepared,
        // buffering and completion listeners are added each time a surface is created.
        try {
            // 初始化playerInf接口
            ccPlayerHelper.initAfterCCPlayerInf(player);
            player.setDisplay(holder);
            // 屏幕保持常亮
            player.setScreenOnWhilePlaying(true);
            if (isSurfaceDestroy) {
                // surfaceDestroyed stopped and reset the player, so it must be prepared again
                // before it can resume at mSavedPosition.
                player.prepareAsync();
            }


        } catch (Exception ex) {
            // The exception is logged and not rethrown, so surface creation continues without a
            // display or listeners.
            Log.e("videoPlayer", "error", ex);
        }
        Log.i("videoPlayer", "surface created");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The holder here is the SurfaceHolder parameter. It fixes the buffer to the size that was
        // reported.
        holder.setFixedSize(width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // 在surface销毁的时候记录下当前的播放位置并停止

        if (player != null) {
            isSurfaceDestroy = true;
            // The position is read before stop and reset, because after reset the player no longer
            // holds it.
            mSavedPosition = player.getCurrentPosition();
            Log.i("FFF", "surfaceDestroyed=" + player.getDuration());
            player.stop();
            player.reset();
        }
    }

    /**
     * Needs holder to be set, so initData must have run. Setting player to null makes the later
     * null checks skip it.
     */
    public void onDestory() {
        holder.onDestory();
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
        CCPlayerManager.getIntance().onDestory();
    }

    @Override
    public void showProgress() {
        holder.showProgress();
    }

    @Override
    public void hideProgress() {
        holder.hideProgress();
    }

    @Override
    public void setSurfaceViewLayout() {
        holder.setSurfaceViewLayout();
    }

    @Override
    public void pauseVedio() {
        // Only swaps the icon to play and does not pause the player. The completion callback calls
        // this.
        holder.hszzVpvPauseOrContinue.setImageResource(R.drawable.rw_icon_play);
    }

    @Override
    public void playVedio() {
        // Shows the stop icon, clears both network layouts and then lets the holder check
        // playback.
        holder.hszzVpvPauseOrContinue.setImageResource(R.drawable.rw_video_stop);
        holder.hidePlayVedioNotNetworkLayout();
        holder.hide234gView();
        holder.playVedioCheck();
    }


    @Override
    public void showSurfaceViewLayout() {
        // Removes the surface view's background so the video frames beneath it become visible.
        // Buffering callbacks trigger this.
        holder.hszzVpvSurfaceView.setBackgroundDrawable(null);
    }

    @Override
    public void showNotWorkLayout() {
        hideProgress();
        holder.hszzVpvPauseOrContinue.setImageResource(R.drawable.rw_icon_play);
        holder.showPlayVedioNotNetworkLayout();

        if (player != null) {
            // isPlayed is set in onPrepared, so before the first prepare there is nothing to
            // pause.
            if (CCPlayerManager.getIntance().isPlayed) {
                player.pause();
            }
        }
    }

    @Override
    public void showMobileNetWorkLayout() {
        // Unlike showNotWorkLayout, this leaves the progress and the icon unchanged.
        holder.show234gView();
        if (player != null) {
            if (CCPlayerManager.getIntance().isPlayed) {
                player.pause();
            }
        }
    }

    @Override
    public void showPauseVedioView() {
        // Called from onPrepared just before start. It sets the stop icon and starts the holder's
        // timer.
        holder.hszzVpvPauseOrContinue.setImageResource(R.drawable.rw_video_stop);
        holder.startTimer();
    }

    @Override
    public int getPosition() {
        // Returns the position saved in surfaceDestroyed, or 0 if the surface was never destroyed.
        return mSavedPosition;
    }


    public void fullScreen() {
        holder.portraitFullLayout();
    }


}
