// Stand-in for the growing (task) SDK, which cannot be had here: keeps its state in memory.
package com.hytt.hygrowingxopensdk.utils;

import android.util.Log;

/** Debug logging. */
public class HyGrowingXOpenLog {

    public static void Debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
