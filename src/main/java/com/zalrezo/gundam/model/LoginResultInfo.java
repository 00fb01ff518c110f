/*
 * Carries the fields of a login result and can travel either as a Java-serialized object or as an
 * Android Parcel. The no-arg constructor leaves UserID at -1. The Parcel constructor, reached
 * through CREATOR, refills the fields in the exact order writeToParcel wrote them, so those two
 * methods form one contract and must change together. Getters and setters only read and assign
 * fields.
 */
package com.zalrezo.gundam.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LoginResultInfo implements Parcelable, Serializable {
	public LoginResultInfo() {

	}
	/**
	 * Starts at -1, so an object built with the no-arg constructor reports -1 until setUserID
	 * runs, while the other numeric fields start at 0.
	 */
	private long UserID = -1;
	private int IsNew;
	private String UserName;
	private String HeadImgPath;
	private String NickName;
	private int IsExistNickName;
	private int MsgNum;
	private int IfDJ;
	private String UserSessionId;
	private String Title;
	private String Ico;
	private long Ucid;
    private int IfAuthentic;
	private int GameNoticeNum;
    private int IsVip;
    private String VIPExpireTime;

    public long getUcid() {
        return Ucid;
    }

    public void setUcid(long ucid) {
        Ucid = ucid;
    }

    public int getGameNoticeNum() {
		return GameNoticeNum;
	}

	public void setGameNoticeNum(int gameNoticeNum) {
		GameNoticeNum = gameNoticeNum;
	}

	public long getUserID() {
		return UserID;
	}

	public void setUserID(long userID) {
		UserID = userID;
	}

	public int getIsNew() {
		return IsNew;
	}

	public void setIsNew(int isNew) {
		IsNew = isNew;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getHeadImgPath() {
		return HeadImgPath;
	}

	public void setHeadImgPath(String headImgPath) {
		HeadImgPath = headImgPath;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public int getIsExistNickName() {
		return IsExistNickName;
	}

	public void setIsExistNickName(int isExistNickName) {
		IsExistNickName = isExistNickName;
	}

	public int getMsgNum() {
		return MsgNum;
	}

	public void setMsgNum(int msgNum) {
		MsgNum = msgNum;
	}

	public int getIfDJ() {
		return IfDJ;
	}

	public void setIfDJ(int ifDJ) {
		IfDJ = ifDJ;
	}

	public String getUserSessionId() {
		return UserSessionId;
	}

	public void setUserSessionId(String userSessionId) {
		UserSessionId = userSessionId;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getIco() {
		return Ico;
	}

	public void setIco(String ico) {
		Ico = ico;
	}

    public int getIfAuthentic() {
        return IfAuthentic;
    }

    public void setIfAuthentic(int ifAuthentic) {
        IfAuthentic = ifAuthentic;
    }

    public int getIsVip() {
        return IsVip;
    }

    public void setIsVip(int isVip) {
        IsVip = isVip;
    }

    public String getVIPExpireTime() {
        return VIPExpireTime;
    }

    public void setVIPExpireTime(String VIPExpireTime) {
        this.VIPExpireTime = VIPExpireTime;
    }

    @Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(UserID);
		dest.writeInt(IsNew);
		dest.writeString(UserName);
		dest.writeString(HeadImgPath);
		dest.writeString(NickName);
		dest.writeInt(IsExistNickName);
		dest.writeInt(MsgNum);
		dest.writeInt(IfDJ);
		dest.writeString(UserSessionId);
		dest.writeString(Title);
		dest.writeString(Ico);
        dest.writeInt(IfAuthentic);
		dest.writeInt(GameNoticeNum);
        dest.writeInt(IsVip);
        dest.writeString(VIPExpireTime);

	}

	/**
	 * Reads back in writeToParcel's order. Parcel values carry no field names, so a single read
	 * out of place hands every later field a value written for another.
	 */
	protected LoginResultInfo(Parcel in) {
		UserID = in.readLong();
		IsNew = in.readInt();
		UserName = in.readString();
		HeadImgPath = in.readString();
		NickName = in.readString();
		IsExistNickName = in.readInt();
		MsgNum = in.readInt();
		IfDJ = in.readInt();
		UserSessionId = in.readString();
		Title = in.readString();
		Ico = in.readString();
        IfAuthentic=in.readInt();
		GameNoticeNum=in.readInt();
        IsVip = in.readInt();
        VIPExpireTime = in.readString();
	}

	/**
	 * Android finds this public static CREATOR field by name to rebuild instances from a Parcel;
	 * createFromParcel delegates to the protected Parcel constructor.
	 */
	public static final Parcelable.Creator<LoginResultInfo> CREATOR = new Creator<LoginResultInfo>() {

		@Override
		public LoginResultInfo createFromParcel(Parcel source) {// 读
			return new LoginResultInfo(source);
		}

		@Override
		public LoginResultInfo[] newArray(int size) {
			// Returns an array of the requested size with every slot null.
			return new LoginResultInfo[size];
		}
	};
}
