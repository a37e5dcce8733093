/*
 * Dialog with three option rows, a confirm button and a close icon, all routed through one
 * onClick. The close icon and confirm always dismiss and report through onDialogResult, with true
 * for close and false for confirm. The three options dismiss and call their own callback only when
 * a listener is set; without one, tapping them leaves the dialog open. An outside tap closes it
 * without any callback.
 */
package com.teldanor.huosu.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.teldanor.huosu.R;

public class OptionDialog extends BaseDialog implements View.OnClickListener {
    private TextView actionButton;
    private TextView firstOptionView, secondOptionView, thirdOptionView;
    private ImageView closeButton;
    private OptionClickListener optionListener;

    public OptionDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_option_dialog;
    }

    @Override
    protected void initViews() {
        actionButton = findViewById(R.id.tv_confirm);
        closeButton = findViewById(R.id.iv_close);
        firstOptionView = findViewById(R.id.tv_first);
        secondOptionView = findViewById(R.id.tv_second);
        thirdOptionView = findViewById(R.id.tv_third);
        firstOptionView.setOnClickListener(this);
        thirdOptionView.setOnClickListener(this);
        secondOptionView.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, so each view passed to setOnClickListener(this) in initViews
        // needs a matching case; any other id falls through to default and is ignored.
        switch (v.getId()) {
            case R.id.iv_close:
                // Dismiss runs before the callback, so a listener that shows another dialog does
                // so after this one is already closing.
                dismiss();
                if (optionListener != null) {
                    optionListener.onDialogResult(true);
                }
                break;
            case R.id.tv_confirm:
                dismiss();
                if (optionListener != null) {
                    optionListener.onDialogResult(false);
                }
                break;
            case R.id.tv_first:
                if (optionListener != null) {
                    // Unlike close and confirm, option rows dismiss only inside the null check, so
                    // they are inert until setOnOptionClickListener is called.
                    dismiss();
                    optionListener.onFirstOptionClick(v);
                }
                break;
            case R.id.tv_second:
                if (optionListener != null) {
                    dismiss();
                    optionListener.onSecondOptionClick(v);
                }
                break;
            case R.id.tv_third:
                if (optionListener != null) {
                    dismiss();
                    optionListener.onThirdOptionClick(v);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Only one listener is held; a later call replaces the earlier one, and passing null turns the
     * option rows back into no-ops.
     */
    public void setOnOptionClickListener(OptionClickListener listener) {
        this.optionListener = listener;
    }

    public interface OptionClickListener {
        void onDialogResult(boolean isCancelClick);

        void onFirstOptionClick(View v);

        void onSecondOptionClick(View v);

        void onThirdOptionClick(View v);
    }
}
