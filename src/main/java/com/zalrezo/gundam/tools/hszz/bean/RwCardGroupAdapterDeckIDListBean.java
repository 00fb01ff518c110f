/*
 * Deck record filled from parsed responses and carried between screens as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order: two longs,
 * two strings, a double, then the ids as a long array. Otherwise every later field is read from
 * the wrong position. The id list is flattened to a primitive array on write and rebuilt as a new
 * ArrayList on read.
 */
package com.zalrezo.gundam.tools.hszz.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 一套卡组：名称、胜率、平均圣水和 8 张卡的 id。以 Parcelable 传给卡组详情界面
 */
public class RwCardGroupAdapterDeckIDListBean implements Parcelable {
    private long ID;
    private long CategoryID;
    private String Name;
    // 胜率，如 "56%"
    private String WinRate;
    // 平均圣水
    private double AvgUsePoint;
    /**
     * Can be null before parcelling; a parcel round trip turns null into an empty list.
     */
    private List<Long> DeckIDList;

    public RwCardGroupAdapterDeckIDListBean() {
    }

    protected RwCardGroupAdapterDeckIDListBean(Parcel in) {
        ID = in.readLong();
        CategoryID = in.readLong();
        Name = in.readString();
        WinRate = in.readString();
        AvgUsePoint = in.readDouble();
        // createLongArray reads the length that writeLongArray stored; writeToParcel never writes
        // a null array, so ids is not null here.
        long[] ids = in.createLongArray();
        DeckIDList = new ArrayList<Long>();
        for (long id : ids) {
            DeckIDList.add(id);
        }
    }

    public long getID() {
        return ID;
    }

    public long getCategoryID() {
        return CategoryID;
    }

    public String getName() {
        return Name;
    }

    public String getWinRate() {
        return WinRate;
    }

    public double getAvgUsePoint() {
        return AvgUsePoint;
    }

    public List<Long> getDeckIDList() {
        return DeckIDList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(ID);
        dest.writeLong(CategoryID);
        dest.writeString(Name);
        dest.writeString(WinRate);
        dest.writeDouble(AvgUsePoint);
        // Null is written as a zero-length array. For example, null reads back as [], while [3, 7]
        // is written as length 2 and reads back as [3, 7].
        int size = DeckIDList == null ? 0 : DeckIDList.size();
        long[] ids = new long[size];
        for (int i = 0; i < size; i++) {
            // Each element is unboxed, so the list must not contain null elements.
            ids[i] = DeckIDList.get(i);
        }
        dest.writeLongArray(ids);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android uses this static field to rebuild instances from a parcel; it delegates to the
     * Parcel constructor above.
     */
    public static final Creator<RwCardGroupAdapterDeckIDListBean> CREATOR = new Creator<RwCardGroupAdapterDeckIDListBean>() {
        @Override
        public RwCardGroupAdapterDeckIDListBean createFromParcel(Parcel in) {
            return new RwCardGroupAdapterDeckIDListBean(in);
        }

        @Override
        public RwCardGroupAdapterDeckIDListBean[] newArray(int size) {
            return new RwCardGroupAdapterDeckIDListBean[size];
        }
    };
}
