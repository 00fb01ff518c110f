/*
 * Title, description and image path of one VIP instruction row shown by VipView.
 */
package com.zalrezo.gundam.vip.bean;

/**
 * VIP说明（轮播图）
 */
public class VipInstructionInfo {
    public String Title;
    public String Description;
    public String ImgUrl;
}
