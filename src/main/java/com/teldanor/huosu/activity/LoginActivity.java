/*
 * Logs in with WeChat through the game SDK in two chained requests: the bind request returns a
 * session key, and only when it succeeds is the user info requested. The session key is stored
 * under passport as soon as the bind succeeds. The open id and the bind flag that
 * App.isWechatBound reads are stored only after the user info arrives, and only then does the
 * screen open MainActivity and finish. Every failure, a missing WeChat app included, shows a toast
 * and leaves the user on this screen to try again.
 */
package com.teldanor.huosu.activity;

import android.content.Intent;
import android.view.View;

import com.teldanor.huosu.R;
import com.teldanor.huosu.SpHelper;
import com.teldanor.huosu.ToastUtil;
import com.teldanor.huosu.base.BaseActivity;
import com.hytt.hygamexopensdk.entity.UserInfoBean;
import com.hytt.hygamexopensdk.hygamexopengame.HyGameXOpenBindWechat;
import com.hytt.hygamexopensdk.hygamexopengame.HyGameXOpenGetUserInfo;
import com.hytt.hygamexopensdk.interfoot.HyGameXOpenBindWechatListener;
import com.hytt.hygamexopensdk.interfoot.HyGameXOpenGetUserInfoListener;

/**
 * WeChat login through the game SDK; on success stores the session key, the open id and the bind
 * flag, then opens the main screen.
 */
public class LoginActivity extends BaseActivity {
    private View loginButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        loginButton = findViewById(R.id.wechat_login);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        new HyGameXOpenBindWechat("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", new HyGameXOpenBindWechatListener() {
            @Override
            public void onBindWechatSuccess(int code, String msg, String sessionkey) {
                // This is saved before the user-info call. If that call fails, passport is set but
                // alreadyBindWechat is not, so the account still counts as unbound.
                SpHelper.put(LoginActivity.this, "passport", sessionkey);
                new HyGameXOpenGetUserInfo(new HyGameXOpenGetUserInfoListener() {
                    @Override
                    public void onGetUserInfoSuccess(int code, UserInfoBean userInfoBean) {
                        SpHelper.put(LoginActivity.this, "wxopenid", userInfoBean.getOpenId());
                        SpHelper.put(LoginActivity.this, "alreadyBindWechat", true);
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        // Finishing removes the login screen, so pressing back in MainActivity
                        // does not return here.
                        finish();
                    }

                    @Override
                    public void onGetUserInfoError(int error_code, String msg) {
                        ToastUtil.showToast(msg, LoginActivity.this);
                    }
                });
            }

            @Override
            public void onBindWechatError(int error_code, String error_msg) {
                ToastUtil.showToast(error_msg, LoginActivity.this);
            }

            @Override
            public void onWechatNotInstalled() {
                ToastUtil.showToast("您尚未安装微信，请先下载并安装微信！", LoginActivity.this);
            }
        });
    }
}
