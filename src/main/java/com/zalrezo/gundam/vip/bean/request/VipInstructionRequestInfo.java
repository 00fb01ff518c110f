/*
 * Request for the VIP instructions; it adds no fields to the common parameters of BaseRequestInfo.
 */
package com.zalrezo.gundam.vip.bean.request;

import com.zalrezo.gundam.model.request.BaseRequestInfo;

/**
 * VIP说明请求，只带公共参数
 */
public class VipInstructionRequestInfo extends BaseRequestInfo {
    private static final long serialVersionUID = 1L;
}
