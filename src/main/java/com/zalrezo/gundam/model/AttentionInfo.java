/*
 * Serializable holder of one int Attention value, which TopicInfo inherits by extending this
 * class.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;

public class AttentionInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private int Attention;

	public int getAttention() {
		return Attention;
	}

	public void setAttention(int attention) {
		Attention = attention;
	}
}
