// Stand-in for the game account SDK, which cannot be had here: keeps its state in memory.
package com.hytt.hygamexopensdk.interfoot;

/** Result of asking for the withdraw page. */
public interface HyGameXOpenWithdrawPageListener {
    void onWithdrawPageSuccess(int code, String url);
    void onWithdrawPageError(int error_code, String msg);
}
