package com.zalrezo.gundam.vip.model.inf;

import com.zalrezo.gundam.tools.hszz.model.inf.IHtppModel;

/**
 * 运行权限model
 */
public interface IRunPermModel extends IHtppModel {
}
