/*
 * Holds a VIP ad response: run permission, timing and message settings, and a list of ad entries,
 * all passable as Parcelables. The outer class and the nested AdInfoEntity each pair writeToParcel
 * with a Parcel constructor that reads fields in exactly the order they were written, and each
 * exposes a CREATOR used to rebuild it. The outer class uses AdInfoEntity.CREATOR to rebuild its
 * list.
 */
package com.zalrezo.gundam.vip.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VipAdResultInfo implements Parcelable {

    public VipRunPermInfo RunPerm;
    public int PlayTime;
    public String EachTryTime;
    public boolean IsShowMsg;
    public String Msg;
    public int BtnType;
    public int HeartbeatInterval;
    /**
     * Ad entries; VipAdModel uses an entry's JumpUrl, PackageName and DownName to build its APK
     * download.
     */
    public List<AdInfoEntity> AdInfos;

    public static class AdInfoEntity implements Parcelable {

        public int AdType;
        public String AdUrl;
        public String JumpUrl;
        public int JumpType;
        public String PackageName;
        public int AdId;
        public String  DownName;

        public AdInfoEntity(){}


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.AdType);
            dest.writeString(this.AdUrl);
            dest.writeString(this.JumpUrl);
            dest.writeInt(this.JumpType);
            dest.writeString(this.PackageName);
            dest.writeInt(this.AdId);
            dest.writeString(this.DownName);
        }

        protected AdInfoEntity(Parcel in) {
            this.AdType = in.readInt();
            this.AdUrl = in.readString();
            this.JumpUrl = in.readString();
            this.JumpType = in.readInt();
            this.PackageName = in.readString();
            this.AdId = in.readInt();
            this.DownName = in.readString();
        }

        public static final Parcelable.Creator<AdInfoEntity> CREATOR = new Parcelable.Creator<AdInfoEntity>() {
            @Override
            public AdInfoEntity createFromParcel(Parcel source) {
                return new AdInfoEntity(source);
            }

            @Override
            public AdInfoEntity[] newArray(int size) {
                return new AdInfoEntity[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the field declaration order: the list comes second, right
        // after RunPerm, and the constructor reads in this same order.
        dest.writeParcelable(this.RunPerm, flags);
        dest.writeTypedList(this.AdInfos);
        dest.writeInt(this.PlayTime);
        dest.writeString(this.EachTryTime);
        // The boolean is written as one byte, 1 for true and 0 for false; reading treats any
        // nonzero byte as true.
        dest.writeByte(this.IsShowMsg ? (byte) 1 : (byte) 0);
        dest.writeString(this.Msg);
        dest.writeInt(this.BtnType);
        dest.writeInt(this.HeartbeatInterval);
    }

    public VipAdResultInfo() {
    }

    protected VipAdResultInfo(Parcel in) {
        this.RunPerm = in.readParcelable(VipRunPermInfo.class.getClassLoader());
        // Rebuilds each element through AdInfoEntity.CREATOR; a null list written by
        // writeTypedList comes back as null rather than empty.
        this.AdInfos = in.createTypedArrayList(AdInfoEntity.CREATOR);
        this.PlayTime = in.readInt();
        this.EachTryTime = in.readString();
        this.IsShowMsg = in.readByte() != 0;
        this.Msg = in.readString();
        this.BtnType = in.readInt();
        this.HeartbeatInterval = in.readInt();
    }

    public static final Parcelable.Creator<VipAdResultInfo> CREATOR = new Parcelable.Creator<VipAdResultInfo>() {
        @Override
        public VipAdResultInfo createFromParcel(Parcel source) {
            return new VipAdResultInfo(source);
        }

        @Override
        public VipAdResultInfo[] newArray(int size) {
            return new VipAdResultInfo[size];
        }
    };
}
