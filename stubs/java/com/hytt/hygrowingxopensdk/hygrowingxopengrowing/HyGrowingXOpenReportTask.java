// Stand-in for the growing (task) SDK, which cannot be had here: keeps its state in memory.
package com.hytt.hygrowingxopensdk.hygrowingxopengrowing;

import android.text.TextUtils;

/** Reports a finished task of an open id to the growing service. */
public class HyGrowingXOpenReportTask {

    public HyGrowingXOpenReportTask(String openId, String taskId) {
        if (!TextUtils.isEmpty(openId)) {
            GrowingState.addTask(openId, taskId);
        }
    }
}
