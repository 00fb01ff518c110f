/*
 * One fight record, parsed from list responses and sent to the player screen as a Parcelable. The
 * players and the video are written with writeParcelable, which stores the class name, so
 * readParcelable needs a class loader to resolve it. Both decks are written as typed lists and
 * rebuilt through RwDeck.CREATOR. Reading must follow the write order: id, player 0, player 1,
 * deck 0, deck 1, video.
 */
package com.zalrezo.gundam.tools.hszz.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 一场对战：两名玩家、各自的卡组和录像。以 Parcelable 传给播放界面
 */
public class RwGameFightList implements Parcelable {
    private long GameFightID;
    private RwPlayerEntity Player0;
    private RwPlayerEntity Player1;
    private List<RwDeck> Deck0;
    private List<RwDeck> Deck1;
    private RwVideoEntity Video;

    public RwGameFightList() {
    }

    protected RwGameFightList(Parcel in) {
        GameFightID = in.readLong();
        // The class's own loader resolves the stored class name; a null player is written as null
        // and read back as null.
        Player0 = in.readParcelable(RwPlayerEntity.class.getClassLoader());
        Player1 = in.readParcelable(RwPlayerEntity.class.getClassLoader());
        // createTypedArrayList returns null when writeTypedList was given null, so a missing deck
        // stays null after the round trip.
        Deck0 = in.createTypedArrayList(RwDeck.CREATOR);
        Deck1 = in.createTypedArrayList(RwDeck.CREATOR);
        Video = in.readParcelable(RwVideoEntity.class.getClassLoader());
    }

    public long getGameFightID() {
        return GameFightID;
    }

    public RwPlayerEntity getPlayer0() {
        return Player0;
    }

    public RwPlayerEntity getPlayer1() {
        return Player1;
    }

    public List<RwDeck> getDeck0() {
        return Deck0;
    }

    public List<RwDeck> getDeck1() {
        return Deck1;
    }

    public RwVideoEntity getVideo() {
        return Video;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(GameFightID);
        dest.writeParcelable(Player0, flags);
        dest.writeParcelable(Player1, flags);
        dest.writeTypedList(Deck0);
        dest.writeTypedList(Deck1);
        dest.writeParcelable(Video, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RwGameFightList> CREATOR = new Creator<RwGameFightList>() {
        @Override
        public RwGameFightList createFromParcel(Parcel in) {
            return new RwGameFightList(in);
        }

        @Override
        public RwGameFightList[] newArray(int size) {
            return new RwGameFightList[size];
        }
    };
}
