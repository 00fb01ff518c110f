/*
 * Groups four ToolPreparaInfo entries, one per fixed slot (Hszz, COC, COC2, QiuQiu1), each read
 * and written through its own accessor pair with no shared logic.
 */
package com.zalrezo.gundam.model.prepara;

import java.io.Serializable;

/**
 * 全部的下载实体类
 * 
 * @类名 ToolPreparaAllInfo
 * 
 */
public class ToolPreparaAllInfo implements Serializable {
	private ToolPreparaInfo Hszz;
	/**
	 * 部落冲突
	 */
	private ToolPreparaInfo COC;
	
	/**
	 * A separate slot from COC; nothing here links the two, so each must be set on its own.
	 */
	private ToolPreparaInfo COC2;
	
	private ToolPreparaInfo QiuQiu1;

	public ToolPreparaInfo getHszz() {
		return Hszz;
	}

	public void setHszz(ToolPreparaInfo hszz) {
		Hszz = hszz;
	}

	public ToolPreparaInfo getCOC() {
		return COC;
	}

	public void setCOC(ToolPreparaInfo cOC) {
		COC = cOC;
	}

	public ToolPreparaInfo getCOC2() {
		return COC2;
	}

	public void setCOC2(ToolPreparaInfo cOC2) {
		COC2 = cOC2;
	}

	public ToolPreparaInfo getQiuQiu1() {
		return QiuQiu1;
	}

	public void setQiuQiu1(ToolPreparaInfo qiuQiu1) {
		QiuQiu1 = qiuQiu1;
	}
}
