// Stand-in for the game account SDK, which cannot be had here: keeps its state in memory.
package com.hytt.hygamexopensdk.utils;

import android.util.Log;

/** Debug logging. */
public class HyGameXOpenLog {

    public static void Debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
