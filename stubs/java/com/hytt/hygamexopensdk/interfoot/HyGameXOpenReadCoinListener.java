// Stand-in for the game account SDK, which cannot be had here: keeps its state in memory.
package com.hytt.hygamexopensdk.interfoot;

/** Result of reading the coin balance. */
public interface HyGameXOpenReadCoinListener {
    void onReadCoinSuccess(int code, String msg);
    void onReadCoinError(int error_code, String msg);
}
