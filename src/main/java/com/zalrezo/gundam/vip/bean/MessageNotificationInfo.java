/*
 * Carries one notification message and lets Android pass it between components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order: three
 * strings, an int, a string, an int, then the nested CheckContentInfo. CREATOR is the entry point
 * the platform uses to rebuild instances.
 */
package com.zalrezo.gundam.vip.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageNotificationInfo implements Parcelable {

    public String Title;
    public String Content;
    public String AddTime;
    public int MsgType;
    public String UserId;
    public int NoticeType;
    /**
     * Set by MessageNotificationModel, which parses it out of Content after the notice list is
     * downloaded.
     */
    public CheckContentInfo checkContentInfo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Title);
        dest.writeString(this.Content);
        dest.writeString(this.AddTime);
        dest.writeInt(this.MsgType);
        dest.writeString(this.UserId);
        dest.writeInt(this.NoticeType);
        dest.writeParcelable(this.checkContentInfo, flags);
    }

    public MessageNotificationInfo() {
    }

    protected MessageNotificationInfo(Parcel in) {
        this.Title = in.readString();
        this.Content = in.readString();
        this.AddTime = in.readString();
        this.MsgType = in.readInt();
        this.UserId = in.readString();
        this.NoticeType = in.readInt();
        // The nested object is read with CheckContentInfo's own class loader so that its CREATOR
        // can be found; a null written by writeParcelable reads back as null.
        this.checkContentInfo = in.readParcelable(CheckContentInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<MessageNotificationInfo> CREATOR = new Parcelable.Creator<MessageNotificationInfo>() {
        @Override
        public MessageNotificationInfo createFromParcel(Parcel source) {
            return new MessageNotificationInfo(source);
        }

        @Override
        public MessageNotificationInfo[] newArray(int size) {
            return new MessageNotificationInfo[size];
        }
    };
}
