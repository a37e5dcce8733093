// Stand-in for the growing (task) SDK, which cannot be had here: keeps its state in memory.
package com.hytt.hygrowingxopensdk.hygrowingxopengrowing;

import com.hytt.hygrowingxopensdk.entity.UserInfoBean;
import com.hytt.hygrowingxopensdk.interfoot.HyGrowingXOpenGetUserInfoListener;

/** Reports a stored user; the data is null for an unknown id. */
public class HyGrowingXOpenGetUserInfo {

    public HyGrowingXOpenGetUserInfo(String openId, final HyGrowingXOpenGetUserInfoListener l) {
        final UserInfoBean.Data data;
        synchronized (GrowingState.class) {
            data = openId != null && GrowingState.hasUser(openId)
                    ? new UserInfoBean.Data(openId, GrowingState.userName(openId)) : null;
        }
        GrowingState.HANDLER.post(new Runnable() {
            @Override
            public void run() {
                l.onGetUserInfoSuccess(0, new UserInfoBean(data));
            }
        });
    }
}
