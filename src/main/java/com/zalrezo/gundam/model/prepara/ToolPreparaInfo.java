/*
 * Describes one tool entry: identifiers, display text, icon, download URL, version, owning app ID
 * and package name, plus a list of channel packages as ApkInfo and a list of CocPlugInfo features.
 * Every accessor reads or writes its field directly with no validation or conversion.
 */
package com.zalrezo.gundam.model.prepara;

import com.zalrezo.gundam.coc.model.CocPlugInfo;

import java.io.Serializable;
import java.util.List;

/**
 * @类名 ToolPreparaInfo app下载信息实体类
 * 
 */
public class ToolPreparaInfo implements Serializable {

	/*** ToolKey*/
	private String ToolKey;
	/*** ToolID*/
	private long ToolID;
	/**
	 * 名称
	 */
	private String ToolName;
	/**
	 * 脚本插件简介
	 */
	private String ToolSlogan;
	/**
	 * 插件头像
	 */
	private String ToolIco;
	/**
	 * 下载url地址
	 */
	private String ToolUrl;
	/**
	 * 新版本
	 */
	private String ToolVersion;
	/**
	 * 插件功能简介
	 */
	private String ToolRemark;
	/**
	 * App软件ID
	 */
	private long AppID;
	/**
	 * 插件包名
	 */
	private String PackAgeName;
	/**
	 * 渠道包集合
	 */
	private List<ApkInfo> ChannelInfo;
	/**
	 * 功能列表
	 */
	private List<CocPlugInfo> FunctionList;

	public String getToolKey() {
		return ToolKey;
	}

	public void setToolKey(String toolKey) {
		ToolKey = toolKey;
	}

	/**
	 * Primitive long, so an entry whose ID was never set reports 0 rather than null; the same
	 * holds for getAppID.
	 */
	public long getToolID() {
		return ToolID;
	}

	public void setToolID(long toolID) {
		ToolID = toolID;
	}

	public String getToolName() {
		return ToolName;
	}

	public void setToolName(String toolName) {
		ToolName = toolName;
	}

	public String getToolSlogan() {
		return ToolSlogan;
	}

	public void setToolSlogan(String toolSlogan) {
		ToolSlogan = toolSlogan;
	}

	public String getToolIco() {
		return ToolIco;
	}

	public void setToolIco(String toolIco) {
		ToolIco = toolIco;
	}

	public String getToolUrl() {
		return ToolUrl;
	}

	public void setToolUrl(String toolUrl) {
		ToolUrl = toolUrl;
	}

	public String getToolVersion() {
		return ToolVersion;
	}

	public void setToolVersion(String toolVersion) {
		ToolVersion = toolVersion;
	}

	public String getToolRemark() {
		return ToolRemark;
	}

	public void setToolRemark(String toolRemark) {
		ToolRemark = toolRemark;
	}

	public long getAppID() {
		return AppID;
	}

	public void setAppID(long appID) {
		AppID = appID;
	}

	public String getPackAgeName() {
		return PackAgeName;
	}

	public void setPackAgeName(String packAgeName) {
		PackAgeName = packAgeName;
	}

	/**
	 * Returns the stored list itself, so a caller that changes it changes this entry; null if
	 * never set.
	 */
	public List<ApkInfo> getChannelInfo() {
		return ChannelInfo;
	}

	/**
	 * Keeps the caller's list reference rather than copying it, so later changes to that list show
	 * through getChannelInfo; setFunctionList behaves the same way.
	 */
	public void setChannelInfo(List<ApkInfo> channelInfo) {
		ChannelInfo = channelInfo;
	}

	public List<CocPlugInfo> getFunctionList() {
		return FunctionList;
	}

	public void setFunctionList(List<CocPlugInfo> functionList) {
		FunctionList = functionList;
	}
}
