/*
 * Prompt shown to new users. It offers a login area and a close icon and reports show, close and
 * login clicks to MobclickAgent. The login action comes from setLoginListener. Without a listener,
 * tapping the login area does nothing and the dialog stays open, while the close icon always
 * records its event and dismisses.
 */
package com.teldanor.huosu.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.teldanor.huosu.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class NewUserDialog extends BaseDialog {
    private LinearLayout loginLayout;
    private ImageView closeButton;
    private View.OnClickListener loginListener;

    public NewUserDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_newuser_dialog;
    }

    @Override
    protected void initViews() {
        loginLayout = findViewById(R.id.ll_login);
        closeButton = findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
// umeng
                Map<String, Object> dataMap = new HashMap<>();
                // Each event carries a single count of 1 under its own key, so every click is
                // reported as one occurrence.
                dataMap.put("newUserDialogCloseClickOnce", 1);
                MobclickAgent.onEventObject(getContext(), "newUserDialogCloseClick", dataMap);
                Log.d("zxUmeng", "upload umeng event id newUserDialogCloseClick");
// 控制台
                Log.d("zxUmengLog", "newUserDialogCloseClick ");
                dismiss();
            }
        });
        loginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs before dismiss, and the analytics event is sent only
                // after both.
                if (loginListener != null) {
                    loginListener.onClick(v);
                    dismiss();
// umeng
                    Map<String, Object> dataMap = new HashMap<>();
                    dataMap.put("newUserDialogLoginClickOnce", 1);
                    MobclickAgent.onEventObject(getContext(), "newUserDialogLoginClick", dataMap);
                    Log.d("zxUmeng", "upload umeng event id newUserDialogLoginClick");
// 控制台
                    Log.d("zxUmengLog", "newUserDialogLoginClick ");
                }
            }
        });
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    public void setLoginListener(View.OnClickListener listener) {
        this.loginListener = listener;
    }

    @Override
    public void show() {
        // The event is sent after super.show(), so it is recorded each time the dialog is actually
        // shown, including repeat shows.
        super.show();
        // 控制台
        Log.d("zxUmengLog", "newUserDialogShow ");
// umeng
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("newUserDialogShowOnce", 1);
        MobclickAgent.onEventObject(getContext(), "newUserDialogShow", dataMap);
        Log.d("zxUmeng", "upload umeng event id newUserDialogShow");
    }
}
