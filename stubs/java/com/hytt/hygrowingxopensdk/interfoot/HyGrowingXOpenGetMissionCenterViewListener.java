// Stand-in for the growing (task) SDK, which cannot be had here: keeps its state in memory.
package com.hytt.hygrowingxopensdk.interfoot;

import android.view.View;

/** Result of building the mission view. */
public interface HyGrowingXOpenGetMissionCenterViewListener {
    void onGetMissionCenterViewSuccess(int status, String msg, View view);
    void onGetMissionCenterViewError(int status, String msg);
}
