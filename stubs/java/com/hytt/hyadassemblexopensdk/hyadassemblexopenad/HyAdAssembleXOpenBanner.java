// Stand-in for the ad SDK, which cannot be had here: fills banners with a local placeholder.
package com.hytt.hyadassemblexopensdk.hyadassemblexopenad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hytt.hyadassemblexopensdk.interfoot.HyAdAssembleXOpenBannerListener;

/** A banner ad filled with a grey placeholder view. */
public class HyAdAssembleXOpenBanner {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final HyAdAssembleXOpenBannerListener listener;
    private final String searchId;

    public HyAdAssembleXOpenBanner(final Activity activity, String adId, final int width, final int height,
            final HyAdAssembleXOpenBannerListener l) {
        this.listener = l;
        final boolean empty = TextUtils.isEmpty(adId);
        this.searchId = empty ? null : adId + "-" + System.currentTimeMillis();
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (empty) {
                    l.onAdFailed(0, "广告位id为空");
                    return;
                }
                TextView view = new TextView(activity);
                view.setText("广告");
                view.setGravity(Gravity.CENTER);
                view.setBackgroundColor(0xFFCCCCCC);
                view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
                l.onAdFill(1, searchId, view);
            }
        });
    }

    /** Reports the banner as shown. */
    public void show() {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(1, searchId);
            }
        });
    }
}
