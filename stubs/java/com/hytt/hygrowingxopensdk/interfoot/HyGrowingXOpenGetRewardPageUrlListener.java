// Stand-in for the growing (task) SDK, which cannot be had here: keeps its state in memory.
package com.hytt.hygrowingxopensdk.interfoot;

/** Result of asking for the reward page. */
public interface HyGrowingXOpenGetRewardPageUrlListener {
    void onGetRewardPageUrlSuccess(int code, String rewardPageUrl);
    void onGetRewardPageUrlError(int errCode, String msg);
}
