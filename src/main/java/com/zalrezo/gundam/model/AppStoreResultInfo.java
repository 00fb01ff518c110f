package com.zalrezo.gundam.model;

import java.io.Serializable;

/**
 * 可下载的应用：id、名称、图标、下载地址、包名
 */
public class AppStoreResultInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private long AppID;
	private String AppName;
	private String AppIco;
	private String DownLoadPath;
	private String PackageName;

	public long getAppID() {
		return AppID;
	}

	public void setAppID(long appID) {
		AppID = appID;
	}

	public String getAppName() {
		return AppName;
	}

	public void setAppName(String appName) {
		AppName = appName;
	}

	public String getAppIco() {
		return AppIco;
	}

	public void setAppIco(String appIco) {
		AppIco = appIco;
	}

	public String getDownLoadPath() {
		return DownLoadPath;
	}

	public void setDownLoadPath(String downLoadPath) {
		DownLoadPath = downLoadPath;
	}

	public String getPackageName() {
		return PackageName;
	}

	public void setPackageName(String packageName) {
		PackageName = packageName;
	}
}
