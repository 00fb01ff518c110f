/*
 * Login or registration request that adds phone number, check code and password to the device and
 * common fields.
 */
package com.zalrezo.gundam.model.request;

import com.zalrezo.util.MD5Util;

/**
 * 登录请求
 * 
 * @类名 LoginRegisterRequestInfo
 * 
 */
public class LoginRegisterRequestInfo extends BaseLoginRequestInfo {

	private static final long serialVersionUID = 1L;

	private String Tel;// 电话号码

	private String CheckCode;// 验证码

	private String PassWord;// 密码

	public String getTel() {
		return Tel;
	}

	public void setTel(String tel) {
		Tel = tel;
	}

	public String getCheckCode() {
		return CheckCode;
	}

	public void setCheckCode(String checkCode) {
		CheckCode = checkCode;
	}

	public String getPassWord() {
		return PassWord;
	}

	/**
	 * Stores the MD5Util hash of the argument, so getPassWord returns the hash and an already
	 * hashed input is hashed again.
	 */
	public void setPassWord(String passWord) {
		PassWord = MD5Util.MD5(passWord);
	}

}
