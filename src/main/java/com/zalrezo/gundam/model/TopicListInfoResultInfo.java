package com.zalrezo.gundam.model;

import java.io.Serializable;

/**
 * 专题(游戏)的下载信息：下载地址、名称、包名
 */
public class TopicListInfoResultInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String DownPath;
	private String Name;
	private String PackName;

	public String getDownPath() {
		return DownPath;
	}

	public void setDownPath(String downPath) {
		DownPath = downPath;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getPackName() {
		return PackName;
	}

	public void setPackName(String packName) {
		PackName = packName;
	}
}
