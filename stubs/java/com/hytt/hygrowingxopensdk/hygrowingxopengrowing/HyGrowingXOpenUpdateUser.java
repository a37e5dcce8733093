// Stand-in for the growing (task) SDK, which cannot be had here: keeps its state in memory.
package com.hytt.hygrowingxopensdk.hygrowingxopengrowing;

import android.text.TextUtils;

import com.hytt.hygrowingxopensdk.entity.UserInfoBean;
import com.hytt.hygrowingxopensdk.interfoot.HyGrowingXOpenUpdateUserListener;

/** Stores a user's name under its id. */
public class HyGrowingXOpenUpdateUser {

    public HyGrowingXOpenUpdateUser(final String uid, String unionId, String openId, String phone,
            final String name, String icon, long time, final HyGrowingXOpenUpdateUserListener l) {
        final boolean empty = TextUtils.isEmpty(uid);
        if (!empty) {
            GrowingState.putUser(uid, name);
        }
        GrowingState.HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (empty) {
                    l.onUpdateUserError(400, "uid为空");
                } else {
                    l.onUpdateUserSuccess(0, new UserInfoBean(new UserInfoBean.Data(uid, name)));
                }
            }
        });
    }
}
