/*
 * Tests the profile tab of MainActivity with the account and growing SDK classes, whose callbacks
 * are posted to the main looper, so calls to them are followed by idle(). start() writes consent,
 * binding flag and openid, creates the activity and opens tab_user, idling before and after the
 * click. Events and requested page URLs are checked through ShadowLog messages read by tag.
 * signIn() starts an account session and returns the account the tests compare names and openids
 * against.
 */
package com.teldanor.huosu.scratch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hytt.hygamexopensdk.entity.UserInfoBean;
import com.hytt.hygamexopensdk.hygamexopengame.HyGameXOpenBindWechat;
import com.hytt.hygamexopensdk.hygamexopengame.HyGameXOpenUserSignout;
import com.hytt.hygamexopensdk.interfoot.HyGameXOpenBindWechatListener;
import com.hytt.hygrowingxopensdk.hygrowingxopengrowing.HyGrowingXOpenGetUserInfo;
import com.hytt.hygrowingxopensdk.hygrowingxopengrowing.HyGrowingXOpenUpdateUser;
import com.hytt.hygrowingxopensdk.interfoot.HyGrowingXOpenGetUserInfoListener;
import com.hytt.hygrowingxopensdk.interfoot.HyGrowingXOpenUpdateUserListener;
import com.teldanor.huosu.GameAccount;
import com.teldanor.huosu.R;
import com.teldanor.huosu.SpHelper;
import com.teldanor.huosu.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserInfoFragmentTest {
    private MainActivity activity;
    /**
     * Filled by the growing user info callback in the cash test, only once the looper is idled.
     */
    private final List<String> answers = new ArrayList<>();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void start(boolean bound, String openId) {
        SpHelper.put(RuntimeEnvironment.getApplication(), "privacyAgreed", true);
        SpHelper.put(RuntimeEnvironment.getApplication(), "alreadyBindWechat", bound);
        SpHelper.put(RuntimeEnvironment.getApplication(), "wxopenid", openId);
        activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        activity.findViewById(R.id.tab_user).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Signs the game account in and answers its user info. */
    private UserInfoBean signIn() {
        // The constructor signs in at once, making the account on first use and a new session key.
        // The posted success callback goes to a no-op listener.
        new HyGameXOpenBindWechat("id", "secret", new HyGameXOpenBindWechatListener() {
            @Override
            public void onBindWechatSuccess(int code, String msg, String sessionkey) {
            }

            @Override
            public void onBindWechatError(int error_code, String error_msg) {
            }

            @Override
            public void onWechatNotInstalled() {
            }
        });
        return GameAccount.user();
    }

    @Test
    public void profileShowsCoinsMinutesAndTheGameAccountName() {
        UserInfoBean user = signIn();
        // The result is compared instead of "35" because each change adds to the balance earlier
        // calls left.
        String balance = GameAccount.saveCoin("35");
        // 150000 read as milliseconds is 2.5 minutes; the profile is expected to show the whole
        // part, 2.
        SpHelper.put(RuntimeEnvironment.getApplication(), "huosuvideowatchtimerecord", 150000L);
        start(true, user.getOpenId());
        assertEquals(balance, text(R.id.coin_text));
        assertEquals("2", text(R.id.video_time_text));
        assertEquals("昵称 : " + user.getName(), text(R.id.nickname_text));
    }

    @Test
    public void unboundProfileShowsTheGrowingNameOfTheStoredOpenId() {
        // The unbound profile below is expected to show 小明 for the stored openid oid-grow after
        // this update.
        new HyGrowingXOpenUpdateUser("oid-grow", "", "", "", "小明", "", 0, new HyGrowingXOpenUpdateUserListener() {
            @Override
            public void onUpdateUserSuccess(int code, com.hytt.hygrowingxopensdk.entity.UserInfoBean userInfoBean) {
            }

            @Override
            public void onUpdateUserError(int errorCode, String errMsg) {
            }
        });
        idle();
        start(false, "oid-grow");
        assertEquals("小明", text(R.id.nickname_text));
    }

    @Test
    public void entriesSendTheirEventsAndAskTheGrowingServiceForTheirPages() {
        start(false, "oid-entry");
        for (int id : new int[]{R.id.invite_layout, R.id.equity_mall_layout, R.id.task_banner, R.id.play_game_layout}) {
            activity.findViewById(id).performClick();
        }
        idle();
        String events = logs("MobclickAgent").toString();
        for (String event : new String[]{"inviteNewUserTimes", "equityMallTimes", "doTaskBannerTimes", "playGameTimes"}) {
            // The trailing space stops an event name from matching as the prefix of a longer one.
            assertTrue(event, events.contains("onEventObject " + event + " "));
        }
        assertTrue(logs("zx").contains("拉新页面https://growing.example/activity?openid=oid-entry"));
        // Two messages are expected under this tag, and the first is the reward page URL for the
        // openid.
        assertEquals(2, logs("HyGrowingXOpenGetRewardPageUrl").size());
        assertEquals("https://growing.example/reward?openid=oid-entry", logs("HyGrowingXOpenGetRewardPageUrl").get(0));
    }

    @Test
    public void unboundCashTapBindsWechatUpdatesTheGrowingUserAndAsksForTheWithdrawPage() {
        // Sign-out clears only the session key and keeps the account. The cash tap must bind
        // again, and the later signIn() returns the same openid.
        HyGameXOpenUserSignout.signout();
        start(false, "");
        activity.findViewById(R.id.cash_layout).performClick();
        idle();
        assertTrue((boolean) SpHelper.get(activity, "alreadyBindWechat", false));
        final UserInfoBean user = signIn();
        assertEquals("昵称 : " + user.getName(), text(R.id.nickname_text));
        // Its name is expected to equal the game account name, so the tap must have updated the
        // growing user.
        new HyGrowingXOpenGetUserInfo(user.getOpenId(), new HyGrowingXOpenGetUserInfoListener() {
            @Override
            public void onGetUserInfoSuccess(int errCode, com.hytt.hygrowingxopensdk.entity.UserInfoBean userInfoBean) {
                answers.add(userInfoBean.getData().getName());
            }

            @Override
            public void onGetUserInfoError(int errorCode, String errMsg) {
            }
        });
        idle();
        assertEquals(user.getName(), answers.get(0));
        assertTrue(logs("HyGameXOpenWithdrawPage").toString().contains("url:https://game.example/withdraw?openid=" + user.getOpenId()));
        // The unbound path is expected to skip getCashTimes; the bound test below expects it.
        assertFalse(logs("MobclickAgent").toString().contains("getCashTimes"));
    }

    @Test
    public void boundCashTapSendsGetCashTimesAndAsksForTheWithdrawPage() {
        UserInfoBean user = signIn();
        start(true, user.getOpenId());
        activity.findViewById(R.id.cash_layout).performClick();
        idle();
        assertTrue(logs("MobclickAgent").toString().contains("onEventObject getCashTimes {getCashOnce=1}"));
        assertTrue(logs("HyGameXOpenWithdrawPage").toString().contains("提现页面Url请求成功"));
    }

    @Test
    public void bannerFillsTheAdContainerOnlyWithAStoredBannerId() {
        start(false, "");
        FrameLayout adContainer = activity.findViewById(R.id.ad_container);
        // With no bannerUserId stored, the container stays hidden and empty.
        assertEquals(View.GONE, adContainer.getVisibility());
        assertEquals(0, adContainer.getChildCount());

        // The preference survives into the second start(), whose new activity reads it.
        SpHelper.put(RuntimeEnvironment.getApplication(), "bannerUserId", "banner-1");
        start(false, "");
        adContainer = activity.findViewById(R.id.ad_container);
        assertEquals(View.VISIBLE, adContainer.getVisibility());
        // getDimension gives a float, cast to int to compare with the layout height in pixels.
        assertEquals((int) activity.getResources().getDimension(R.dimen.ad_banner_height),
                adContainer.getChildAt(0).getLayoutParams().height);
    }
}
