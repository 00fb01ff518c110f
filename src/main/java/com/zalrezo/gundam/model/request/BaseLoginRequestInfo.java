/*
 * Adds a device model label and a device code to the common request fields; both are computed once
 * in the constructor, after the base constructor has run, and are sent by the base class's
 * reflective serializer as devicemodel and devicecode.
 */
package com.zalrezo.gundam.model.request;

import android.os.Build;

import com.zalrezo.gundam.utils.Util;
import com.zalrezo.util.StringUtil;

import java.io.IOException;

/**
 * 登录请求公共部分
 * 
 * @类名 BaseLoginRequestInfo
 * 
 */
public class BaseLoginRequestInfo extends BaseRequestInfo {

	private String DeviceModel;// 手机型号

	private String DeviceCode;

	public BaseLoginRequestInfo() {
		if (Build.CPU_ABI.equals("x86")) {
			DeviceModel = "模拟器";
		} else {
			DeviceModel = Build.MODEL;// 手机型号
			if (!StringUtil.isEmpty(DeviceModel)) {
				DeviceModel = DeviceModel.replace("unknown", " ");
				DeviceModel = DeviceModel.replace("universal", " ");
			} else {
				DeviceModel = "未知";
			}
		}
		try {
			DeviceCode = Util.getUUID();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String getDeviceModel() {
		return DeviceModel;
	}

	public void setDeviceModel(String deviceModel) {
		DeviceModel = deviceModel;
	}

	public String getDeviceCode() {
		return DeviceCode;
	}

	public void setDeviceCode(String deviceCode) {
		DeviceCode = deviceCode;
	}

}
