/*
 * Template for the app's dialogs. onCreate inflates the subclass layout, recolors the status bar
 * on newer API levels, applies the subclass's outside-touch setting and finally calls initViews.
 * Subclasses supply the layout id, find and wire their views in initViews, and decide through
 * isCanceledOnTouchOutside whether a tap outside closes the dialog.
 */
package com.teldanor.huosu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.teldanor.huosu.R;

import java.lang.reflect.Field;

public abstract class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before any window changes and before initViews, so initViews can find
        // its views.
        setContentView(getLayoutId());
        Window window = getWindow();
        // The status-bar changes run only when the dialog has a window and the device is on API 21
        // or later; older devices keep the theme's defaults.
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){ // 5.0以上，修改状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(0xFFFBC934);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 7.0以上设置透明状态栏
                try {
                    // On API 24 and later this reflects into the platform's private DecorView
                    // field and overwrites it with color_translucent; if the class or field is
                    // missing, or access fails, the exception is ignored and only the color set
                    // above applies.
                    Class<?> decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), getContext().getResources().getColor(R.color.color_translucent));
                } catch (Exception e) {
                }
            }
        }
        // The subclass's answer is applied once, during creation, so later changes to the method's
        // result have no effect on a dialog that is already created.
        setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        initViews();
    }

    /**
     * 获取布局
     *
     * @return 布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化view
     */
    protected abstract void initViews();

    /**
     * 是否点击外部可取消
     *
     * @return true 点击外部可取消
     */
    protected abstract boolean isCanceledOnTouchOutside();
}
