// Stand-in for the analytics SDK, which cannot be had here: only logs each call.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/** Analytics entry points; each call is written to the log. */
public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    /** Marks a page as resumed. */
    public static void onResume(Context context) {
        Log.d(TAG, "onResume " + name(context));
    }

    /** Marks a page as paused. */
    public static void onPause(Context context) {
        Log.d(TAG, "onPause " + name(context));
    }

    /** Records an event with its attributes. */
    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        Log.d(TAG, "onEventObject " + eventId + " " + map);
    }

    private static String name(Context context) {
        return context == null ? "null" : context.getClass().getSimpleName();
    }
}
