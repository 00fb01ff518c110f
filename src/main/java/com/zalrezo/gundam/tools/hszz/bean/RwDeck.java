/*
 * A card entry parsed from responses and passed as a Parcelable inside RwGameFightList. The Parcel
 * constructor reads the five fields in exactly the order writeToParcel writes them: a long, three
 * ints, then a double.
 */
package com.zalrezo.gundam.tools.hszz.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 卡组里的一张卡：卡牌 id(RwConstants.CAT_MAP 的键)、等级和使用次数
 */
public class RwDeck implements Parcelable {
    private long Id;
    private int Level;
    // 这张卡的使用次数/总次数
    private int UseNum;
    private int UseAllNum;
    // 使用占比，0.375 即 37.5%
    private double UseRatio;

    public RwDeck() {
    }

    protected RwDeck(Parcel in) {
        Id = in.readLong();
        Level = in.readInt();
        UseNum = in.readInt();
        UseAllNum = in.readInt();
        UseRatio = in.readDouble();
    }

    public long getId() {
        return Id;
    }

    public int getLevel() {
        return Level;
    }

    public int getUseNum() {
        return UseNum;
    }

    public int getUseAllNum() {
        return UseAllNum;
    }

    public double getUseRatio() {
        return UseRatio;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(Id);
        dest.writeInt(Level);
        dest.writeInt(UseNum);
        dest.writeInt(UseAllNum);
        // The double is written last. A new field must be added at the same position on both the
        // write side and the read side.
        dest.writeDouble(UseRatio);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel.createTypedArrayList in RwGameFightList uses this to rebuild each card entry of both
     * decks.
     */
    public static final Creator<RwDeck> CREATOR = new Creator<RwDeck>() {
        @Override
        public RwDeck createFromParcel(Parcel in) {
            return new RwDeck(in);
        }

        @Override
        public RwDeck[] newArray(int size) {
            return new RwDeck[size];
        }
    };
}
