/*
 * Checks the task list MainActivity builds in container_task for three cases: a bound account with
 * an openid, a bound account with an empty openid, and an unbound account. start() writes consent,
 * binding flag and openid, creates the activity, runs posted work and returns the container. A
 * second call in one test builds a new activity over the stored preferences.
 */
package com.teldanor.huosu.scratch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldanor.huosu.R;
import com.teldanor.huosu.ScreenUtil;
import com.teldanor.huosu.SpHelper;
import com.teldanor.huosu.ToastUtil;
import com.teldanor.huosu.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaskFragmentTest {

    private LinearLayout start(boolean bound, String openId) {
        SpHelper.put(RuntimeEnvironment.getApplication(), "privacyAgreed", true);
        SpHelper.put(RuntimeEnvironment.getApplication(), "alreadyBindWechat", bound);
        SpHelper.put(RuntimeEnvironment.getApplication(), "wxopenid", openId);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.container_task);
    }

    @Test
    public void boundAccountGetsSpacerAndMissionViewRefreshedEachTimeTheTabShows() {
        LinearLayout container = start(true, "oid-task");
        View spacer = container.getChildAt(0);
        // Child 0 is a spacer whose height is expected to equal the status bar height.
        assertEquals(ScreenUtil.getStatusBarHeight(container.getContext()), spacer.getLayoutParams().height);
        assertEquals(View.GONE, container.findViewById(R.id.loading).getVisibility());
        // With nothing reported yet, the mission view at index 2 shows a placeholder line.
        LinearLayout missionView = (LinearLayout) container.getChildAt(2);
        assertEquals("暂无已完成任务", ((TextView) missionView.getChildAt(0)).getText().toString());

        // The test keeps its earlier missionView reference, so showing the tab again must refresh
        // that same view in place.
        ToastUtil.reportEvent("oid-task", "newtask1");
        container.getRootView().findViewById(R.id.tab_task).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("newtask1", ((TextView) missionView.getChildAt(0)).getText().toString());
    }

    @Test
    public void emptyOpenIdToastsTheServiceErrorAndUnboundGetsNoMissionView() {
        LinearLayout container = start(true, "");
        // An empty openid is expected to toast the service error and leave two children, with no
        // mission view.
        assertEquals("openId为空", ShadowToast.getTextOfLatestToast());
        assertEquals(2, container.getChildCount());

        container = start(false, "oid-task");
        // Unbound accounts get one child, and the loading view stays visible.
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, container.findViewById(R.id.loading).getVisibility());
    }
}
