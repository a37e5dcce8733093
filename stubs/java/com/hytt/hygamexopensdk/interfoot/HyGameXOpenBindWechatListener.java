// Stand-in for the game account SDK, which cannot be had here: keeps its state in memory.
package com.hytt.hygamexopensdk.interfoot;

/** Result of signing in. */
public interface HyGameXOpenBindWechatListener {
    void onBindWechatSuccess(int code, String msg, String sessionkey);
    void onBindWechatError(int error_code, String error_msg);
    void onWechatNotInstalled();
}
