/*
 * Update dialog driven by a DownloadManager. onCreate fills in version, size and update text; when
 * isCompulsory is 1 it hides cancel and blocks cancelling with back, and touches outside never
 * cancel. The download button installs if the manager already reports INSTALL. Otherwise it
 * disables itself and starts the download with this dialog as listener. onProgress, onFinish and
 * onFailed update the bar and the text: finishing installs at once and relabels the button as
 * install, while failure re-enables it as retry.
 */
package com.zalrezo.gundam.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.download.DownloadManager;
import com.zalrezo.gundam.download.DownloadStatueEnum;
import com.zalrezo.gundam.model.UpdateInfo;

import java.io.File;

/**
 * 版本更新弹窗: 显示版本、大小和更新内容, 点击下载后显示进度, 下载完成后安装; 强制更新时不能取消
 */
public class UpdateDialog extends Dialog implements View.OnClickListener, DownloadManager.DownloadListener {

    private final Activity mActivity;
    private final UpdateInfo mInfo;
    private final DownloadManager mDownloadManager;

    private ProgressBar mProgressBar;
    private TextView mProgressTv;
    private Button mDownloadBtn;

    public UpdateDialog(Activity activity, UpdateInfo info, DownloadManager downloadManager) {
        super(activity);
        mActivity = activity;
        mInfo = info;
        mDownloadManager = downloadManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);
        // Only the exact value 1 forces the update; any other value lets the user cancel.
        boolean compulsory = mInfo.getIsCompulsory() == 1;
        setCancelable(!compulsory);
        setCanceledOnTouchOutside(false);

        ((TextView) findViewById(R.id.update_dialog_title_tv)).setText(
                mActivity.getString(R.string.update_dialog_title, mInfo.getVersion()));
        ((TextView) findViewById(R.id.update_dialog_size_tv)).setText(
                mActivity.getString(R.string.update_dialog_size, mInfo.getSize()));
        ((TextView) findViewById(R.id.update_dialog_content_tv)).setText(mInfo.getUpdateContent());
        mProgressBar = (ProgressBar) findViewById(R.id.update_dialog_progress_pb);
        mProgressTv = (TextView) findViewById(R.id.update_dialog_progress_tv);
        mDownloadBtn = (Button) findViewById(R.id.update_dialog_download_btn);
        View cancelBtn = findViewById(R.id.update_dialog_cancel_btn);
        cancelBtn.setVisibility(compulsory ? View.GONE : View.VISIBLE);
        cancelBtn.setOnClickListener(this);
        mDownloadBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.update_dialog_cancel_btn) {
            dismiss();
        } else if (mDownloadManager.getStatue() == DownloadStatueEnum.INSTALL) {
            mDownloadManager.install();
        } else {
            // Disabled so a second tap cannot start another download. onFinish or onFailed enables
            // it again.
            mDownloadBtn.setEnabled(false);
            mDownloadBtn.setText(R.string.update_dialog_downloading);
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressTv.setVisibility(View.VISIBLE);
            mProgressTv.setText("0%");
            mDownloadManager.start(this);
        }
    }

    @Override
    public void onProgress(long done, long total) {
        // The multiply happens in long, so large sizes do not overflow. Example: 512 of 2048 bytes
        // gives 25%, and a total of 0 or less shows 0.
        int percent = total > 0 ? (int) (done * 100 / total) : 0;
        mProgressBar.setProgress(percent);
        mProgressTv.setText(percent + "%");
    }

    @Override
    public void onFinish(File file) {
        // Forced to 100 whatever the last progress callback reported.
        mProgressBar.setProgress(100);
        mProgressTv.setText("100%");
        mDownloadBtn.setEnabled(true);
        mDownloadBtn.setText(R.string.update_dialog_install);
        mDownloadManager.install();
    }

    @Override
    public void onFailed() {
        mProgressTv.setText(R.string.update_dialog_failed);
        mDownloadBtn.setEnabled(true);
        mDownloadBtn.setText(R.string.update_dialog_retry);
    }
}
