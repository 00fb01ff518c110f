/*
 * Keeps the app-wide login state in one lazily created instance: the current user record, the
 * account name and password of the last login, and a flag marking a login request in flight. Two
 * HTTP helpers parse responses the same way: one serves logins the user starts through
 * loginPhoneStart, the other serves silent re-logins from stored credentials in requestService and
 * retries up to ten times. A handled response ends in loginSuccess, loginMutualKick, loginFail or
 * loginTimeOut, which close the waiting popup, lower the in-flight flag and post a login-status
 * event on the default EventBus. A successful login saves the user record and credentials to
 * shared preferences, which readLoginInfo and requestService read and clearUserInfo wipes.
 */
package com.zalrezo.gundam.manager;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.model.LoginResultInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.LoginRequestInfo;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.view.dialog.WaitPopView;
import com.zalrezo.gundam.view.index.IndexListView;
import com.zalrezo.gundam.vip.bean.LoginResultV1Info;
import com.zalrezo.gundam.vip.event.VipEvent;
import com.zalrezo.util.MD5Util;
import com.zalrezo.util.SharepreferenceUtil;
import com.zalrezo.util.StringUtil;
import com.zalrezo.util.ToastUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import de.greenrobot.event.EventBus;

import java.util.List;

public class LoginManager {

    public static final String LOGIN_TYPE_KEY = "login_type_key";
    // 注册逻辑
    public static final int LOGIN_REGISTER = 1;
    // 忘记密码
    public static final int LOGIN_FIND_PWD = 2;
    // 编辑手机号
    public static final int LOGIN_BINDING = 3;
    private static LoginManager manager;
    /**
     * Helper for logins started by the user; its success callback acts only while isLoadStatue is
     * true, so a reply arriving after cacelLoginDialog is dropped.
     */
    private ActivityHttpHelper mActivityHttpHelper;
    /**
     * Current user record; a user ID of -1 means nobody is logged in, and clearUserInfo replaces
     * it with a new LoginResultInfo rather than null.
     */
    private LoginResultInfo mInfo = new LoginResultInfo();
    // 是否正在执行登录请求 true：执行中，false：未执行
    private boolean isLoadStatue;
    // 账号, 密码(MD5)
    private String name, pwd;
    // 服务器自动登录
    private ActivityHttpHelper mLoginHttpHelper;
    // 服务器自动登录，重新登录次数
    private int mReloginTimes = 0;

    private LoginManager() {

    }

    // 单例
    public static LoginManager getInstance() {
        // The second check inside the class lock keeps two threads that both saw null from each
        // creating an instance.
        if (manager == null) {
            synchronized (LoginManager.class) {
                if (manager == null) {
                    manager = new LoginManager();
                }
            }
        }
        return manager;
    }

    /**
     * 初始化
     */
    public void init() {
        // Builds both the user-login helper and the silent re-login helper; loginLoadData and
        // requestService also build their own helper on demand if this was skipped.
        initHttpInfo();
        initRequestMsg();
    }

    // 销毁
    public void destory() {
        this.cacelLoginDialog();
    }

    /**
     * 判断用户是否登录
     *
     * @return
     */
    public boolean isLogin() {
        // Looks only at the in-memory record and never at stored preferences, unlike getmInfo.
        return mInfo.getUserID() != -1;
    }

    /**
     * 是否是vip
     *
     * @return 0：非VIP，1：vip
     */
    public int isVip() {
        // The record's VIP flag counts only for a logged-in user, so a stale flag on a logged-out
        // record reads as 0.
        return isLogin() ? mInfo.getIsVip() : 0;
    }

    /**
     * 判断用户是否登录
     *
     * @return
     */
    public boolean isLoginV70() {
        return mInfo.getUserID() != -1;
    }

    /**
     * 用户登录信息
     *
     * @return
     */
    public LoginResultInfo getmInfo() {
        // Falls back to the stored record when memory holds no user; if nothing valid is stored,
        // readLoginInfo leaves mInfo as it was and the logged-out record is returned.
        if (mInfo == null || mInfo.getUserID() == -1) {
            readLoginInfo();
        }
        return mInfo;
    }

    /**
     * 登录流程
     *
     * @param info
     */
    public void loginLoadData(Context context, LoginRequestInfo info) {
        try {
            // Null image path and nickname become empty strings before toPrames turns the request
            // into the query string appended to the URL.
            info.setImgPath(info.getImgPath() != null ? info.getImgPath() : "");
            info.setNickName(info.getNickName() != null ? info.getNickName() : "");

            String url = "http://login-host.example/api/LoginV1?";
            url += info.toPrames();
            if (null == mActivityHttpHelper) {
                initHttpInfo();
            }
            // The manager itself is the request tag, which cacelLoginDialog later passes to
            // stopRequest.
            mActivityHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
            // 用户登录埋点
            ShuJuMaiDianManager.getInstance().ShuJuMaiDian_YHDL(context);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while building or sending the request counts as a failed login, which
            // also wipes stored credentials.
            loginFail();
        }
    }

    private void initHttpInfo() {
        mActivityHttpHelper = new ActivityHttpHelper(new IUIDataListener() {

            @Override
            public void uiDataSuccess(Object object) {
                try {
                    // Replies that arrive after the flag was lowered, for example by
                    // cacelLoginDialog, are ignored.
                    if (isLoadStatue) {
                        ResultWrapper<LoginResultV1Info> result = (ResultWrapper<LoginResultV1Info>) object;
                        // Code 1 means the server accepted the login; ReturnType 1 inside it means
                        // the account is signed in elsewhere and is handled as a mutual kick
                        // instead of a success.
                        if (result.getCode().intValue() == 1) {
                            if (result.getData().ReturnType == 1) {
                                loginMutualKick(result.getData());
                            } else {
                                loginSuccess(result.getData());
                            }
                        } else {
                            // Any other code shows the server's message before the failure event.
                            ToastUtil.showMidToast(BaseApplication.getInstance(),
                                    result.getMsg());
                            loginFail();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loginFail();
                }
            }

            @Override
            public void uiDataError(VolleyError error) {
                try {
                    error.printStackTrace();
                    // Network errors are posted as a timeout rather than a failure, and this runs
                    // whether or not the flag is set.
                    loginTimeOut();
                    ToastUtil.showToast(BaseApplication.getInstance(), "登录失败");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String result) {
                // Both helpers parse the raw body into the same ResultWrapper of
                // LoginResultV1Info, which the success callbacks cast back.
                return HttpUtil.dataSwitch(result,
                        new TypeToken<ResultWrapper<LoginResultV1Info>>() {
                        });
            }
        });
    }

    /**
     * 取消登录
     */
    public void cacelLoginDialog() {
        // Stops the pending user-login request and lowers the flag; the re-login helper is not
        // stopped.
        if (mActivityHttpHelper != null) {
            mActivityHttpHelper.stopRequest(this);
        }
        isLoadStatue = false;
    }

    /**
     * 注册成功后，保存用户名，密码传递给登录
     *
     * @param name
     * @param pwd
     */
    public void registerSuccess(String name, String pwd) {
        this.name = name;
        // Only the hash is kept, so loginSuccess saves the hash rather than the typed password.
        this.pwd = MD5Util.MD5(pwd);
    }

    /**
     * 调用登录服务
     *
     * @param context
     * @param name
     * @param pwd
     * @param callBack
     */
    public void loginPhoneStart(Context context, String name, String pwd,
                                WaitPopView.IWaitPopCallBack callBack) {
        // Does nothing when a user is already logged in, so the popup and request start only from
        // a logged-out state.
        if (!isLoginV70()) {
            LoginRequestInfo info = new LoginRequestInfo();
            info.setLoginType(2);
            info.setUserName(name);
            info.setPassWord(pwd);
            this.name = name;
            // Keeps the password in the form LoginRequestInfo stores it, which is what
            // loginSuccess later saves.
            this.pwd = info.getPassWord();
            PopupWindowManager.getInstance().getWaitPopForCenter(context,
                    BaseApplication.getInstance().getString(R.string.login_ing), callBack);
            loginLoadData(context, info);
            // Marks the request as in flight so the success callback will process its reply.
            isLoadStatue = true;
        }
    }

    /**
     * 登录互踢
     */
    public void loginMutualKick(LoginResultV1Info info) {
        PopupWindowManager.getInstance().dismiss();
        // Subscribers receive the server's result with the kick code; no user data is saved or
        // cleared here.
        EventBus.getDefault().post(new VipEvent.LoginStatueEvent(info, VipEvent.LoginStatueEvent.LOGIN_MUTUAL_KICK));
        isLoadStatue = false;
    }

    /**
     * 登录成功
     */
    public void loginSuccess(LoginResultV1Info info) {
        // Saves the name and password last set by loginPhoneStart, registerSuccess or
        // requestService, so requestService can log in again without the login screen.
        SharepreferenceUtils.setSharedPreferencesToString(MyValues.getInstance().USER_LOGIN_NAME,
                name);
        SharepreferenceUtils.setSharedPreferencesToString(MyValues.getInstance().USER_LOGIN_PSWD,
                pwd);
        SharepreferenceUtils.saveClass(BaseApplication.getInstance(),
                "share_name_file",
                "user_Info", info.UserInfo);
        // The message count also goes under its own key, which getMsgNum reads ahead of the
        // record's value.
        SharepreferenceUtils.setSharedPreferencesToString("MsgNum", info.UserInfo.getMsgNum() + "");
        mInfo = info.UserInfo;
        PopupWindowManager.getInstance().dismiss();
        isLoadStatue = false;
        GunDamMainActivity.isCheckHome = false;
        // The event goes out last, so subscribers already see the new user record and a lowered
        // flag.
        EventBus.getDefault().post(new VipEvent.LoginStatueEvent(info, VipEvent.LoginStatueEvent.LOGIN_SUCCESS));
    }

    /**
     * 注册成功
     */
    public void registerSuccess(Context context, LoginResultV1Info info) {
        loginSuccess(info);
        IntentUtil.toGunDamMainActivity(context, IndexListView.class.getName());
    }

    /**
     * 登录失败
     */
    public void loginFail() {
        PopupWindowManager.getInstance().dismiss();
        clearUserInfo();
        // Wiping the stored record and credentials means requestService afterwards finds no name
        // or password and returns at once.
        EventBus.getDefault().post(new VipEvent.LoginStatueEvent(null, VipEvent.LoginStatueEvent.LOGIN_FAILED));
        isLoadStatue = false;
    }

    /**
     * 登录超时,本地正常登录，但是请求服务器超时后的逻辑
     */
    public void loginTimeOut() {
        PopupWindowManager.getInstance().dismiss();
        clearUserInfo();
        // Same cleanup as loginFail; only the event code differs, letting subscribers tell a
        // network timeout from a rejected login.
        EventBus.getDefault().post(new VipEvent.LoginStatueEvent(null, VipEvent.LoginStatueEvent.LOGIN_TIME_OUT));
        isLoadStatue = false;
    }

    /**
     * 取消登录
     */
    public void cancelLogin() {
        // Clears user data and posts the exit event without closing the popup or touching the
        // in-flight flag.
        clearUserInfo();
        EventBus.getDefault().post(new VipEvent.LoginStatueEvent(null, VipEvent.LoginStatueEvent.LOGIN_EXIT));
    }

    /**
     * 退出登录
     */
    public void exitLogin(Context context) {
        cancelLogin();
        IntentUtil.toLoginChangeActivity(context, 1);
    }

    /**
     * 更新用户信息
     *
     * @param name
     * @param id
     */
    public void updatUserInfo(Context context, String name, long id) {
        // Changes ID and nickname both in memory and in storage, then broadcasts so screens can
        // refresh; a null record is left alone.
        if (mInfo != null) {
            mInfo.setUserID(id);
            mInfo.setNickName(name);
            SharepreferenceUtils.saveClass(BaseApplication.getInstance(),
                    "share_name_file",
                    "user_Info", mInfo);
            IntentUtil.toUpdateUserBroadcast(context, 1);
        }
    }

    /**
     * 清除用户信息
     */
    public void clearUserInfo() {
        // An empty stored record is what readLoginInfo treats as no saved user, and empty name and
        // password make requestService return early.
        SharepreferenceUtil.putSharePreStr(BaseApplication.getInstance(),
                "share_name_file",
                "user_Info", "");
        SharepreferenceUtils.setSharedPreferencesToString(MyValues.getInstance().USER_LOGIN_NAME,
                "");
        SharepreferenceUtils.setSharedPreferencesToString(MyValues.getInstance().USER_LOGIN_PSWD,
                "");
        mInfo = new LoginResultInfo();
    }

    /**
     * 读取用户信息
     */
    public LoginResultInfo readLoginInfo() {
        LoginResultInfo info = null;
        String LoginResultInfo_json = SharepreferenceUtil.getSharePreString(
                BaseApplication.getInstance(), "share_name_file",
                "user_Info", "");
        // Empty means nothing stored; a parse error logs the raw text and returns null, leaving
        // mInfo unchanged.
        if (!LoginResultInfo_json.equals("")) {
            try {
                info = (LoginResultInfo) SharepreferenceUtils
                        .jsonToClass(LoginResultInfo_json);
                if (info != null) {
                    mInfo = info;
                }
            } catch (Exception e) {
                Log.e("SHADOW_ZENG", "LoginResultInfo_json=" + LoginResultInfo_json);
            }
        }
        return info;
    }

    /**
     * 判断odgid集合是否包含用户id
     *
     * @param odgids
     * @return
     */
    public boolean isContainUserId(List<String> odgids) {
        boolean isContainUserId = false;
        // Matches only when logged in; each entry goes through Long.valueOf, so a null or
        // non-numeric entry throws NumberFormatException out of this method. With user ID 42, the
        // list "7", "42" returns true.
        if (isLogin()) {
            if (null != odgids) {
                for (String odgid : odgids) {
                    Long odgidLong = Long.valueOf(odgid);
                    if (odgidLong == mInfo.getUserID()) {
                        isContainUserId = true;
                        break;
                    }
                }
            }
        }
        return isContainUserId;
    }

    public void setmInfo(LoginResultInfo mInfo) {
        this.mInfo = mInfo;
    }

    /**
     * 如果登录失败，需要重新登录
     */
    public void requestService() {
        try {
            // Silent re-login runs only when no request is in flight and both a stored name and
            // password exist.
            if (null == mLoginHttpHelper) {
                initRequestMsg();
            }
            if (!isLoadStatue) {
                isLoadStatue = true;
                LoginRequestInfo info = new LoginRequestInfo();
                // 避免跳转到登录界面，缓存起来重新登录需要使用
                name = SharepreferenceUtils.getSharedPreferencesToString(MyValues.getInstance().USER_LOGIN_NAME,
                        "");
                pwd = SharepreferenceUtils.getSharedPreferencesToString(MyValues.getInstance().USER_LOGIN_PSWD,
                        "");
                // Nothing to log in with, so the flag is lowered again and no request is sent.
                if ("".equals(name) || "".equals(pwd)) {
                    isLoadStatue = false;
                    return;
                }
                info.setUserName(name);
                // 密码(32位是MD5加密密码)
                if (pwd.length() >= 30) {
                    info.setPassWordNoMd5(pwd);
                } else {
                    info.setPassWord(pwd);
                    pwd = info.getPassWord();
                }
                info.setLoginType(2);
                String url = "http://login-host.example/api/LoginV1?";
                url += info.toPrames();
                // Uses the re-login helper, whose callbacks retry instead of reporting at once.
                mLoginHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
            }
        } catch (Exception e) {
            e.printStackTrace();
            loginFail();
        }
    }

    private void initRequestMsg() {
        mLoginHttpHelper = new ActivityHttpHelper(new IUIDataListener() {

            @Override
            public void uiDataSuccess(Object object) {
                try {
                    // Any delivered reply resets the retry count, even one that then fails to
                    // parse.
                    mReloginTimes = 0;
                    ResultWrapper<LoginResultV1Info> result = (ResultWrapper<LoginResultV1Info>) object;
                    if (result.getCode().intValue() == 1) {
                        if (result.getData().ReturnType == 1) {
                            loginMutualKick(result.getData());
                        } else {
                            loginSuccess(result.getData());
                        }
                    } else {
                        // A rejected login is not retried.
                        loginFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Handling errors retry like network errors: the flag is lowered first so
                    // requestService does not skip, and the count rises after the call. Counts 0
                    // through 9 each retry, so ten retries follow the first attempt before
                    // loginFail.
                    if (mReloginTimes < 10) {
                        isLoadStatue = false;
                        requestService();
                        mReloginTimes++;
                    } else {
                        loginFail();
                    }
                }
            }

            @Override
            public void uiDataError(VolleyError error) {
                // Network errors share the same ten-retry count but end in loginTimeOut instead of
                // loginFail.
                if (mReloginTimes < 10) {
                    isLoadStatue = false;
                    requestService();
                    mReloginTimes++;
                } else {
                    loginTimeOut();
                }
            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String result) {
                return HttpUtil.dataSwitch(result,
                        new TypeToken<ResultWrapper<LoginResultV1Info>>() {
                        });
            }
        });
    }

    public String getMsgNum() {
        String msgNum = "0";
        // Logged-out users always get "0"; otherwise the stored count wins, with the record's
        // count as default and "0" when the result is empty.
        if (!isLoginV70()) {
            return msgNum;
        }
        msgNum = SharepreferenceUtils.getSharedPreferencesToString("MsgNum", mInfo.getMsgNum() + "");
        if (StringUtil.isEmpty(msgNum)) {
            msgNum = "0";
        }
        return msgNum;
    }

    public void setUCID(long id) {
        if (mInfo != null) {
            mInfo.setUcid(id);
        }
    }

    public long getUCID() {
        // -1 stands for a missing record.
        return mInfo != null ? mInfo.getUcid() : -1;
    }
}
