// Stand-in for the bokecc (CC video) player SDK's DWMediaPlayer, not rebuilt: plays a local file named after the video id.
package com.bokecc.sdk.mobile.play;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;

/**
 * CC 视频播放器。真 SDK 按视频 id 向 CC 服务器取播放地址；这里的数据源是本地文件
 * &lt;cacheDir&gt;/bokecc/&lt;vid&gt;.mp4。reset 之后再 prepareAsync 时重新设置数据源。
 * 在 Robolectric 下运行时，给这个数据源登记一段 60 秒的媒体信息，播放器就能准备、播放和结束。
 */
public class DWMediaPlayer extends MediaPlayer {

    public static final int HIGH_DEFINITION = 20;

    /** 登记给 Robolectric 的时长(毫秒) */
    private static final int STAND_IN_DURATION = 60000;

    private String mPath;
    private boolean mSourceSet;

    public DWMediaPlayer() {
        super();
    }

    /**
     * 设置要播放的视频
     */
    public void setVideoPlayInfo(String videoId, String userId, String apiKey, Context context) {
        File dir = new File(context.getCacheDir(), "bokecc");
        mPath = new File(dir, videoId + ".mp4").getAbsolutePath();
        registerForRobolectric(mPath);
        mSourceSet = false;
    }

    /**
     * 清晰度：本地文件只有一种，不区分
     */
    public void setDefaultDefinition(int definition) {
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        if (!mSourceSet && mPath != null) {
            try {
                setDataSource(mPath);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            mSourceSet = true;
        }
        super.prepareAsync();
    }

    @Override
    public void reset() {
        super.reset();
        mSourceSet = false;
    }

    /**
     * Robolectric 的 MediaPlayer 只播放登记过媒体信息的数据源；不在 Robolectric 下时什么也不做
     */
    private static void registerForRobolectric(String path) {
        try {
            Class<?> shadow = Class.forName("org.robolectric.shadows.ShadowMediaPlayer");
            Class<?> dataSource = Class.forName("org.robolectric.shadows.util.DataSource");
            Class<?> mediaInfo = Class.forName("org.robolectric.shadows.ShadowMediaPlayer$MediaInfo");
            Object source = dataSource.getMethod("toDataSource", String.class).invoke(null, path);
            if (shadow.getMethod("getMediaInfo", dataSource).invoke(null, source) != null) {
                return;
            }
            Object info = mediaInfo.getConstructor(int.class, int.class).newInstance(STAND_IN_DURATION, 0);
            shadow.getMethod("addMediaInfo", dataSource, mediaInfo).invoke(null, source, info);
        } catch (ClassNotFoundException e) {
            // 不在 Robolectric 下
        } catch (ReflectiveOperationException e) {
            // 不在 Robolectric 下
        }
    }
}
