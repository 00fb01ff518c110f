// Stand-in for the kaopu download library's download task info (no registry serves that library).
package com.kaopu.download.kernel;

import android.os.Parcel;
import android.os.Parcelable;

import com.kaopu.download.BaseDownloadStateFactory;
import com.kaopu.download.BaseDownloadStateFactory.State;

/**
 * 一个下载任务：标识、地址、保存目录和文件名、状态、进度、回调。
 * 文件保存为 getSaveDir() + getSaveName()（目录应以 / 结尾）。
 */
public class BaseDownloadInfo implements Parcelable {

    private String identification;
    private String url;
    private String saveDir;
    private String saveName;
    private volatile State state = State.DOWNLOAD_NEW;
    private volatile long currentSize;
    private volatile long totalSize;
    private transient IDownloadCallBack callBack;

    /**
     * 正在执行（或最后一次执行）的下载线程任务
     */
    transient volatile DownloadTask task;
    /**
     * 同一任务同一时间只有一个线程写文件
     */
    final transient Object fileLock = new Object();

    public BaseDownloadInfo() {
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSaveDir() {
        return saveDir;
    }

    public void setSaveDir(String saveDir) {
        this.saveDir = saveDir;
    }

    public String getSaveName() {
        return saveName;
    }

    public void setSaveName(String saveName) {
        this.saveName = saveName;
    }

    public IDownloadCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(IDownloadCallBack callBack) {
        this.callBack = callBack;
    }

    public DownloadState getState() {
        return BaseDownloadStateFactory.getDownloadState(state);
    }

    void setState(State state) {
        this.state = state;
    }

    // 已下载字节数
    void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    // 文件总字节数，未知时为 0
    void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * 下载百分比 0-100
     */
    public int getProgress() {
        if (totalSize <= 0) {
            return 0;
        }
        return (int) (currentSize * 100 / totalSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identification);
        dest.writeString(url);
        dest.writeString(saveDir);
        dest.writeString(saveName);
        dest.writeInt(state.getIntValue());
        dest.writeLong(currentSize);
        dest.writeLong(totalSize);
    }

    /**
     * 按 writeToParcel 的顺序读回本类的字段
     */
    public void readFromParcel(Parcel source) {
        identification = source.readString();
        url = source.readString();
        saveDir = source.readString();
        saveName = source.readString();
        state = State.valueOf(source.readInt());
        currentSize = source.readLong();
        totalSize = source.readLong();
    }
}
