/*
 * Login screen. The login button checks that the trimmed name and the password are non-empty, then
 * hands them to LoginManager.loginPhoneStart with a wait-dialog callback whose cancel aborts the
 * login. Results arrive as EventBus events on the main thread, which is why the activity registers
 * in onCreate and unregisters in onDestroy. A success event opens the main activity on the index
 * view and finishes. A mutual-kick event makes OutUserModel sign out another device first, then
 * reports success, failure or timeout to LoginManager. A register-success event from the web
 * register page logs in with the returned account.
 */
package com.zalrezo.gundam.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.manager.PopupWindowManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.view.dialog.WaitPopView;
import com.zalrezo.gundam.view.index.IndexListView;
import com.zalrezo.gundam.vip.bean.LoginResultV1Info;
import com.zalrezo.gundam.vip.event.VipEvent;
import com.zalrezo.gundam.vip.model.OutUserModel;
import com.zalrezo.gundam.vip.view.activity.LoginRegisterWebActivity;
import com.zalrezo.util.ToastUtil;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import de.greenrobot.event.EventBus;

/**
 * 登录界面：账号密码登录、注册入口；账号在其他设备登录时踢掉该设备再登录
 */
public class LoginChangeActivity extends BaseLocalActionbarActivity implements View.OnClickListener {

    private EditText mNameEt;
    private EditText mPwdEt;
    /**
     * Sends the request that signs the account out on another device. It is created in initData,
     * so mutualKick needs initData to have run.
     */
    private OutUserModel mOutUserModel;

    // 关闭等待框即取消登录
    private WaitPopView.IWaitPopCallBack mWaitCallBack = new WaitPopView.IWaitPopCallBack() {
        @Override
        public void onCancel() {
            // Shared by the normal login wait dialog and the mutual-kick wait dialog, so
            // dismissing either one cancels through LoginManager.
            LoginManager.getInstance().cacelLoginDialog();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy. Without this registration neither onEventMainThread
        // handler is ever called.
        EventBus.getDefault().register(this);
        setContentView(R.layout.login_change_activity);
    }

    @Override
    public void initView() {
        mNameEt = (EditText) findViewById(R.id.login_name_et);
        mPwdEt = (EditText) findViewById(R.id.login_pwd_et);
    }

    @Override
    public void initData() {
        mOutUserModel = new OutUserModel();
    }

    @Override
    public void initListener() {
        findViewById(R.id.login_btn).setOnClickListener(this);
        findViewById(R.id.login_register_tv).setOnClickListener(this);
    }

    @Override
    public void initActionBar() {
        new ActionBarFactory().initActionbarForUnRight(this, getString(R.string.login_title), null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                // The name is trimmed but the password is not. A name of only spaces counts as
                // empty, while spaces inside a password are kept.
                String name = mNameEt.getText().toString().trim();
                String pwd = mPwdEt.getText().toString();
                if (name.length() == 0) {
                    ToastUtil.showToast(this, getString(R.string.login_name_empty));
                    return;
                }
                if (pwd.length() == 0) {
                    ToastUtil.showToast(this, getString(R.string.login_pwd_empty));
                    return;
                }
                LoginManager.getInstance().loginPhoneStart(this, name, pwd, mWaitCallBack);
                break;
            case R.id.login_register_tv:
                startActivity(new Intent(this, LoginRegisterWebActivity.class));
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(VipEvent.LoginStatueEvent event) {
        // Event types other than success and mutual kick are ignored here.
        if (event.mType == VipEvent.LoginStatueEvent.LOGIN_SUCCESS) {
            // 登录成功，进入首页
            IntentUtil.toGunDamMainActivity(this, IndexListView.class.getName());
            finish();
        } else if (event.mType == VipEvent.LoginStatueEvent.LOGIN_MUTUAL_KICK) {
            mutualKick(event.mInfo);
        }
    }

    /**
     * 账号已在其他设备登录：踢掉那台设备，成功后本设备登录
     */
    private void mutualKick(LoginResultV1Info info) {
        // Without user info or at least one other device there is nothing to sign out, so the
        // login is reported as failed.
        if (info == null || info.UserInfo == null || info.DeviceList == null || info.DeviceList.isEmpty()) {
            LoginManager.getInstance().loginFail();
            return;
        }
        PopupWindowManager.getInstance().getWaitPopForCenter(this, getString(R.string.login_mutual_kick),
                mWaitCallBack);
        // Only the first entry of DeviceList is signed out, even if the list holds more devices.
        mOutUserModel.load(info.UserInfo.getUserID(), info.DeviceList.get(0), new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object object) {
                ResultWrapper<LoginResultV1Info> result = (ResultWrapper<LoginResultV1Info>) object;
                // Success needs code 1 and data. LoginManager then completes the login with the
                // returned info, which is expected to raise the LOGIN_SUCCESS event handled above.
                if (result != null && result.getCode().intValue() == 1 && result.getData() != null) {
                    LoginManager.getInstance().loginSuccess(result.getData());
                } else {
                    if (result != null) {
                        // The server message is shown only when a result exists, but the failure
                        // is reported to LoginManager either way.
                        ToastUtil.showMidToast(LoginChangeActivity.this, result.getMsg());
                    }
                    LoginManager.getInstance().loginFail();
                }
            }

            @Override
            public void uiDataError(VolleyError error) {
                // A network error is reported as a timeout rather than as a failure, plus a fixed
                // failure toast.
                LoginManager.getInstance().loginTimeOut();
                ToastUtil.showToast(LoginChangeActivity.this, "登录失败");
            }
        });
    }

    /**
     * 注册页注册成功：用注册返回的账号信息登录
     */
    public void onEventMainThread(LoginRegisterWebActivity.RegisterSuccessEvent event) {
        // The event is ignored when it carries no user info.
        if (event.mInfo != null && event.mInfo.UserInfo != null) {
            // The credentials are handed over first, then the returned account info is used to log
            // in through this activity.
            LoginManager.getInstance().registerSuccess(event.name, event.pwd);
            LoginManager.getInstance().registerSuccess(this, event.mInfo);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Dismisses any wait popup still showing, so it does not outlive the activity.
        PopupWindowManager.getInstance().dismiss();
        super.onDestroy();
    }
}
