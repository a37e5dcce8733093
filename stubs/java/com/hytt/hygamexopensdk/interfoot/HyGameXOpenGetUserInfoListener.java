// Stand-in for the game account SDK, which cannot be had here: keeps its state in memory.
package com.hytt.hygamexopensdk.interfoot;

/** Result of reading the account. */
public interface HyGameXOpenGetUserInfoListener {
    void onGetUserInfoSuccess(int code, com.hytt.hygamexopensdk.entity.UserInfoBean userInfoBean);
    void onGetUserInfoError(int error_code, String msg);
}
