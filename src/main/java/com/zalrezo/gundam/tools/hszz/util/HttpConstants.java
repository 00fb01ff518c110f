/*
 * Holds the endpoint address constants, each built by string concatenation from the base and the
 * api path when the class loads.
 */
package com.zalrezo.gundam.tools.hszz.util;

public class HttpConstants
{
    public static final String API_BASE_URL = "http://cards.example";
    public static final String APP_SECOND_URL = API_BASE_URL + "/api/";
    /**
     * Each endpoint ends with "?" so callers can append query parameters directly.
     */
    public static final String API_GET_LIKECATEGORY = APP_SECOND_URL + "GetLikeCategory?";
    public static final String API_GET_GETSECMENU = APP_SECOND_URL + "GetSecMenu?";
    public static final String API_GET_GETDECKTOP = APP_SECOND_URL + "GetDeckTop?";
    public static final String API_GET_GETTHREEMENU = APP_SECOND_URL + "GetThreeMenu?";
    public static final String API_GET_CATEGORYVEDIO = APP_SECOND_URL + "GetCategoryVedio?";
    public static final String API_GET_GETGAMEFIGHTLIST_INFO = APP_SECOND_URL + "GetGameFightList?";
    public static final String GETGAMEFIGHTDETAIL = APP_SECOND_URL + "GetGameFightDetail?";
    public static final String API_GET_SEARCHGAMEFIGHTLIST_INFO = APP_SECOND_URL + "SearchGameFightList?";
}
