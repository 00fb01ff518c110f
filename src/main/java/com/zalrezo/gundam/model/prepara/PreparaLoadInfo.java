/*
 * Top-level container that pairs one ApkInfo root entry with a ToolPreparaAllInfo holding the
 * per-tool entries; both references are stored as given and stay null until set.
 */
package com.zalrezo.gundam.model.prepara;

import java.io.Serializable;

/**
 * 全部的下载实体类
 * 
 * @类名 PreparaLoadInfo
 * 
 */
public class PreparaLoadInfo implements Serializable {
	/**
	 * ROOT下载信息
	 */
	private ApkInfo RootInfo;

	public ApkInfo getRootInfo() {
		return RootInfo;
	}

	public void setRootInfo(ApkInfo rootInfo) {
		RootInfo = rootInfo;
	}

	public ToolPreparaAllInfo getRdata() {
		return rdata;
	}

	public void setRdata(ToolPreparaAllInfo rdata) {
		this.rdata = rdata;
	}

	private ToolPreparaAllInfo rdata;
	
}
