/*
 * Holds a game account insurance review result with its compensation vouchers, and lets it travel
 * in Parcels. The outer object writes its single nested entity with writeParcelable, which records
 * the class name, so reading needs the entity's class loader. The entity writes its fields in a
 * fixed order and then its voucher list as a typed list. Every Parcel constructor must read fields
 * in exactly the order that writeToParcel wrote them.
 */
package com.zalrezo.gundam.vip.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号保险审核结果（消息内容里的JSON）
 */
public class CheckContentInfo implements Parcelable {

    /**
     * Can be null; writeParcelable writes a null marker and readParcelable then returns null.
     */
    public UserGameAccountInsureEntity UserGameAccountInsure;

    public static class UserGameAccountInsureEntity implements Parcelable {
        public long UserGameAccountInsureId;
        public String GameName;
        public int ExamineStatus;
        public String CompensateDesc;
        public String ExamineOpinion;
        public String ExamineTime;
        public String GameAccount;
        public String ChannelName;
        public String MobilePhone;
        public String Email;
        public String Reasons;
        /**
         * This starts as an empty list for objects built with the no-arg constructor.
         */
        public List<CompensateVoucherEntity> CompensateVoucherList = new ArrayList<CompensateVoucherEntity>();

        public UserGameAccountInsureEntity() {
        }

        /**
         * 0 means the object contains no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here (id, the string fields, status, then the voucher list) is the
            // order the Parcel constructor reads back.
            dest.writeLong(this.UserGameAccountInsureId);
            dest.writeString(this.GameName);
            dest.writeInt(this.ExamineStatus);
            dest.writeString(this.CompensateDesc);
            dest.writeString(this.ExamineOpinion);
            dest.writeString(this.ExamineTime);
            dest.writeString(this.GameAccount);
            dest.writeString(this.ChannelName);
            dest.writeString(this.MobilePhone);
            dest.writeString(this.Email);
            dest.writeString(this.Reasons);
            // A typed list writes its count and then each voucher without a class name. A null
            // list writes -1.
            dest.writeTypedList(this.CompensateVoucherList);
        }

        protected UserGameAccountInsureEntity(Parcel in) {
            this.UserGameAccountInsureId = in.readLong();
            this.GameName = in.readString();
            this.ExamineStatus = in.readInt();
            this.CompensateDesc = in.readString();
            this.ExamineOpinion = in.readString();
            this.ExamineTime = in.readString();
            this.GameAccount = in.readString();
            this.ChannelName = in.readString();
            this.MobilePhone = in.readString();
            this.Email = in.readString();
            this.Reasons = in.readString();
            // The list is rebuilt through the voucher CREATOR, so a list written as null comes
            // back as null, not empty.
            this.CompensateVoucherList = in.createTypedArrayList(CompensateVoucherEntity.CREATOR);
        }

        /**
         * Parcel uses this CREATOR to rebuild entities, both inside typed lists and from
         * readParcelable.
         */
        public static final Parcelable.Creator<UserGameAccountInsureEntity> CREATOR = new Parcelable.Creator<UserGameAccountInsureEntity>() {
            @Override
            public UserGameAccountInsureEntity createFromParcel(Parcel source) {
                return new UserGameAccountInsureEntity(source);
            }

            @Override
            public UserGameAccountInsureEntity[] newArray(int size) {
                return new UserGameAccountInsureEntity[size];
            }
        };
    }

    /**
     * 补偿的充值券
     */
    public static class CompensateVoucherEntity implements Parcelable {
        public String VoucherNumber;
        public String VoucherAmount;
        public String VoucherExpireTime;

        public CompensateVoucherEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The three voucher strings are written in this order and read back in the same order.
            dest.writeString(this.VoucherNumber);
            dest.writeString(this.VoucherAmount);
            dest.writeString(this.VoucherExpireTime);
        }

        protected CompensateVoucherEntity(Parcel in) {
            this.VoucherNumber = in.readString();
            this.VoucherAmount = in.readString();
            this.VoucherExpireTime = in.readString();
        }

        public static final Parcelable.Creator<CompensateVoucherEntity> CREATOR = new Parcelable.Creator<CompensateVoucherEntity>() {
            @Override
            public CompensateVoucherEntity createFromParcel(Parcel source) {
                return new CompensateVoucherEntity(source);
            }

            @Override
            public CompensateVoucherEntity[] newArray(int size) {
                return new CompensateVoucherEntity[size];
            }
        };
    }

    public CheckContentInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are passed on to the nested entity unchanged.
        dest.writeParcelable(this.UserGameAccountInsure, flags);
    }

    protected CheckContentInfo(Parcel in) {
        // The entity's class loader is needed to resolve the class name that writeParcelable
        // stored.
        this.UserGameAccountInsure = in.readParcelable(UserGameAccountInsureEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<CheckContentInfo> CREATOR = new Parcelable.Creator<CheckContentInfo>() {
        @Override
        public CheckContentInfo createFromParcel(Parcel source) {
            return new CheckContentInfo(source);
        }

        @Override
        public CheckContentInfo[] newArray(int size) {
            return new CheckContentInfo[size];
        }
    };
}
