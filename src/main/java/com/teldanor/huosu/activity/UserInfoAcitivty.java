/*
 * Account screen with two entries, each opening a fresh dialog on tap: WechatUnbindDialog to
 * unbind WeChat and LogoutDialog to cancel the account. The screen stores no state itself; the
 * effects checked in AccountTest appear once the dialog is confirmed.
 */
package com.teldanor.huosu.activity;

import android.view.View;

import com.teldanor.huosu.R;
import com.teldanor.huosu.base.BaseActivity;
import com.teldanor.huosu.dialog.LogoutDialog;
import com.teldanor.huosu.dialog.WechatUnbindDialog;

/**
 * Account screen: unbind WeChat, or cancel the account.
 */
public class UserInfoAcitivty extends BaseActivity {
    private View unbindLayout;
    private View logoutLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        unbindLayout = findViewById(R.id.unbind_wechat);
        logoutLayout = findViewById(R.id.logout_account);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        unbindLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is made for every tap, so nothing carries over from an earlier
                // attempt.
                new WechatUnbindDialog(UserInfoAcitivty.this, R.style.DialogStyle).show();
            }
        });
        logoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LogoutDialog(UserInfoAcitivty.this, R.style.DialogStyle).show();
            }
        });
    }
}
