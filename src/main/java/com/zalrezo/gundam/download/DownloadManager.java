/*
 * Downloads one file from a server URL to a fixed install path on a background thread, and reports
 * progress, completion and failure to a listener on the main thread. start() moves the volatile
 * status to DOWNLOAD and streams the response body into a sibling .tmp file. On success it swaps
 * that file over the install path and sets INSTALL; on failure it deletes the temp file and sets
 * FAILED. install() passes the finished file to the package installer, so it belongs after
 * onFinish.
 */
package com.zalrezo.gundam.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.util.PackageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载升级包: 把 url 的文件下载到 installPath(安装包文件), 进度在主线程回调
 */
public class DownloadManager {

    public interface DownloadListener {
        void onProgress(long done, long total);

        void onFinish(File file);

        void onFailed();
    }

    private final Context mContext;
    private final String mUrl;
    private final File mFile;
    /**
     * Bound to the main looper, so every listener callback runs on the UI thread whichever thread
     * posts it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private volatile DownloadStatueEnum mStatue;

    public DownloadManager(Context context, String installPath, String url) {
        mContext = context;
        mUrl = url;
        mFile = new File(installPath);
        mStatue = DownloadStatueEnum.NON;
    }

    public DownloadStatueEnum getStatue() {
        return mStatue;
    }

    /**
     * 安装已下载的包
     */
    public void install() {
        PackageUtil.installApplicationNormal(mContext, mFile.getPath());
    }

    /**
     * 开始下载(下载中时不重复开始); 先写临时文件, 完成后替换旧的安装包
     */
    public void start(final DownloadListener listener) {
        // Only a running download blocks a new start; from NON, FAILED or INSTALL a fresh download
        // replaces the file.
        if (mStatue == DownloadStatueEnum.DOWNLOAD) {
            return;
        }
        mStatue = DownloadStatueEnum.DOWNLOAD;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Bytes go to the .tmp sibling first, so the install path holds either the old
                // file or a complete new one.
                File temp = new File(mFile.getPath() + ".tmp");
                HttpURLConnection conn = null;
                try {
                    mFile.getParentFile().mkdirs();
                    conn = (HttpURLConnection) new URL(HttpUtil.toServer(mUrl)).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(20000);
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new java.io.IOException("HTTP " + conn.getResponseCode());
                    }
                    // getContentLength() is -1 when the server sends no length, so the percentage
                    // below then stays at 0.
                    final long total = conn.getContentLength();
                    InputStream in = conn.getInputStream();
                    FileOutputStream out = new FileOutputStream(temp);
                    try {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int percent = -1;
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            done += len;
                            // 每变化 1% 通知一次
                            int now = total > 0 ? (int) (done * 100 / total) : 0;
                            // A progress post is made only when the whole percent changes. With
                            // total 200000, a first 8192-byte read gives 8192*100/200000 = 4, and
                            // nothing more is posted until the value reaches 5. With an unknown
                            // length the value stays 0, so only the first chunk is posted.
                            if (now != percent) {
                                percent = now;
                                postProgress(listener, done, total);
                            }
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    mFile.delete();
                    if (!temp.renameTo(mFile)) {
                        throw new java.io.IOException("rename " + temp);
                    }
                    mStatue = DownloadStatueEnum.INSTALL;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish(mFile);
                        }
                    });
                } catch (Exception e) {
                    // Any exception from the connection, the HTTP status, the streams or the
                    // rename lands here, and FAILED lets start() run again.
                    e.printStackTrace();
                    temp.delete();
                    mStatue = DownloadStatueEnum.FAILED;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailed();
                        }
                    });
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    private void postProgress(final DownloadListener listener, final long done, final long total) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onProgress(done, total);
            }
        });
    }
}
