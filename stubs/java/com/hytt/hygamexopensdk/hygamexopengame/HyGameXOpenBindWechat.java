// Stand-in for the game account SDK, which cannot be had here: keeps its state in memory.
package com.hytt.hygamexopensdk.hygamexopengame;

import com.hytt.hygamexopensdk.interfoot.HyGameXOpenBindWechatListener;

/** Signs the account in and reports the new session key. */
public class HyGameXOpenBindWechat {

    public HyGameXOpenBindWechat(String appId, String appSecret, final HyGameXOpenBindWechatListener l) {
        final String key = GameState.signIn();
        GameState.HANDLER.post(new Runnable() {
            @Override
            public void run() {
                l.onBindWechatSuccess(0, "ok", key);
            }
        });
    }
}
