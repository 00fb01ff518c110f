/*
 * Application singleton. onCreate stores the instance for getInstance, sets the directory
 * constants and saves the current version name, initializes ImageLoader with its default
 * configuration and registers two broadcast receivers: one for connectivity changes and one for
 * download-notification clicks. The other methods give a channel name from manifest meta-data, the
 * update APK path, a dp-to-px conversion, and a shutdown that clears the image memory cache, stops
 * the HTTP queue and kills the process.
 */
package com.zalrezo.gundam.application;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Process;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.tools.hszz.view.vedioview.receive.ConnectionChangeReceiver;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.UpDateVersionUtil;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.vip.manager.VipNotificationManager;
import com.zalrezo.gundam.vip.receive.VipNotificationReceive;

/**
 * 全局Application
 */
public class BaseApplication extends Application {

    /**
     * Set at the start of onCreate; getInstance returns null before that.
     */
    private static BaseApplication instance;

    // 网络变化监听(视频播放用)
    private ConnectionChangeReceiver mConnectionChangeReceiver;
    // 下载通知栏点击(暂停/继续)
    private VipNotificationReceive mVipNotificationReceive;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Runs before anything else here, so the Constants paths that getAppInstallPath relies on
        // are ready.
        initParams();
        // 同一进程里重新创建 Application 时(测试)，换用新的 Context
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        initReceiver();
    }

    /**
     * 初始化全局参数(系统异常重建时也会调用)：目录、当前版本号
     */
    public void initParams() {
        Constants.init(this);
        String versionName = UpDateVersionUtil.getVersionName(this);
        // When the version name cannot be read, the value saved earlier is left in place.
        if (versionName != null) {
            SharepreferenceUtils.setSharedPreferencesToString(MyValues.getInstance().NOW_APP_VERSION_NAME,
                    versionName);
        }
    }

    private void initReceiver() {
        // 系统不再把 CONNECTIVITY_ACTION 发给清单里静态注册的接收者，这里动态注册
        mConnectionChangeReceiver = new ConnectionChangeReceiver();
        mConnectionChangeReceiver.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // 下载通知的点击广播以 VipNotificationManager 的类名为 action
        mVipNotificationReceive = new VipNotificationReceive();
        mVipNotificationReceive.registerReceiver(this, new IntentFilter(VipNotificationManager.class.getName()));
    }

    /**
     * 渠道名：清单 meta-data UMENG_CHANNEL，没有时用默认渠道
     */
    public String getChannel() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // String.valueOf also covers meta-data that Android parses as a number rather than a
            // string.
            if (metaData != null && metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(metaData.get("UMENG_CHANNEL"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the meta-data is missing or the lookup throws.
        return getString(R.string.core_default_channel);
    }

    /**
     * 升级安装包的保存路径
     */
    public String getAppInstallPath(Context context) {
        // Example: with APK_FILE "/data/.../files/apk/" and package "com.zalrezo.gundam", the path
        // is "/data/.../files/apk/com.zalrezo.gundam.apk".
        return Constants.APK_FILE + context.getPackageName() + ".apk";
    }

    /**
     * dp 转 px，再加上 offset 个像素
     */
    public int getDensity(int dp, int offset) {
        float density = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel before adding offset. Example: dp 10 at density 2.75 gives
        // 27.5 + 0.5 = 28, and offset 2 makes 30.
        return (int) (dp * density + 0.5f) + offset;
    }

    /**
     * 退出程序：释放缓存和网络队列后结束进程
     */
    public void onKillProcess() {
        ImageLoader.getInstance().clearMemoryCache();
        ActivityHttpHelper.stopQueue();
        // Kills the process last, after the cache and the request queue have been released.
        Process.killProcess(Process.myPid());
    }
}
