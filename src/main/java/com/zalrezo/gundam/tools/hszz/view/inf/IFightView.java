package com.zalrezo.gundam.tools.hszz.view.inf;

/**
 * Description 对战相关的View，都需要先继承此接口
 */
public interface IFightView extends IHttpView {
}
