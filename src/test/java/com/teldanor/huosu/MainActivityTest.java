/*
 * Robolectric tests for MainActivity and ActivityStack. The screen must start in portrait with its
 * three tab fragments, and tab taps must switch pages. finishAll must finish the screens still
 * alive. A page-time event must be logged when a shown tab is left, but only while a WeChat
 * binding is stored.
 */
package com.teldanor.huosu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.teldanor.huosu.activity.MainActivity;
import com.teldanor.huosu.activity.UserInfoAcitivty;
import com.teldanor.huosu.activity.WithdrawPageActivity;
import com.teldanor.huosu.scratch.SearchFragment;
import com.teldanor.huosu.scratch.TaskFragment;
import com.teldanor.huosu.scratch.UserInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsPortraitWithThreeTabsAndTabSwitchShowsTheTab() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        assertEquals(3, fragments.size());
        assertTrue(fragments.get(0) instanceof SearchFragment);
        assertTrue(fragments.get(1) instanceof TaskFragment);
        assertTrue(fragments.get(2) instanceof UserInfoFragment);

        activity.findViewById(R.id.tab_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        // FragmentPagerAdapter marks only the current page as user-visible, so after the tap the
        // profile fragment holds the hint and search no longer does.
        assertTrue(fragments.get(2).getUserVisibleHint());
        assertFalse(fragments.get(0).getUserVisibleHint());
    }

    @Test
    public void finishAllFinishesTheScreensThatAreStillAlive() {
        UserInfoAcitivty first = Robolectric.setupActivity(UserInfoAcitivty.class);
        ActivityController<WithdrawPageActivity> destroyed = Robolectric.buildActivity(WithdrawPageActivity.class).setup();
        // This screen is created and destroyed before finishAll runs, so only the two screens
        // still alive are checked.
        destroyed.pause().stop().destroy();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ActivityStack.finishAll();
        assertTrue(first.isFinishing());
        assertTrue(main.isFinishing());
    }

    private static List<String> events() {
        List<String> events = new ArrayList<>();
        // Keeps the second space-separated word, the event name, of each page-time log line under
        // the analytics tag; a line starting onEventObject taskPageTime yields taskPageTime.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            if (item.msg.startsWith("onEventObject ") && item.msg.contains("PageTime")) {
                events.add(item.msg.split(" ")[1]);
            }
        }
        return events;
    }

    @Test
    public void leavingAShownTabSendsItsTimeOnlyWhileBound() {
        SpHelper.put(RuntimeEnvironment.getApplication(), "privacyAgreed", true);
        SpHelper.put(RuntimeEnvironment.getApplication(), "alreadyBindWechat", true);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Starting on search, the taps go to task, profile, search and task. The expected list
        // starts with taskPageTime, so the first tap, which leaves the starting tab, logs nothing,
        // and each later tap logs the tab just left.
        for (int tab : new int[]{R.id.tab_task, R.id.tab_user, R.id.tab_search, R.id.tab_task}) {
            activity.findViewById(tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[taskPageTime, userPageTime, searchPageTime]", events().toString());

        // With the flag cleared, leaving task for profile must add no event, so the count stays at
        // 3.
        SpHelper.put(activity, "alreadyBindWechat", false);
        activity.findViewById(R.id.tab_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, events().size());
    }
}
