package com.zalrezo.gundam.tools.hszz.view.inf;

/**
 * Description 相似卡组页面
 */
public interface ICardGroupContentForSimilarView extends IHttpView {
}
