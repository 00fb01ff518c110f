/*
 * Serializable record of a script id that captures the current login session id when it is
 * constructed.
 */
package com.zalrezo.gundam.model;

import com.zalrezo.gundam.manager.LoginManager;

import java.io.Serializable;

public class ScriptRunResultInfo  implements Serializable{
	private static final long serialVersionUID = 1L;

	public ScriptRunResultInfo() {
		// Reads LoginManager's stored info during construction, so a null getmInfo() result throws
		// NullPointerException.
		SessionId = LoginManager.getInstance().getmInfo().getUserSessionId();
	}

	/**
	 * 脚本id
	 */
	private long SID;
	private String SessionId;

	public long getSID() {
		return SID;
	}

	public void setSID(long sID) {
		SID = sID;
	}
}
