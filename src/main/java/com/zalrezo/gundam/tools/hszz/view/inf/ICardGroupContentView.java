/*
 * An IHttpView that also accepts an untyped loaded result through onloadSucess.
 */
package com.zalrezo.gundam.tools.hszz.view.inf;

/**
 * Description 卡组大全卡组类别
 */
public interface ICardGroupContentView extends IHttpView {
    void onloadSucess(Object model);
}
