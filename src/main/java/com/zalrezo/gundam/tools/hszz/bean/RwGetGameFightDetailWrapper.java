/*
 * Public-field holder for fight details; flag is the only field set outside response parsing.
 */
package com.zalrezo.gundam.tools.hszz.bean;

import java.util.List;

/**
 * 对局详情：两名玩家和各自的卡组(含使用次数)。flag 不来自服务器，由播放界面按 intent 设置：
 * 0 显示排名，1 显示奖杯
 */
public class RwGetGameFightDetailWrapper {
    public RwPlayerEntity Player0;
    public RwPlayerEntity Player1;
    public List<RwDeck> Deck0;
    public List<RwDeck> Deck1;
    public int flag;
}
