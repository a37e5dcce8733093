/*
 * Consent dialog for the user agreement and privacy policy. It shows a sentence whose two
 * bracketed titles are colored and tappable, each opening WithdrawPageActivity with a page address
 * in the withdrawPageUrl extra. Confirm reports an analytics event, runs the caller's confirm
 * listener and dismisses, but only when that listener is set. Cancel always dismisses and reports,
 * then runs the cancel listener after 500 ms. Both listeners come from setClickListeners, and
 * show() reports each display.
 */
package com.teldanor.huosu.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.teldanor.huosu.R;
import com.teldanor.huosu.activity.WithdrawPageActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class PrivacyDialog extends BaseDialog {
    private TextView confirmButton,cancelButton,contentText;
    private View.OnClickListener confirmListener,cancelListener;
    /**
     * A single Handler shared by all instances, used only to delay the cancel listener.
     */
    private static Handler handler = new Handler();

    public PrivacyDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_privacy_dialog;
    }

    @Override
    protected void initViews() {
        confirmButton = findViewById(R.id.tv_confirm);
        cancelButton = findViewById(R.id.tv_cancel);
        contentText = findViewById(R.id.tv_content);
        String confirmContentStr = "继续使用代表您已阅读并同意上述内容及《用户协议》和《隐私协议》";
        SpannableString spannableStr = new SpannableString(confirmContentStr);
        // Both spans draw in the paint's link color without an underline and start
        // WithdrawPageActivity from the dialog's context.
        ClickableSpan firstClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                /**
                 * 打开webview
                 */
                String privacyUrl = "https://resources.app.example/agreements/user-agreement.html";
                Intent enterIntent = new Intent(getContext(),WithdrawPageActivity.class);
                enterIntent.putExtra("withdrawPageUrl",privacyUrl);
                getContext().startActivity(enterIntent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan secondClickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                /**
                 * 打开webview
                 */
                String privacyUrl = "https://resources.app.example/agreements/privacy-policy.html";
                Intent enterIntent = new Intent(getContext(),WithdrawPageActivity.class);
                enterIntent.putExtra("withdrawPageUrl",privacyUrl);
                getContext().startActivity(enterIntent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        // The offsets are character indexes into confirmContentStr. Tappable ranges 19–24 and
        // 26–31 cover each title plus its closing bracket but not its opening bracket. Colored
        // ranges 18–24 and 25–31 also include the opening bracket. Any change to the sentence
        // needs these four pairs recomputed.
        spannableStr.setSpan(firstClickSpan,19,24, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStr.setSpan(secondClickSpan,26,31, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FFAA10")),18,24, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FFAA10")),25,31, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the TextView deliver taps to the ClickableSpans; without
        // it the titles would only be colored.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setText(spannableStr);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no confirm listener the button does nothing: no event is sent and the
                // dialog stays open.
                if (confirmListener != null){
                    Map<String,Object> dataMap = new HashMap<>();
                    dataMap.put("privacyDialogConfirmClickOnce",1);
                    MobclickAgent.onEventObject(getContext(),"privacyDialogConfirmClick",dataMap);
                    Log.d("zxUmeng","upload umeng event id privacyDialogConfirmClick");
                    confirmListener.onClick(v);
                    Log.d("zxUmengLog","privacyDialogConfirmClick ");
                    dismiss();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss and the analytics event happen at once. The cancel listener runs 500 ms
                // later on the shared handler, after the dialog has already closed.
                dismiss();
                Map<String,Object> dataMap = new HashMap<>();
                dataMap.put("privacyDialogCancelClickOnce",1);
                MobclickAgent.onEventObject(getContext(),"privacyDialogCancelClick",dataMap);
                Log.d("zxUmeng","upload umeng event id privacyDialogCancelClick");
                if (cancelListener != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cancelListener.onClick(v);
                            Log.d("zxUmengLog","privacyDialogCancelClick ");
                        }
                    },500);
                }
            }
        });
    }

    @Override
    public void show() {
        // The event is sent after super.show(), so every display is counted.
        super.show();
        Map<String,Object> dataMap = new HashMap<>();
        dataMap.put("privacyDialogShowOnce",1);
        MobclickAgent.onEventObject(getContext(),"privacyDialogShow",dataMap);
        Log.d("zxUmeng","upload umeng event id privacyDialogShow");
        Log.d("zxUmengLog","privacyDialogShow ");
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    /**
     * Either argument may be null: a null confirm listener disables the confirm button, and a null
     * cancel listener leaves cancel to dismiss and report only.
     */
    public void setClickListeners(View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }
}
