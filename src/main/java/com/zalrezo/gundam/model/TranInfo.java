package com.zalrezo.gundam.model;

import java.io.Serializable;

/**
 * 转发的原推文
 */
public class TranInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private long TwitterID;

	public long getTwitterID() {
		return TwitterID;
	}
}
