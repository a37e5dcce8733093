// Stand-in for the growing (task) SDK, which cannot be had here: keeps its state in memory.
package com.hytt.hygrowingxopensdk.interfoot;

import com.hytt.hygrowingxopensdk.entity.UserInfoBean;

/** Result of storing a user. */
public interface HyGrowingXOpenUpdateUserListener {
    void onUpdateUserSuccess(int code, UserInfoBean userInfoBean);
    void onUpdateUserError(int errorCode, String errMsg);
}
