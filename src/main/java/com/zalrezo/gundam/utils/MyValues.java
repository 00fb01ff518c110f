/*
 * Holds app-wide constants as public fields of one lazily created instance: network timeouts in
 * milliseconds, SharedPreferences keys, broadcast actions and Intent extra keys. Other code reads
 * them through getInstance(). The fields are not final, so a caller that assigns one changes it
 * for every later reader.
 */
package com.zalrezo.gundam.utils;

/**
 * 全局常量：SharedPreferences 的 key、广播 action、Intent 的 key、超时时间
 */
public class MyValues {

    private static MyValues instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static MyValues getInstance() {
        if (instance == null) {
            instance = new MyValues();
        }
        return instance;
    }

    private MyValues() {
    }

    // 网络请求超时(毫秒)
    public int TIME_OUT = 10000;
    // 心跳请求超时(毫秒)
    public int TIME_OUT3 = 5000;

    // SharedPreferences key
    public String USER_LOGIN_NAME = "user_login_name";
    public String USER_LOGIN_PSWD = "user_login_pswd";
    public String NOW_APP_VERSION_NAME = "now_app_version_name";
    public String VISITOR_ONLY_KEY = "visitor_only_key";
    // 是否有新游戏 1：有 2：已看过
    public String IS_HAVE_NEW_GAME = "is_have_new_game";
    public String MY_PLAYING_GAME_STATUS = "my_playing_game_status";

    // 广播 action
    public String INSTALL_APP_RESULT = "com.zalrezo.gundam.INSTALL_APP_RESULT";
    public String INDEX_EXIT_USER_RECEIVER = "com.zalrezo.gundam.INDEX_EXIT_USER_RECEIVER";
    public String VIP_PAY_RESULT_RECEIVIER = "com.zalrezo.gundam.VIP_PAY_RESULT_RECEIVIER";
    // 用户信息更新(IntentUtil.toUpdateUserBroadcast)，int extra UPDATE_USER_TYPE
    public String UPDATE_USER_RECEIVER = "com.zalrezo.gundam.UPDATE_USER_RECEIVER";

    // Intent key
    public String INSTALL_APP_RESULT_DEMO = "install_app_result_demo";
    public String TOPIC_TO_HTML5_INTENT = "topic_to_html5_intent";
    public String TO_AD_FROM_WHERE = "to_ad_from_where";
    public String UPDATE_USER_TYPE = "update_user_type";
}
