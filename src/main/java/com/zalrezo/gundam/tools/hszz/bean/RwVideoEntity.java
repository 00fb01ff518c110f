/*
 * Video record parsed from responses and nested in RwGameFightList. The Parcel constructor reads
 * the id string, the tag, the int view count and the publish time string in the order
 * writeToParcel writes them.
 */
package com.zalrezo.gundam.tools.hszz.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 对战录像：CC 视频 id、标签、观看次数、发布时间
 */
public class RwVideoEntity implements Parcelable {
    private String Vid;
    private String Tag;
    /**
     * The fight list adapter converts this with String.valueOf for display.
     */
    private int LookNum;
    /**
     * Kept as ready-made text; the fight list adapter shows it unchanged.
     */
    private String PublishTimeStr;

    public RwVideoEntity() {
    }

    protected RwVideoEntity(Parcel in) {
        Vid = in.readString();
        Tag = in.readString();
        LookNum = in.readInt();
        PublishTimeStr = in.readString();
    }

    public String getVid() {
        return Vid;
    }

    public String getTag() {
        return Tag;
    }

    public int getLookNum() {
        return LookNum;
    }

    public String getPublishTimeStr() {
        return PublishTimeStr;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Vid);
        dest.writeString(Tag);
        dest.writeInt(LookNum);
        dest.writeString(PublishTimeStr);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RwVideoEntity> CREATOR = new Creator<RwVideoEntity>() {
        @Override
        public RwVideoEntity createFromParcel(Parcel in) {
            return new RwVideoEntity(in);
        }

        @Override
        public RwVideoEntity[] newArray(int size) {
            return new RwVideoEntity[size];
        }
    };
}
