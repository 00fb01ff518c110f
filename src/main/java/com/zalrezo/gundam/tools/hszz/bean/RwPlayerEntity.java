/*
 * Player record parsed from responses and nested in RwGameFightList as a Parcelable. writeToParcel
 * writes name and alliance as strings, then high score, trophies and stars as ints. The Parcel
 * constructor reads them back in that same order.
 */
package com.zalrezo.gundam.tools.hszz.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 对战中的一名玩家
 */
public class RwPlayerEntity implements Parcelable {
    private String Name;
    // 部落名
    private String Alliance;
    // 排名
    private int Highscore;
    // 奖杯数
    private int Trophy;
    // 皇冠数
    private int Stars;

    public RwPlayerEntity() {
    }

    protected RwPlayerEntity(Parcel in) {
        Name = in.readString();
        Alliance = in.readString();
        Highscore = in.readInt();
        Trophy = in.readInt();
        Stars = in.readInt();
    }

    public String getName() {
        return Name;
    }

    public String getAlliance() {
        return Alliance;
    }

    public int getHighscore() {
        return Highscore;
    }

    public int getTrophy() {
        return Trophy;
    }

    public int getStars() {
        return Stars;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel writes a null string and reads it back as null, so a missing name or alliance
        // survives the round trip.
        dest.writeString(Name);
        dest.writeString(Alliance);
        dest.writeInt(Highscore);
        dest.writeInt(Trophy);
        dest.writeInt(Stars);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * readParcelable finds this field through the class stored in the parcel when RwGameFightList
     * is unparcelled.
     */
    public static final Creator<RwPlayerEntity> CREATOR = new Creator<RwPlayerEntity>() {
        @Override
        public RwPlayerEntity createFromParcel(Parcel in) {
            return new RwPlayerEntity(in);
        }

        @Override
        public RwPlayerEntity[] newArray(int size) {
            return new RwPlayerEntity[size];
        }
    };
}
