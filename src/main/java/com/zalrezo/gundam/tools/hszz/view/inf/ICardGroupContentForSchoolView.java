package com.zalrezo.gundam.tools.hszz.view.inf;

/**
 * Description 学派卡组页面
 */
public interface ICardGroupContentForSchoolView extends IHttpView {
}
