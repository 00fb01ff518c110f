package com.zalrezo.gundam.model;

import java.io.Serializable;

/**
 * 广告/网页项：地址和名称(Html5PageActivity 显示)，广告另有图片
 */
public class AdResultInfoItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private String AdName;
	private String AdImg;
	private String AdUrl;

	public String getAdName() {
		return AdName;
	}

	public void setAdName(String adName) {
		AdName = adName;
	}

	public String getAdImg() {
		return AdImg;
	}

	public String getAdUrl() {
		return AdUrl;
	}

	public void setAdUrl(String adUrl) {
		AdUrl = adUrl;
	}
}
