// Stand-in for the growing (task) SDK, which cannot be had here: keeps its state in memory.
package com.hytt.hygrowingxopensdk.interfoot;

import com.hytt.hygrowingxopensdk.entity.UserInfoBean;

/** Result of reading a user. */
public interface HyGrowingXOpenGetUserInfoListener {
    void onGetUserInfoSuccess(int errCode, UserInfoBean userInfoBean);
    void onGetUserInfoError(int errorCode, String errMsg);
}
