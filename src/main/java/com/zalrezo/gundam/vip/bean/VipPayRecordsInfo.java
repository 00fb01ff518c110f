/*
 * One payment record listed by VipPayRecordAdapter; Money is numeric and the other fields are
 * display text.
 */
package com.zalrezo.gundam.vip.bean;

/**
 * VIP交易明细
 */
public class VipPayRecordsInfo {
    public String OrderNo;
    public String Title;
    public double Money;
    public String PayType;
    public String AddTime;
}
