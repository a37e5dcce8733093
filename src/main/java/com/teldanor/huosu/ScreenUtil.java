package com.teldanor.huosu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ScreenUtil {

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Puts a view as high as the status bar, in the given colour, at the top of the layout.
     */
    public static void addStatusBarView(Context context, ViewGroup layout, int color) {
        View view = new View(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getStatusBarHeight(context)));
        view.setBackgroundColor(color);
        layout.addView(view, 0);
    }
}
