// Stand-in for the growing (task) SDK, which cannot be had here: keeps its state in memory.
package com.hytt.hygrowingxopensdk.interfoot;

/** Result of asking for the activity page. */
public interface HyGrowingXOpenGetActivityPageUrlListener {
    void onGetActivityPageUrlSuccess(int code, String activityPageUrl);
    void onGetActivityPageUrlError(int errCode, String errMsg);
}
