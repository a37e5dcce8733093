// Stand-in for the game account SDK, which cannot be had here: keeps its state in memory.
package com.hytt.hygamexopensdk.interfoot;

/** Result of changing the coin balance. */
public interface HyGameXOpenSaveCoinListener {
    void onSaveCoinSuccess(int code, String logMsg, String msg);
    void onSaveCoinError(int error_code, String msg);
}
