/*
 * Account-deletion confirmation. A Timer counts down from 6, relabelling the confirm button each
 * second, and confirm clicks are ignored until the count reaches 0. After that, a confirm first
 * checks a per-account 180-day limit stored by SpHelper. If the limit allows it, the dialog reads
 * the coin balance, saves its negation, signs out, clears the passport, opens LoginActivity,
 * finishes every stacked activity and records today's date for the next check. A read or save
 * error only shows a retry toast.
 */
package com.teldanor.huosu.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.teldanor.huosu.ActivityStack;
import com.teldanor.huosu.R;
import com.teldanor.huosu.SpHelper;
import com.teldanor.huosu.ToastUtil;
import com.teldanor.huosu.activity.LoginActivity;
import com.hytt.hygamexopensdk.hygamexopengame.HyGameXOpenReadCoin;
import com.hytt.hygamexopensdk.hygamexopengame.HyGameXOpenSaveCoin;
import com.hytt.hygamexopensdk.hygamexopengame.HyGameXOpenUserSignout;
import com.hytt.hygamexopensdk.interfoot.HyGameXOpenReadCoinListener;
import com.hytt.hygamexopensdk.interfoot.HyGameXOpenSaveCoinListener;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class LogoutDialog extends BaseDialog {
    private TextView confirmButton;
    private TextView cancelButton;
    private static Handler handler = new Handler();
    /**
     * This field is written on the Timer thread and read by the confirm click on the UI thread;
     * volatile makes each decrement visible to the click check.
     */
    private volatile int remainingSeconds = 6;
    private Timer countdownTimer;
    private static TimerTask countdownTask;
    private String openId;

    public LogoutDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_logout_dialog;
    }

    @Override
    protected void initViews() {
        // The open id is read once here and appended to the key that canLogoutToday and
        // saveLogoutTime share, so each account keeps its own logout date.
        openId = (String) SpHelper.get(getContext(), "wxopenid", "");
        confirmButton = findViewById(R.id.tv_confirm);
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm stays inactive until the countdown reaches 0.
                if (remainingSeconds > 0) {
                    return;
                }
                if (canLogoutToday()) {
                    readCoin();

                } else {
                    ToastUtil.showToast("6个月内，同一个账号仅允许注销一次", getContext());
                }

            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Tick trace: the count starts at 6, so ticks 1 to 5 show the label with 5 down to 1
        // seconds left. Tick 6 reaches 0, which shows the plain label and swaps the background.
        // Tick 7 drops to -1 and stops the countdown.
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                remainingSeconds--;
                if (remainingSeconds >= 0) {
                    String confirmStr = null;
                    if (remainingSeconds == 0) {
                        confirmStr = "确认注销";
                        // Timer runs run() on its own thread, so view changes are posted through
                        // handler instead of being made here.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                confirmButton.setBackground(getContext().getResources().getDrawable(R.drawable.shape_common_bottom_rv));
                            }
                        });
                    } else {
                        confirmStr = "确认注销(" + remainingSeconds + "s)";
                    }
                    String finalConfirmStr = confirmStr;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            confirmButton.setText(finalConfirmStr);
                        }
                    });
                } else {
                    // Inside the anonymous TimerTask this cancel() is TimerTask.cancel, not the
                    // dialog's, so only the countdown and its thread stop and the dialog stays open.
                    cancel();
                    countdownTimer.cancel();
                }
            }
        };
        countdownTimer = new Timer();
        // The first tick comes after 1000 ms and later ticks come every 1000 ms, so confirm
        // becomes active about six seconds after initViews.
        countdownTimer.schedule(countdownTask, 1000, 1000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This also stops the countdown when the dialog stops before reaching 0.
        countdownTimer.cancel();
    }

    /**
     * Sign-out happens in this order: the SDK sign-out, clearing the stored passport, launching
     * LoginActivity, and then closing every activity held by ActivityStack.
     */
    private void logout() {
        HyGameXOpenUserSignout.signout();
        // 清除登录状态
        SpHelper.put(getContext(), "passport", "");
        gotoLogin();
        ActivityStack.finishAll();
    }

    private void readCoin() {
        // On success the msg text is taken as the current balance and passed on to saveCoin; the
        // code value is not checked.
        new HyGameXOpenReadCoin(new HyGameXOpenReadCoinListener() {
            @Override
            public void onReadCoinSuccess(int code, String msg) {
                saveCoin(msg);
            }

            @Override
            public void onReadCoinError(int error_code, String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("注销失败，请重试", getContext());
                    }
                });

            }
        });

    }

    private void saveCoin(String coin) {
        // Saves the negated balance, so a read value of "120" is sent as "-120". Logout and the
        // timestamp happen only after the save succeeds; on a save error only a toast is shown.
        String coinChanged = "-" + coin;
        Log.d("zxtimesetting", "coinchange with xishu = " + coinChanged);
        new HyGameXOpenSaveCoin(coinChanged, new HyGameXOpenSaveCoinListener() {
            @Override
            public void onSaveCoinSuccess(int code, String logMsg, String msg) {
                logout();
                saveLogoutTime();
            }

            @Override
            public void onSaveCoinError(int error_code, String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("注销失败，请重试", getContext());
                    }
                });
            }
        });
    }

    /**
     * 保存注销当天的日期（秒）
     */
    private void saveLogoutTime() {
        // MILLISECOND is not cleared, but integer division by 1000 drops it, so the stored value
        // is the whole second at local midnight today.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        long todaydataseconds = calendar.getTimeInMillis() / 1000;
        SpHelper.put(getContext(), "huosulogoutdataseconds" + openId, todaydataseconds);
    }

    /**
     * 距上次注销满180天才可再次注销
     */
    private boolean canLogoutToday() {
        // A stored 0 is the default when no logout has been recorded for this open id, so a first
        // logout is always allowed.
        long saveDateSeconds = (long) SpHelper.get(getContext(), "huosulogoutdataseconds" + openId, 0l);
        if (saveDateSeconds == 0) {
            return true;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        long todaydataseconds = calendar.getTimeInMillis() / 1000;
        // 180 days is 15,552,000 seconds; with a stored 1,000,000, logout is allowed again once
        // today's midnight reaches 16,552,000 or more.
        if (saveDateSeconds + (180 * 24 * 3600l) <= todaydataseconds) {
            return true;
        } else {
            return false;
        }
    }

    private void gotoLogin() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        getContext().startActivity(intent);
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }
}
