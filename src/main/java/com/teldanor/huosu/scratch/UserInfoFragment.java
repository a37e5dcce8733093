/*
 * Builds the user tab of a pager: it shows the avatar, nickname, coin balance and watched-video
 * minutes, and routes taps on invite, mall, task banner, game, profile and cash entries to
 * analytics events plus SDK calls. State lives in shared preferences (the stored open id, the bind
 * flag, the update-error flag, the watch-time record) and in a few fields shared between lifecycle
 * callbacks. onCreate loads the open id, onViewCreated wires views and an optional banner ad,
 * setUserVisibleHint times how long the tab is shown and refreshes coins and minutes, and onResume
 * picks the cash-button behaviour from the bind flag. Binding, loading the game-side profile and
 * pushing it to the growing service run as a chain of SDK callbacks.
 */
package com.teldanor.huosu.scratch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.teldanor.huosu.App;
import com.teldanor.huosu.R;
import com.teldanor.huosu.ScreenUtil;
import com.teldanor.huosu.SpHelper;
import com.teldanor.huosu.activity.UserInfoAcitivty;
import com.hytt.hyadassemblexopensdk.hyadassemblexopenad.HyAdAssembleXOpenBanner;
import com.hytt.hyadassemblexopensdk.interfoot.HyAdAssembleXOpenBannerListener;
import com.hytt.hygamexopensdk.hygamexopengame.HyGameXOpenBindWechat;
import com.hytt.hygamexopensdk.hygamexopengame.HyGameXOpenGetUserInfo;
import com.hytt.hygamexopensdk.hygamexopengame.HyGameXOpenReadCoin;
import com.hytt.hygamexopensdk.hygamexopengame.HyGameXOpenWithdrawPage;
import com.hytt.hygamexopensdk.interfoot.HyGameXOpenBindWechatListener;
import com.hytt.hygamexopensdk.interfoot.HyGameXOpenGetUserInfoListener;
import com.hytt.hygamexopensdk.interfoot.HyGameXOpenReadCoinListener;
import com.hytt.hygamexopensdk.interfoot.HyGameXOpenWithdrawPageListener;
import com.hytt.hygamexopensdk.utils.HyGameXOpenLog;
import com.hytt.hygrowingxopensdk.entity.UserInfoBean;
import com.hytt.hygrowingxopensdk.hygrowingxopengrowing.HyGrowingXOpenGetActivityPageUrl;
import com.hytt.hygrowingxopensdk.hygrowingxopengrowing.HyGrowingXOpenGetRewardPageUrl;
import com.hytt.hygrowingxopensdk.hygrowingxopengrowing.HyGrowingXOpenGetUserInfo;
import com.hytt.hygrowingxopensdk.hygrowingxopengrowing.HyGrowingXOpenUpdateUser;
import com.hytt.hygrowingxopensdk.interfoot.HyGrowingXOpenGetActivityPageUrlListener;
import com.hytt.hygrowingxopensdk.interfoot.HyGrowingXOpenGetRewardPageUrlListener;
import com.hytt.hygrowingxopensdk.interfoot.HyGrowingXOpenGetUserInfoListener;
import com.hytt.hygrowingxopensdk.interfoot.HyGrowingXOpenUpdateUserListener;
import com.hytt.hygrowingxopensdk.utils.HyGrowingXOpenLog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class UserInfoFragment extends Fragment {

    /**
     * Captured once in onCreate from getContext(); it stays null if the fragment was not attached
     * then, which disables loadOpenId.
     */
    private Context context;

    private LinearLayout inviteLayout;
    private LinearLayout equityMallLayout;
    private LinearLayout cashLayout;
    private LinearLayout playGameLayout;
    private LinearLayout headerLayout;
    private RoundedImageView avatarImage;
    private ImageView taskBannerImage;
    private ImageView profileButton;
    private TextView nicknameText;
    private TextView coinText;
    private TextView videoTimeText;

    /**
     * Read from the "wxopenid" preference with an empty default; passed as-is to the growing-SDK
     * page-URL and user-info calls, so an empty value reaches those calls unchanged.
     */
    private String openId;
    /**
     * Written by the growing user-info callback, then read on the UI thread to set the nickname.
     */
    private String userName;

    private LinearLayout bannerLayout;
    private HyAdAssembleXOpenBanner adBanner;
    private FrameLayout adContainer;

    /**
     * Set from outside through setPlayGameListener; the play-game tap does nothing beyond its
     * analytics event while this is null.
     */
    private PlayGameListener playGameListener;

    /**
     * Set to true by onResume whenever the bind flag is false, and cleared only after a successful
     * growing update; loadUserInfo needs it true, together with the bind flag, to push the first
     * update after binding.
     */
    private boolean needUpdateUser;

    /**
     * Both times are epoch seconds, not milliseconds, so the reported page time is in whole
     * seconds.
     */
    private long visibleStartTime = 0;
    private long visibleEndTime = 0;
    /**
     * Guards timing so a visibility hint that arrives before onCreate does not start a session.
     */
    private boolean created = false;
    /**
     * True between a visible hint and the hidden hint that reports it; it stays true if the tab is
     * hidden while the bind check fails.
     */
    private boolean counting = false;

    /**
     * Callback the host uses to take over the play-game tap; the clicked view is passed through
     * unchanged.
     */
    public interface PlayGameListener {
        void onPlayGameClick(View v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        created = true;
        this.context = getContext();
        if (context != null) {
            // Same read as loadOpenId, done here because it runs before any visibility hint.
            openId = (String) SpHelper.get(context, "wxopenid", "");
        }
    }

    /**
     * Re-reads the open id on every visible hint, so a value saved after onCreate is picked up
     * before the coin and URL calls use it.
     */
    private void loadOpenId() {
        if (context != null) {
            openId = (String) SpHelper.get(context, "wxopenid", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_userinfo, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("zxSUser", "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("zxSUser", "onStop");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("zxSUser", "onDestroy");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("zxSUser", "onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d("zxSUser", "onDetach");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        headerLayout = view.findViewById(R.id.header_layout);
        // Inserts a status-bar-height strip with the given ARGB colour into the header.
        ScreenUtil.addStatusBarView(getContext(), headerLayout, 0xfffbc934);
        inviteLayout = view.findViewById(R.id.invite_layout);
        bannerLayout = view.findViewById(R.id.ad_layout);
        equityMallLayout = view.findViewById(R.id.equity_mall_layout);
        playGameLayout = view.findViewById(R.id.play_game_layout);
        nicknameText = view.findViewById(R.id.nickname_text);
        cashLayout = view.findViewById(R.id.cash_layout);
        avatarImage = view.findViewById(R.id.avatar_image);
        taskBannerImage = view.findViewById(R.id.task_banner);
        coinText = view.findViewById(R.id.coin_text);
        videoTimeText = view.findViewById(R.id.video_time_text);
        profileButton = view.findViewById(R.id.profile_button);
        adContainer = view.findViewById(R.id.ad_container);

        // Each entry handler first sends an analytics event whose map carries a count of 1, then
        // makes its SDK request.
        inviteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> invite = new HashMap<>();
                invite.put("inviteNewUserOnce",1);
                MobclickAgent.onEventObject(getContext(), "inviteNewUserTimes", invite);

                Log.d("zxUmeng","upload umeng event id inviteNewUserTimes");

                // Only the resulting URL is logged in either callback; any page opening happens
                // inside the SDK call, not here.
                new HyGrowingXOpenGetActivityPageUrl(getActivity(), openId, new HyGrowingXOpenGetActivityPageUrlListener() {
                    @Override
                    public void onGetActivityPageUrlSuccess(int code, String activityPageUrl) {
                        Log.d("zx", "拉新页面" + activityPageUrl);
                    }

                    @Override
                    public void onGetActivityPageUrlError(int errCode, String errMsg) {
                        Log.d("zx", "" + errMsg);
                    }
                });
            }
        });
        equityMallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> dataMap = new HashMap<>();
                dataMap.put("equityMallOnce",1);
                MobclickAgent.onEventObject(getContext(), "equityMallTimes", dataMap);

                Log.d("zxUmeng","upload umeng event id equityMallTimes");

                // Passes an empty string as the third argument; the task banner below makes the
                // identical call, so both entries lead to the same reward page request.
                new HyGrowingXOpenGetRewardPageUrl(getActivity(), openId, "", new HyGrowingXOpenGetRewardPageUrlListener() {
                    @Override
                    public void onGetRewardPageUrlSuccess(int code, String rewardPageUrl) {
                        Log.d("HyGrowingXOpenGetRewardPageUrl", rewardPageUrl);

                    }

                    @Override
                    public void onGetRewardPageUrlError(int errCode, String msg) {
                        Log.d("HyGrowingXOpenGetRewardPageUrl", msg);
                    }
                });
            }
        });
        taskBannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> dataMap = new HashMap<>();
                dataMap.put("doTaskBannerOnce",1);
                MobclickAgent.onEventObject(getContext(), "doTaskBannerTimes", dataMap);

                Log.d("zxUmeng","upload umeng event id doTaskBannerTimes");

                new HyGrowingXOpenGetRewardPageUrl(getActivity(), openId, "", new HyGrowingXOpenGetRewardPageUrlListener() {
                    @Override
                    public void onGetRewardPageUrlSuccess(int code, String rewardPageUrl) {
                        Log.d("HyGrowingXOpenGetRewardPageUrl", rewardPageUrl);

                    }

                    @Override
                    public void onGetRewardPageUrlError(int errCode, String msg) {
                        Log.d("HyGrowingXOpenGetRewardPageUrl", msg);
                    }
                });
            }
        });

        playGameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Map<String, Object> dataMap = new HashMap<>();
                dataMap.put("playGameOnce",1);
                MobclickAgent.onEventObject(getContext(), "playGameTimes", dataMap);

                Log.d("zxUmeng","upload umeng event id playGameTimes");
                // Null check keeps the tap harmless when no host listener was registered.
                if (playGameListener != null)
                    playGameListener.onPlayGameClick(v);
            }
        });

        profileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserInfoActivity();
            }
        });

        // Hides only the container; the banner below is still requested when a banner id is
        // stored.
        if (!App.bannerEnabled) {
            bannerLayout.setVisibility(View.GONE);
        }

        // An empty or missing "bannerUserId" preference skips the ad request entirely.
        String bannerId = (String) SpHelper.get(getContext(), "bannerUserId", "");
        if (!TextUtils.isEmpty(bannerId)) {
            Log.d("zxUserBanner", "user bannerid " + bannerId);
            // getDimension returns pixels as a float, which the cast truncates, e.g. 320.7 becomes
            // 320.
            adBanner = new HyAdAssembleXOpenBanner(getActivity(), bannerId,
                    (int) getResources().getDimension(R.dimen.ad_banner_width),
                    (int) getResources().getDimension(R.dimen.ad_banner_height),
                    new HyAdAssembleXOpenBannerListener() {
                        @Override
                        public void onAdFill(int matId, String msg, View adView) {
                            Log.d("zxUserBanner", "user banner fill searchid = " + msg);
                            // show() is called before the view is attached; the container is made
                            // visible only when the SDK actually hands over a view.
                            adBanner.show();
                            if (adView != null) {
                                adContainer.setVisibility(View.VISIBLE);
                                adContainer.addView(adView);
                            }
                        }
                        @Override
                        public void onAdShow(int matId, String searchId) {

                        }
                        @Override
                        public void onAdClick(int matId, String searchId) {

                        }

                        @Override
                        public void onAdClose(int matId, String searchId) {

                        }

                        @Override
                        public void onAdFailed(int matId, String msg) {
                            Log.d("zxUserBanner", "user banner faile message = " + msg);
                        }
                    });
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        Log.d("zxSUser", "onPause");

    }

    /**
     * Pager visibility hook that times how long the tab stays visible and refreshes coins and
     * minutes each time it becomes visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("zxSUser", "isVisibleToUser " + isVisibleToUser);
        // Starts a new session on every visible hint after onCreate, overwriting any earlier
        // unreported start time.
        if (isVisibleToUser && created) {
            Log.d("zxSUser", "startCounterTime ");
            counting = true;
            visibleStartTime = System.currentTimeMillis() / 1000;
        } else {
            // The duration is reported only when the account is bound; otherwise counting stays
            // true and nothing is sent.
            if (counting && App.isWechatBound(getContext())) {
                visibleEndTime = System.currentTimeMillis() / 1000;

                Map<String, Object> map = new HashMap<>();
                // Elapsed seconds, e.g. shown at 1000 and hidden at 1075 gives 75.
                map.put("userPageTimeOnce",visibleEndTime - visibleStartTime);
                MobclickAgent.onEventObject(getContext(), "userPageTime", map);
                // Cleared after reporting so a second hidden hint cannot send the same session
                // again.
                counting = false;

                Log.d("zxUmeng","upload umeng event id userPageTime");

                Log.d("zxSUser", "startUpload  UmengLog ");
            }
        }
        // Runs even before onCreate, so this branch relies on the views already existing when a
        // visible hint arrives.
        if (isVisibleToUser) {
            loadOpenId();
            // The coin callback may arrive off the UI thread, so the text update is posted to the
            // view instead of set directly; errors leave the old text.
            new HyGameXOpenReadCoin(new HyGameXOpenReadCoinListener() {
                @Override
                public void onReadCoinSuccess(int code, final String coin) {
                    Log.d("zx", "金币数 = " + coin);
                    coinText.post(new Runnable() {
                        @Override
                        public void run() {
                            coinText.setText(coin);

                        }
                    });
                }


                @Override
                public void onReadCoinError(int code, String msg) {

                }
            });
            if (getContext() != null) {
                // Stored as milliseconds under the watch-time key; the 0L default keeps the cast
                // to long valid when nothing is stored.
                long totalVideoTime = (long) SpHelper.get(getContext(), "huosuvideowatchtimerecord", 0l);
                String timeStr = "";
                // Integer division gives whole minutes, e.g. 150000 ms becomes 150 s, then 2
                // minutes; leftover seconds are dropped.
                timeStr += (int) (totalVideoTime / 1000 / 60);
                videoTimeText.setText(timeStr);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("zxSUser", "onResume");
        // Chooses the cash button's action on every resume from the bind flag, since binding can
        // change it while the fragment is paused.
        boolean alreadyBindWechat = (boolean) SpHelper.get(getContext(), "alreadyBindWechat", false);
        if (!alreadyBindWechat) {
            // Marks that a growing-service update is owed once binding succeeds.
            needUpdateUser = true;
            cashLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bindWechat();
                }
            });
            // With no stored open id the nickname lookup is skipped and the text keeps its layout
            // value.
            if (!TextUtils.isEmpty(openId)) {
                new HyGrowingXOpenGetUserInfo(openId, new HyGrowingXOpenGetUserInfoListener() {
                    @Override
                    public void onGetUserInfoSuccess(int errCode, final UserInfoBean userInfoBean) {
                        // A null data payload is ignored silently; a blank name is ignored too, so
                        // an earlier nickname stays.
                        if (userInfoBean.getData() != null) {
                            HyGrowingXOpenLog.Debug("HyGrowingXOpenGetUserInfo", "" + userInfoBean.getData().getId());
                            userName = userInfoBean.getData().getName();
                            if (!TextUtils.isEmpty(userName)) {
                                // Skips the UI post when the fragment is detached or the activity
                                // is finishing, avoiding work on a dead screen.
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            nicknameText.setText(userName);
                                        }
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    public void onGetUserInfoError(int errorCode, final String errMsg) {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The SDK error message is shown to the user as a short toast.
                                    Toast.makeText(getContext(), errMsg, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
            }

        } else {
            // Bound users get the analytics event plus the withdraw page, and their profile is
            // reloaded on each resume.
            cashLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Map<String, Object> dataMap = new HashMap<>();
                    dataMap.put("getCashOnce",1);
                    MobclickAgent.onEventObject(getContext(), "getCashTimes", dataMap);

                    Log.d("zxUmeng","upload umeng event id getCashTimes");

                    openWithdrawPage();
                }
            });
            loadUserInfo();
        }

    }

    /**
     * The result callbacks only log the code and URL; the boolean true is passed straight to the
     * SDK constructor.
     */
    private void openWithdrawPage() {
        new HyGameXOpenWithdrawPage(getActivity(), true, new HyGameXOpenWithdrawPageListener() {
            @Override
            public void onWithdrawPageSuccess(int code, String url) {
                HyGameXOpenLog.Debug("HyGameXOpenWithdrawPage", "提现页面Url请求成功" + " code:" + code + " url:" + url);
            }

            @Override
            public void onWithdrawPageError(int error_code, String msg) {
                HyGameXOpenLog.Debug("HyGameXOpenWithdrawPage", "error_code:" + error_code + " " + msg);
            }
        });
    }

    /**
     * Loads the game-side profile, fills avatar and nickname, then may push that profile to the
     * growing service.
     */
    private void loadUserInfo() {
        new HyGameXOpenGetUserInfo(new HyGameXOpenGetUserInfoListener() {
            @Override
            public void onGetUserInfoSuccess(int code, final com.hytt.hygamexopensdk.entity.UserInfoBean
                    userInfoBean) {
                HyGameXOpenLog.Debug("UserInfoFragment", userInfoBean.getHead_img() + " getName = " + userInfoBean.getName());
                // Calls isEmpty directly, so an empty string skips the avatar load and the
                // placeholder remains.
                if (!userInfoBean.getHead_img().isEmpty()) {
                    // load the avatar image, with a placeholder until it arrives
                    RequestBuilder load = Glide.with(getActivity()).load(userInfoBean.getHead_img()).dontAnimate();
                    // The placeholder drawable shows until Glide delivers the image into the
                    // rounded view.
                    load.placeholder(getResources().getDrawable(R.drawable.default_pic_2));
                    load.into(avatarImage);

                }
                if (!userInfoBean.getName().isEmpty()) {
                    nicknameText.setText("昵称 : " + userInfoBean.getName());

                }

                // Two triggers for the growing update: a first update owed after binding, or a
                // retry because the last attempt failed and left the error flag set.
                boolean updateGrowUserError = (boolean) SpHelper.get(getContext(), "onUpdateUserError", false);
                boolean alreadyBindWechat = (boolean) SpHelper.get(getContext(), "alreadyBindWechat", false);
                HyGameXOpenLog.Debug("UserInfoFragment", userInfoBean.getHead_img() + " getName = " + userInfoBean.getName() + " alreadyBindWechat" + alreadyBindWechat);
                if (alreadyBindWechat && needUpdateUser) {
                    // Only the game user's openId (passed as uid) and name are sent; the union id,
                    // open id, phone and icon go as empty strings.
                    updateGrowingUser(userInfoBean.getOpenId(), "", "", "", userInfoBean.getName(), "");
                } else if (updateGrowUserError) {
                    updateGrowingUser(userInfoBean.getOpenId(), "", "", "", userInfoBean.getName(), "");
                }
            }

            @Override
            public void onGetUserInfoError(int error_code, String msg) {
                Log.d("zxError", "onGetUserInfoError" + msg);
            }
        });

    }

    /**
     * Sends the profile with the current time in epoch seconds; success and failure both record
     * their outcome in preferences so later loads know whether to retry.
     */
    private void updateGrowingUser(String uid, String unionId, String openId, String phone, String name, String icon) {
        new HyGrowingXOpenUpdateUser(uid, unionId, openId, phone, name, icon,
                System.currentTimeMillis() / 1000, new HyGrowingXOpenUpdateUserListener() {
            @Override
            public void onUpdateUserSuccess(int code, UserInfoBean userInfoBean) {
                Log.d("zxphone", "phone = " + userInfoBean.getData().getName());
                // Clearing the flags stops later loadUserInfo calls from repeating the update after
                // a successful one.
                needUpdateUser = false;
                // Resets the retry flag written by onUpdateUserError.
                SpHelper.put(getContext(), "onUpdateUserError", false);
                // Shows the name the service returned, which may differ from the one sent.
                nicknameText.setText("昵称 : " + userInfoBean.getData().getName());
                SpHelper.put(getContext(), "alreadyUpdateGrowing", true);
            }


            @Override
            public void onUpdateUserError(int errorCode, String errMsg) {
                Log.d("zxphone", "onUpdateUserError = " + errMsg);
                // Persisted, so loadUserInfo retries the update on a later resume even after
                // restarts.
                SpHelper.put(getContext(), "onUpdateUserError", true);
            }
        });
    }

    /**
     * Starts the SDK bind flow with the app credentials and handles three outcomes: success, error
     * and missing client app.
     */
    private void bindWechat() {
        new HyGameXOpenBindWechat("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET",
                new HyGameXOpenBindWechatListener() {
                    @Override
                    public void onBindWechatSuccess(int code, String msg, String sessionkey) {

                        HyGameXOpenLog.Debug("HyGameXOpenBindWechat", "绑定微信成功" + " code:" + code + " " + msg);
                        // Saved first so the next onResume selects the bound branch.
                        SpHelper.put(getContext(), "alreadyBindWechat", true);
                        // Replaces the bind handler right away, so further taps open the withdraw
                        // page without waiting for a resume; this handler sends no analytics
                        // event.
                        cashLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openWithdrawPage();
                            }
                        });
                        // needUpdateUser is still true from onResume here, so this load also
                        // pushes the first growing update.
                        loadUserInfo();
                        openWithdrawPage();
                    }

                    @Override
                    public void onBindWechatError(int error_code, String error_msg) {
                        HyGameXOpenLog.Debug("HyGameXOpenBindWechat", "绑定微信错误" + " error_code:" + error_code + " " + error_msg);
                    }

                    @Override
                    public void onWechatNotInstalled() {
                        // Long toast asking the user to install the client app; no bind is
                        // attempted further.
                        Toast.makeText(getContext(), "您尚未安装微信，请先下载并安装微信！", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Replaces any earlier listener; passing null turns the game tap into an analytics-only tap.
     */
    public void setPlayGameListener(PlayGameListener listener) {
        this.playGameListener = listener;
    }

    /**
     * Opens the profile activity on top of the current one with an empty intent.
     */
    private void openUserInfoActivity() {
        Intent intent = new Intent(getActivity(), UserInfoAcitivty.class);
        startActivity(intent);
    }
}
