package com.zalrezo.gundam.model.request;

import com.zalrezo.util.MD5Util;

/**
 * 登录请求
 * 
 * @类名 LoginRequestInfo
 * 
 */
public class LoginRequestInfo extends BaseLoginRequestInfo {

	private static final long serialVersionUID = 1L;

	private int LoginType;// 2：账号密码登录

	private String UserName;

	private String PassWord;// 密码(MD5)

	private String ImgPath;

	private String NickName;

	public int getLoginType() {
		return LoginType;
	}

	public void setLoginType(int loginType) {
		LoginType = loginType;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getPassWord() {
		return PassWord;
	}

	public void setPassWord(String passWord) {
		PassWord = MD5Util.MD5(passWord);
	}

	/**
	 * 已是 MD5 的密码原样发送
	 */
	public void setPassWordNoMd5(String passWord) {
		PassWord = passWord;
	}

	public String getImgPath() {
		return ImgPath;
	}

	public void setImgPath(String imgPath) {
		ImgPath = imgPath;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

}
