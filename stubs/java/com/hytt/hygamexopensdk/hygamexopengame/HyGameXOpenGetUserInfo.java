// Stand-in for the game account SDK, which cannot be had here: keeps its state in memory.
package com.hytt.hygamexopensdk.hygamexopengame;

import com.hytt.hygamexopensdk.entity.UserInfoBean;
import com.hytt.hygamexopensdk.interfoot.HyGameXOpenGetUserInfoListener;

/** Reports the signed-in account, or an error when signed out. */
public class HyGameXOpenGetUserInfo {

    public HyGameXOpenGetUserInfo(final HyGameXOpenGetUserInfoListener l) {
        final UserInfoBean bean;
        synchronized (GameState.class) {
            bean = GameState.signedIn() ? new UserInfoBean(GameState.openId, GameState.name, "") : null;
        }
        GameState.HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (bean != null) {
                    l.onGetUserInfoSuccess(0, bean);
                } else {
                    l.onGetUserInfoError(401, "未登录");
                }
            }
        });
    }
}
