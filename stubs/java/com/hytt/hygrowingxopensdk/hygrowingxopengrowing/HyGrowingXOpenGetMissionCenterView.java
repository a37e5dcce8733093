// Stand-in for the growing (task) SDK, which cannot be had here: keeps its state in memory.
package com.hytt.hygrowingxopensdk.hygrowingxopengrowing;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hytt.hygrowingxopensdk.interfoot.HyGrowingXOpenGetMissionCenterViewListener;

import java.util.List;

/** Builds a view listing the reported tasks of an open id. */
public class HyGrowingXOpenGetMissionCenterView {

    private final Activity activity;
    private final String openId;
    private LinearLayout view;

    public HyGrowingXOpenGetMissionCenterView(Activity activity, final String openId,
            final HyGrowingXOpenGetMissionCenterViewListener l) {
        this.activity = activity;
        this.openId = openId;
        GrowingState.HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(openId)) {
                    l.onGetMissionCenterViewError(400, "openId为空");
                    return;
                }
                view = new LinearLayout(HyGrowingXOpenGetMissionCenterView.this.activity);
                view.setOrientation(LinearLayout.VERTICAL);
                refreshWebView();
                l.onGetMissionCenterViewSuccess(0, "ok", view);
            }
        });
    }

    /** Redraws the rows from the current task list; does nothing before the view exists. */
    public void refreshWebView() {
        if (view == null) {
            return;
        }
        view.removeAllViews();
        List<String> tasks = GrowingState.tasks(openId);
        if (tasks.isEmpty()) {
            addRow("暂无已完成任务");
        }
        for (String task : tasks) {
            addRow(task);
        }
    }

    private void addRow(String text) {
        TextView row = new TextView(activity);
        row.setText(text);
        view.addView(row);
    }
}
