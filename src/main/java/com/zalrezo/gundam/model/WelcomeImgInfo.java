package com.zalrezo.gundam.model;

import java.io.Serializable;

/**
 * 启动信息(GetWelcomeV5)：未读消息数、新游戏通知数
 */
public class WelcomeImgInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private int MsgNum;
	private int GameNoticeNum;

	public int getMsgNum() {
		return MsgNum;
	}

	public int getGameNoticeNum() {
		return GameNoticeNum;
	}
}
