// Stand-in for the game account SDK, which cannot be had here: keeps its state in memory.
package com.hytt.hygamexopensdk.hygamexopengame;

import android.app.Activity;

import com.hytt.hygamexopensdk.interfoot.HyGameXOpenWithdrawPageListener;

/** Reports the withdraw page URL of the signed-in account. */
public class HyGameXOpenWithdrawPage {

    public HyGameXOpenWithdrawPage(Activity activity, boolean b, final HyGameXOpenWithdrawPageListener l) {
        final String url;
        synchronized (GameState.class) {
            url = GameState.signedIn() ? "https://game.example/withdraw?openid=" + GameState.openId : null;
        }
        GameState.HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (url != null) {
                    l.onWithdrawPageSuccess(0, url);
                } else {
                    l.onWithdrawPageError(401, "未登录");
                }
            }
        });
    }
}
