// Stand-in for the kaopu download library's download engine (no registry serves that library).
package com.kaopu.download.kernel;

import android.os.Handler;
import android.os.Looper;

import com.kaopu.download.BaseDownloadStateFactory.State;
import com.zalrezo.gundam.utils.http.HttpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在后台线程用 HttpURLConnection 下载到 SaveDir+SaveName。下载中的数据先写到同名的 .tmp 文件，
 * 完成后改名。继续下载时用 Range 请求接着 .tmp 往下写，服务器不支持断点时从头下载。
 * 状态和进度在主线程通知回调。
 */
public class DownloadTask implements Runnable {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final int TIME_OUT = 15000;

    private final BaseDownloadInfo mInfo;
    private final boolean mResume;
    private volatile boolean mPauseRequested;
    /** 最后通知给回调的百分比，只在主线程读写 */
    private int mNotifiedProgress = -1;

    private DownloadTask(BaseDownloadInfo info, boolean resume) {
        mInfo = info;
        mResume = resume;
    }

    /**
     * 开始下载；resume 为 false 时丢弃已下载的部分从头下载。同一任务原来的下载线程会停下。
     */
    public static void start(BaseDownloadInfo info, boolean resume) {
        DownloadTask old = info.task;
        if (old != null) {
            old.mPauseRequested = true;
        }
        DownloadTask task = new DownloadTask(info, resume);
        info.task = task;
        info.setState(State.DOWNLOAD_WAIT);
        notifyState(info);
        EXECUTOR.execute(task);
    }

    /**
     * 暂停：状态先变为暂停中，下载线程停下后变为已暂停
     */
    public static void pause(BaseDownloadInfo info) {
        DownloadTask task = info.task;
        if (task == null || task.isFinished()) {
            return;
        }
        task.mPauseRequested = true;
        info.setState(State.DOWNLOAD_PAUSEING);
        notifyState(info);
    }

    private boolean isFinished() {
        State state = mInfo.getState().getState();
        return state == State.DOWNLOADED || state == State.DOWNLOAD_FAILED || state == State.DOWNLOAD_PAUSED;
    }

    private boolean isStopped() {
        return mPauseRequested || mInfo.task != this;
    }

    @Override
    public void run() {
        synchronized (mInfo.fileLock) {
            if (isStopped()) {
                post(State.DOWNLOAD_PAUSED, false);
                return;
            }
            String path = mInfo.getSaveDir() + mInfo.getSaveName();
            File target = new File(path);
            File temp = new File(path + ".tmp");
            try {
                download(target, temp);
            } catch (IOException e) {
                e.printStackTrace();
                post(isStopped() ? State.DOWNLOAD_PAUSED : State.DOWNLOAD_FAILED, false);
            }
        }
    }

    private void download(File target, File temp) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        if (!mResume && temp.exists()) {
            temp.delete();
        }
        long done = temp.exists() ? temp.length() : 0;
        post(State.DOWNLOAD_CONNECTING, false);

        HttpURLConnection conn = (HttpURLConnection) new URL(HttpUtil.toServer(mInfo.getUrl())).openConnection();
        conn.setConnectTimeout(TIME_OUT);
        conn.setReadTimeout(TIME_OUT);
        if (done > 0) {
            conn.setRequestProperty("Range", "bytes=" + done + "-");
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            int code = conn.getResponseCode();
            boolean append;
            if (code == HttpURLConnection.HTTP_PARTIAL && done > 0) {
                append = true;
            } else if (code == HttpURLConnection.HTTP_OK) {
                // 不支持断点续传，从头下载
                append = false;
                done = 0;
            } else {
                throw new IOException("HTTP " + code + " for " + mInfo.getUrl());
            }
            long length = conn.getContentLength();
            long total = length >= 0 ? done + length : 0;
            mInfo.setTotalSize(total);
            mInfo.setCurrentSize(done);
            post(State.DOWNLOADING, false);

            in = conn.getInputStream();
            out = new FileOutputStream(temp, append);
            byte[] buffer = new byte[8192];
            int lastProgress = mInfo.getProgress();
            int n;
            while ((n = in.read(buffer)) != -1) {
                if (isStopped()) {
                    out.flush();
                    post(State.DOWNLOAD_PAUSED, false);
                    return;
                }
                out.write(buffer, 0, n);
                done += n;
                mInfo.setCurrentSize(done);
                int progress = mInfo.getProgress();
                if (progress != lastProgress) {
                    lastProgress = progress;
                    post(null, true);
                }
            }
            out.close();
            out = null;
            if (total > 0 && done < total) {
                throw new IOException("connection closed at " + done + "/" + total);
            }
            if (total <= 0) {
                mInfo.setTotalSize(done);
            }
            if (target.exists()) {
                target.delete();
            }
            if (!temp.renameTo(target)) {
                throw new IOException("cannot rename " + temp + " to " + target);
            }
            post(State.DOWNLOADED, true);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            conn.disconnect();
        }
    }

    /**
     * 在主线程改状态（state 不为 null 时）并通知回调；已被新的下载取代的线程不再通知。
     * 暂停请求之后只接受已暂停、失败和完成。进度没变时不重复通知。
     */
    private void post(final State state, final boolean progress) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mInfo.task != DownloadTask.this) {
                    return;
                }
                if (state != null) {
                    if (mPauseRequested && state != State.DOWNLOAD_PAUSED && state != State.DOWNLOAD_FAILED
                            && state != State.DOWNLOADED) {
                        return;
                    }
                    mInfo.setState(state);
                }
                IDownloadCallBack callBack = mInfo.getCallBack();
                if (callBack == null) {
                    return;
                }
                if (progress && mInfo.getProgress() != mNotifiedProgress) {
                    mNotifiedProgress = mInfo.getProgress();
                    callBack.onProgress(mInfo);
                }
                if (state != null) {
                    callBack.onStateChanged(mInfo);
                }
            }
        });
    }

    private static void notifyState(BaseDownloadInfo info) {
        if (info.getCallBack() != null) {
            info.getCallBack().onStateChanged(info);
        }
    }
}
