/*
 * Confirmation for unbinding WeChat. Confirm signs out through the SDK and clears the stored
 * passport and the alreadyBindWechat flag. It then opens MainActivity and finishes every activity
 * held by ActivityStack, while cancel only dismisses. The dialog cannot be closed by tapping
 * outside it.
 */
package com.teldanor.huosu.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.teldanor.huosu.ActivityStack;
import com.teldanor.huosu.R;
import com.teldanor.huosu.SpHelper;
import com.teldanor.huosu.activity.MainActivity;
import com.hytt.hygamexopensdk.hygamexopengame.HyGameXOpenUserSignout;

public class WechatUnbindDialog extends BaseDialog {
    private TextView confirmButton;
    private TextView cancelButton;

    public WechatUnbindDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_wechat_unbind_dialog;
    }

    @Override
    protected void initViews() {
        confirmButton = findViewById(R.id.tv_confirm);
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unbindWechat();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * State is cleared before MainActivity is started, so the new screen reads a signed-out,
     * unbound state.
     */
    private void unbindWechat() {
        HyGameXOpenUserSignout.signout();
        // 清除登录状态
        SpHelper.put(getContext(), "passport", "");
        // 清除已绑定微信的状态
        SpHelper.put(getContext(), "alreadyBindWechat", false);
        gotoMain();
        // finishAll runs after MainActivity has been requested, so the app is left showing that
        // new screen rather than the old back stack.
        ActivityStack.finishAll();
    }

    private void gotoMain() {
        Intent intent = new Intent(getContext(), MainActivity.class);
        getContext().startActivity(intent);
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }
}
