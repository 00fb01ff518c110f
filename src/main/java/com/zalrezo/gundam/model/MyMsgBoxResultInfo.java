package com.zalrezo.gundam.model;

import java.util.List;

/**
 * 我的消息-评论（GetMsgBoxV4）：一页评论
 */
public class MyMsgBoxResultInfo {

	public List<MsgBoxItem> rdata;

	public PageInfo Pages;

	/**
	 * 一条评论
	 */
	public static class MsgBoxItem {
		// 评论人
		public String NickName;
		// 评论内容
		public String Content;
		public String AddTime;
		// 被评论的动态
		public String TwitterContent;
	}
}
