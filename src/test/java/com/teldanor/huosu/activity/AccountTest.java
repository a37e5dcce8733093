/*
 * Robolectric tests of the account flows from end to end: the consent and new-user prompts on
 * first start, the privacy dialog's agreement link and cancel, WeChat login, account cancellation
 * and WeChat unbinding. They run against the game SDK, use GameAccount to read the user and the
 * balance, and use SpHelper to check what the screens stored.
 */
package com.teldanor.huosu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.hytt.hygamexopensdk.entity.UserInfoBean;
import com.teldanor.huosu.GameAccount;
import com.teldanor.huosu.HyAdXWebViewLayout;
import com.teldanor.huosu.R;
import com.teldanor.huosu.SpHelper;
import com.teldanor.huosu.dialog.LogoutDialog;
import com.teldanor.huosu.dialog.NewUserDialog;
import com.teldanor.huosu.dialog.PrivacyDialog;
import com.teldanor.huosu.dialog.WechatUnbindDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the next intent the activity started and removes it from the shadow's queue, so each
     * call sees a newer start.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstStartAsksForConsentAndConfirmStoresItThenPromptsTheNewUser() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // This is the dialog shown during setup; with no consent stored, MainActivity opens
        // PrivacyDialog.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof PrivacyDialog);
        privacy.findViewById(R.id.tv_confirm).performClick();
        assertTrue((boolean) SpHelper.get(activity, "privacyAgreed", false));
        assertFalse(privacy.isShowing());

        Dialog newUser = ShadowDialog.getLatestDialog();
        assertTrue(newUser instanceof NewUserDialog);
        newUser.findViewById(R.id.ll_login).performClick();
        assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void privacyCancelEndsTheAppAndItsLinkOpensTheAgreementPage() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Dialog privacy = ShadowDialog.getLatestDialog();
        TextView content = privacy.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // The second clickable span in the consent text is the agreement link. Its intent opens
        // WithdrawPageActivity, and the back label finishes that screen because the page has no
        // history.
        text.getSpans(0, text.length(), ClickableSpan.class)[1].onClick(content);
        Intent intent = next(activity);
        WithdrawPageActivity page = Robolectric.buildActivity(WithdrawPageActivity.class, intent).setup().get();
        HyAdXWebViewLayout webLayout = page.findViewById(R.id.layout_webview);
        assertEquals("https://resources.app.example/agreements/privacy-policy.html", shadowOf(webLayout.webView).getLastLoadedUrl());
        webLayout.titleBar.backButton.performClick();
        assertTrue(page.isFinishing());

        privacy.findViewById(R.id.tv_cancel).performClick();
        assertFalse(activity.isFinishing());
        // Cancel must not finish the screen at the tap itself; the test expects the finish only
        // after the looper has moved 500 ms on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(activity.isFinishing());
        assertFalse((boolean) SpHelper.get(activity, "privacyAgreed", false));
    }

    /**
     * Logs in through LoginActivity and, after the SDK callbacks run, checks that MainActivity was
     * started and the login screen finished. Returns the SDK's current user.
     */
    private UserInfoBean login() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.wechat_login).performClick();
        idle();
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        return GameAccount.user();
    }

    @Test
    public void loginStoresSessionKeyOpenIdAndBindFlag() {
        UserInfoBean user = login();
        // The default is empty, so a non-empty result can only come from a stored session key.
        assertFalse(((String) SpHelper.get(RuntimeEnvironment.getApplication(), "passport", "")).isEmpty());
        assertEquals(user.getOpenId(), SpHelper.get(RuntimeEnvironment.getApplication(), "wxopenid", ""));
        assertTrue((boolean) SpHelper.get(RuntimeEnvironment.getApplication(), "alreadyBindWechat", false));
    }

    /**
     * Taps an entry on the account screen, then taps confirm in the dialog it opened, then drains
     * the looper.
     */
    private Dialog openFromAccountScreen(UserInfoAcitivty screen, int entry) {
        screen.findViewById(entry).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        idle();
        return dialog;
    }

    private static void confirmAfterCountdown(Dialog dialog) throws InterruptedException {
        TextView confirm = dialog.findViewById(R.id.tv_confirm);
        // Polls up to 200 times with 100 ms of real sleep each, about 20 seconds in all, until the
        // confirm label shows its final text, then taps it.
        for (int i = 0; i < 200 && !"确认注销".contentEquals(confirm.getText()); i++) {
            Thread.sleep(100);
            idle();
        }
        confirm.performClick();
        idle();
    }

    @Test
    public void cancellationWaitsForTheCountdownDeductsTheWholeBalanceSignsOutAndIsRefusedAgainWithin180Days() throws InterruptedException {
        login();
        // Sets the balance to 120 by saving the difference: with a balance of 35 the change is 85,
        // and the SDK returns the new total, 120.
        assertEquals("120", GameAccount.saveCoin(String.valueOf(120 - Integer.parseInt(GameAccount.balance()))));

        UserInfoAcitivty screen = Robolectric.setupActivity(UserInfoAcitivty.class);
        Dialog dialog = openFromAccountScreen(screen, R.id.logout_account);
        assertTrue(dialog instanceof LogoutDialog);
        // After the first confirm nothing has been deducted yet and the screen stays open; the
        // deduction comes only with the tap after the countdown.
        assertEquals("120", GameAccount.balance());
        assertFalse(screen.isFinishing());
        confirmAfterCountdown(dialog);
        assertEquals("0", GameAccount.balance());
        // The default x tells a missing key apart from an empty one, so getting an empty string
        // means passport was overwritten with an empty string.
        assertEquals("", SpHelper.get(screen, "passport", "x"));
        assertEquals(LoginActivity.class.getName(), next(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());

        screen = Robolectric.setupActivity(UserInfoAcitivty.class);
        // A second cancellation on the same account is refused with a toast, and the screen stays
        // open.
        confirmAfterCountdown(openFromAccountScreen(screen, R.id.logout_account));
        assertEquals("6个月内，同一个账号仅允许注销一次", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void unbindingClearsTheFlagsAndReopensTheMainScreen() {
        login();
        UserInfoAcitivty screen = Robolectric.setupActivity(UserInfoAcitivty.class);
        assertTrue(openFromAccountScreen(screen, R.id.unbind_wechat) instanceof WechatUnbindDialog);
        assertEquals("", SpHelper.get(screen, "passport", "x"));
        // The default is true, so false can only come from a stored false.
        assertFalse((boolean) SpHelper.get(screen, "alreadyBindWechat", true));
        assertEquals(MainActivity.class.getName(), next(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
