// Stand-in for the growing (task) SDK, which cannot be had here: keeps its state in memory.
package com.hytt.hygrowingxopensdk.hygrowingxopengrowing;

import android.app.Activity;
import android.text.TextUtils;

import com.hytt.hygrowingxopensdk.interfoot.HyGrowingXOpenGetActivityPageUrlListener;

/** Reports the activity page URL of an open id. */
public class HyGrowingXOpenGetActivityPageUrl {

    public HyGrowingXOpenGetActivityPageUrl(Activity a, final String openId,
            final HyGrowingXOpenGetActivityPageUrlListener l) {
        GrowingState.HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(openId)) {
                    l.onGetActivityPageUrlError(400, "openId为空");
                } else {
                    l.onGetActivityPageUrlSuccess(0, "https://growing.example/activity?openid=" + openId);
                }
            }
        });
    }
}
