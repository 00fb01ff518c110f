/*
 * Plain holder for one downloadable package: its URL, name, package, version and size, all kept as
 * strings with no parsing or checks. ToolPreparaInfo keeps a list of these, and PreparaLoadInfo
 * keeps one as its root entry.
 */
package com.zalrezo.gundam.model.prepara;

import java.io.Serializable;

/**
 * 工具下载连接详细信息
 * 
 * @类名 ApkInfo
 * 
 */
public class ApkInfo implements Serializable{
	/**
	 * 下载url地址
	 */
	private String AppUrl;
	/**
	 * 名称
	 */
	private String AppName;
	
	private String Package;
	
	private String AppVersion;
	
	public String getAppUrl() {
		return AppUrl;
	}

	public void setAppUrl(String appUrl) {
		AppUrl = appUrl;
	}

	public String getAppName() {
		return AppName;
	}

	public void setAppName(String appName) {
		AppName = appName;
	}

	public String getPackage() {
		return Package;
	}

	public void setPackage(String package1) {
		Package = package1;
	}

	public String getAppVersion() {
		return AppVersion;
	}

	public void setAppVersion(String appVersion) {
		AppVersion = appVersion;
	}

	public String getAppSize() {
		return AppSize;
	}

	public void setAppSize(String appSize) {
		AppSize = appSize;
	}

	/**
	 * Declared after the accessors, but it is an ordinary instance field like the others and stays
	 * null until setAppSize is called.
	 */
	private String AppSize;
	
}
