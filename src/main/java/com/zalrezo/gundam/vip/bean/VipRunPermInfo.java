/*
 * Carries six script run permission flags and lets them travel in Parcels, with each flag stored
 * as one byte.
 */
package com.zalrezo.gundam.vip.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 运行权限
 */
public class VipRunPermInfo implements Parcelable {

    /** 被挤下线 */
    public boolean KickedOut;
    /** 禁止运行 */
    public boolean BanRun;
    /** 试用已过期 */
    public boolean TryExpired;
    /** 可试用 */
    public boolean Try;
    /** 可运行 */
    public boolean Run;
    /** 显示广告 */
    public boolean ShowAd;

    public VipRunPermInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is written as a byte, 1 or 0, in the order KickedOut, BanRun, TryExpired, Try,
        // Run, ShowAd. The Parcel constructor must read them in this same order.
        dest.writeByte(this.KickedOut ? (byte) 1 : (byte) 0);
        dest.writeByte(this.BanRun ? (byte) 1 : (byte) 0);
        dest.writeByte(this.TryExpired ? (byte) 1 : (byte) 0);
        dest.writeByte(this.Try ? (byte) 1 : (byte) 0);
        dest.writeByte(this.Run ? (byte) 1 : (byte) 0);
        dest.writeByte(this.ShowAd ? (byte) 1 : (byte) 0);
    }

    protected VipRunPermInfo(Parcel in) {
        // Any nonzero byte reads back as true.
        this.KickedOut = in.readByte() != 0;
        this.BanRun = in.readByte() != 0;
        this.TryExpired = in.readByte() != 0;
        this.Try = in.readByte() != 0;
        this.Run = in.readByte() != 0;
        this.ShowAd = in.readByte() != 0;
    }

    public static final Parcelable.Creator<VipRunPermInfo> CREATOR = new Parcelable.Creator<VipRunPermInfo>() {
        @Override
        public VipRunPermInfo createFromParcel(Parcel source) {
            return new VipRunPermInfo(source);
        }

        @Override
        public VipRunPermInfo[] newArray(int size) {
            return new VipRunPermInfo[size];
        }
    };
}
