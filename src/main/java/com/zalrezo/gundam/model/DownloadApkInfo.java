package com.zalrezo.gundam.model;

import java.io.Serializable;

/**
 * 安装完成广播(INSTALL_APP_RESULT)带的安装包信息：保存目录、文件名、游戏名
 */
public class DownloadApkInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String SaveDir;
	private String SaveName;
	private String GameName;

	public String getSaveDir() {
		return SaveDir;
	}

	public void setSaveDir(String saveDir) {
		SaveDir = saveDir;
	}

	public String getSaveName() {
		return SaveName;
	}

	public void setSaveName(String saveName) {
		SaveName = saveName;
	}

	public String getGameName() {
		return GameName;
	}

	public void setGameName(String gameName) {
		GameName = gameName;
	}
}
