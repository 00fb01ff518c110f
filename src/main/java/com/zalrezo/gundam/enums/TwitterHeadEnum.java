/*
 * Header style for feed list items; NONE is its only constant.
 */
package com.zalrezo.gundam.enums;

/**
 * 推文列表项头部样式
 */
public enum TwitterHeadEnum {
    NONE
}
