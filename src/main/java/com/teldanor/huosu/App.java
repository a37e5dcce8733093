package com.teldanor.huosu;

import android.app.Application;
import android.content.Context;

public class App extends Application {
    /**
     * The profile tab's banner area shows unless this is turned off.
     */
    public static boolean bannerEnabled = true;

    public static boolean isWechatBound(Context context) {
        return (boolean) SpHelper.get(context, "alreadyBindWechat", false);
    }
}
