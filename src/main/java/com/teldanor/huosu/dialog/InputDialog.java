/*
 * Text-entry dialog with a title, an edit field and confirm/cancel buttons. It repeats
 * BaseDialog's status-bar setup but extends Dialog directly, uses a fixed layout and always closes
 * on an outside tap. Cancel simply dismisses. Confirm does nothing until a caller attaches a
 * listener through setConfirmListener, and that listener reads the entry back with getInputText.
 */
package com.teldanor.huosu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.teldanor.huosu.R;

import java.lang.reflect.Field;

public class InputDialog extends Dialog {
    /**
     * These view fields are assigned only in onCreate, which runs when the dialog is first shown,
     * so every setter and getInputText below needs show() to have been called first.
     */
    private EditText inputEdit;
    private TextView confirmButton, cancelButton, titleText;
    public InputDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initDialog(context);
    }

    private void initDialog(Context context){
        
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_input_text_dialog);
        Window window = getWindow();
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){ // 5.0以上，修改状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(0xFFFBC934);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 7.0以上设置透明状态栏
                try {
                    Class<?> decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), getContext().getResources().getColor(R.color.color_translucent));
                } catch (Exception e) {
                }
            }
        }
        setCanceledOnTouchOutside(true);

        // The lookups depend on layout_input_text_dialog containing these ids; confirm has no
        // handler here, and the caller supplies one later.
        inputEdit = findViewById(R.id.et_input);
        confirmButton = findViewById(R.id.tv_confirm);
        cancelButton = findViewById(R.id.tv_cancel);
        titleText = findViewById(R.id.title);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The listener replaces any earlier one and does not dismiss the dialog by itself, so the
     * caller decides when to close it.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    public String getInputText() {
        return inputEdit.getText().toString();
    }

    /**
     * The value is passed straight to EditText.setInputType, so it takes the platform InputType
     * flag combinations.
     */
    public void setInputType(int type) {
        inputEdit.setInputType(type);
    }

    public void setTitleText(String str) {
        titleText.setText(str);
    }

    public void setInputText(String str) {
        inputEdit.setText(str);
    }
}
