// Stand-in for the growing (task) SDK, which cannot be had here: keeps its state in memory.
package com.hytt.hygrowingxopensdk.hygrowingxopengrowing;

import android.app.Activity;
import android.text.TextUtils;

import com.hytt.hygrowingxopensdk.interfoot.HyGrowingXOpenGetRewardPageUrlListener;

/** Reports the reward page URL of an open id. */
public class HyGrowingXOpenGetRewardPageUrl {

    public HyGrowingXOpenGetRewardPageUrl(Activity a, final String openId, String extra,
            final HyGrowingXOpenGetRewardPageUrlListener l) {
        GrowingState.HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(openId)) {
                    l.onGetRewardPageUrlError(400, "openId为空");
                } else {
                    l.onGetRewardPageUrlSuccess(0, "https://growing.example/reward?openid=" + openId);
                }
            }
        });
    }
}
