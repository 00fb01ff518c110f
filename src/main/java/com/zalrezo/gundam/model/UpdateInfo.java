/*
 * Serializable update description holding a version, device type, URL, change text, compulsory
 * flag, size and app name. It also holds three nested UpdateInfo entries of the same shape and an
 * IsOpenBox flag.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;

public class UpdateInfo implements Serializable {
	private String Version;
	private int DeviceType;
	private String Url;
	private String UpdateContent;
	private int IsCompulsory;
	/**
	 * Kept as a float, so a fractional value round-trips unchanged; the class applies no unit or
	 * rounding.
	 */
	private float Size;
	private String AppName;
	/**
	 * Each nested entry is a full UpdateInfo, so serializing this object also writes those entries
	 * and anything nested inside them. They stay null until set.
	 */
	private UpdateInfo FUpdate;
	private UpdateInfo OUpdate;
    private UpdateInfo ZUpdate;
	private int IsOpenBox;

	public String getVersion() {
		return Version;
	}

	public void setVersion(String version) {
		Version = version;
	}

	public int getDeviceType() {
		return DeviceType;
	}

	public void setDeviceType(int deviceType) {
		DeviceType = deviceType;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}

	public String getUpdateContent() {
		return UpdateContent;
	}

	public void setUpdateContent(String updateContent) {
		UpdateContent = updateContent;
	}

	public int getIsCompulsory() {
		return IsCompulsory;
	}

	public void setIsCompulsory(int isCompulsory) {
		IsCompulsory = isCompulsory;
	}

	public float getSize() {
		return Size;
	}

	public void setSize(float size) {
		Size = size;
	}

	public String getAppName() {
		return AppName;
	}

	public void setAppName(String appName) {
		AppName = appName;
	}

	public UpdateInfo getFUpdate() {
		return FUpdate;
	}

	public void setFUpdate(UpdateInfo fUpdate) {
		FUpdate = fUpdate;
	}

	public UpdateInfo getOUpdate() {
		return OUpdate;
	}

	public void setOUpdate(UpdateInfo oUpdate) {
		OUpdate = oUpdate;
	}

    public UpdateInfo getZUpdate() {
        return ZUpdate;
    }

    public void setZUpdate(UpdateInfo ZUpdate) {
        this.ZUpdate = ZUpdate;
    }

    public int getIsOpenBox() {
		return IsOpenBox;
	}

	public void setIsOpenBox(int isOpenBox) {
		IsOpenBox = isOpenBox;
	}

}
