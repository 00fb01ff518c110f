/*
 * Lets outside code push an untyped model into a view's UI.
 */
package com.zalrezo.gundam.tools.hszz.view.inf;

/**
 * Description 外部调用ui改变接口
 */
public interface IOutside {

    void setOutsideData(Object model);
}
