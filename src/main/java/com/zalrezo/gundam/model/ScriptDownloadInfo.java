/*
 * Extends the base download record with a script name and a request object, and flattens all three
 * into a Parcel: base fields first, then scriptName, then info.
 */
package com.zalrezo.gundam.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrezo.gundam.model.request.ScriptRunTJRequestInfo;
import com.kaopu.download.kernel.BaseDownloadInfo;

public class ScriptDownloadInfo extends BaseDownloadInfo implements Parcelable {
	private String scriptName;
	private ScriptRunTJRequestInfo info;
	public String getScriptName() {
		return scriptName;
	}

	public void setScriptName(String scriptName) {
		this.scriptName = scriptName;
	}

	public ScriptRunTJRequestInfo getInfo() {
		return info;
	}

	public void setInfo(ScriptRunTJRequestInfo info) {
		this.info = info;
	}

	public ScriptDownloadInfo() {

	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(scriptName);
		dest.writeSerializable(info);
	}

	public ScriptDownloadInfo(Parcel p) {
		// The override below reads only this class's fields and does not chain to the base, so the
		// base part is read first here to match writeToParcel's order.
		super.readFromParcel(p);
		readFromParcel(p);
	}

	@Override
	public void readFromParcel(Parcel p) {
		setScriptName(p.readString());
		// readSerializable returns Serializable, so the cast is required, and it fails if anything
		// else was written at this position.
		setInfo((ScriptRunTJRequestInfo) p.readSerializable());
	}

	public static final Creator<ScriptDownloadInfo> CREATOR = new Creator<ScriptDownloadInfo>() {
		public ScriptDownloadInfo createFromParcel(Parcel source) {
			return new ScriptDownloadInfo(source);
		}

		public ScriptDownloadInfo[] newArray(int size) {
			return new ScriptDownloadInfo[size];
		}
	};
}
