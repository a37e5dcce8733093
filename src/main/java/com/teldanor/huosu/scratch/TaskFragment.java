/*
 * Shows a mission-center view from the HyGrowingX SDK for users with a bound account, and reports
 * how long the tab stays visible. After the view is created, loadMissionCenter adds a spacer the
 * height of the status bar and requests the mission view. The SDK's success callback appends that
 * view and hides the loading indicator, while its error callback shows a toast. Visibility changes
 * start and stop a timer in seconds that is uploaded as an analytics event, and each time the tab
 * becomes visible the mission view is refreshed.
 */
package com.teldanor.huosu.scratch;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.teldanor.huosu.App;
import com.teldanor.huosu.ActivityUtils;
import com.teldanor.huosu.R;
import com.teldanor.huosu.ScreenUtil;
import com.teldanor.huosu.SpHelper;
import com.hytt.hygrowingxopensdk.hygrowingxopengrowing.HyGrowingXOpenGetMissionCenterView;
import com.hytt.hygrowingxopensdk.interfoot.HyGrowingXOpenGetMissionCenterViewListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class TaskFragment extends Fragment {

   private LinearLayout taskContainer;
   private HyGrowingXOpenGetMissionCenterView missionView;
    private Context context;
    private String openId;
    private long startTime = 0;
    private long endTime = 0;
    private boolean viewCreated=false;
    private boolean timeTracked=false;
    /**
     * Static, so every instance shares one handler; the no-argument constructor binds it to the
     * looper of the thread that first loads the class.
     */
    private static Handler tickHandler = new Handler();
    private int tickCount;
    /**
     * Once posted, runs every 1000 ms and reschedules itself, adding one to tickCount on each pass
     * until it is removed from tickHandler.
     */
    private Runnable tick = new Runnable() {


        @Override
        public void run() {

            tick();
            tickHandler.postDelayed(this, 1000);
        }
    };

    private void tick()//方法任务秒数增加
    {
        tickCount++;
    }
    @Override
    public void onStart() {
        super.onStart();
        Log.d("zxSTask","onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("zxSTask","onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("zxSTask","onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("zxSTask","onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d("zxSTask","onDetach");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Context is null only when the fragment is not attached; openId then stays null.
        context = getContext();
        if (context != null) {
            openId = (String) SpHelper.get(context, "wxopenid", "");
        }
        taskContainer = view.findViewById(R.id.container_task);
        // Marked before loading, so visibility changes from now on start timing.
        viewCreated=true;
        loadMissionCenter();
    }
    /**
     * Does nothing without a context or a bound account. Otherwise the spacer goes in at index 0,
     * so the mission view that addMissionView appends later sits below it.
     */
    public void loadMissionCenter() {//任务中心
        if(context!=null){
            if (App.isWechatBound(context)) {
                TextView tv= new TextView(context);
                ViewGroup.LayoutParams params= new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenUtil.getStatusBarHeight(context));
                tv.setLayoutParams(params);
                tv.setBackgroundColor(0xFFFBC934);
                taskContainer.addView(tv,0);
                if(context!=null){
                    // Read again here so the id matches the preference value at load time.
                    openId = (String) SpHelper.get(context,"wxopenid", "");
                    missionView = new HyGrowingXOpenGetMissionCenterView(getActivity(), openId, new HyGrowingXOpenGetMissionCenterViewListener() {
                        @Override
                        public void onGetMissionCenterViewSuccess(int status, String msg, final View view) {
                            // A null view is ignored, which leaves the loading indicator as it is.
                            if (view != null)
                                addMissionView(view);
                        }
                        @Override
                        public void onGetMissionCenterViewError(int status, final String msg) {
                            // The toast is posted to the UI thread and dropped when the activity
                            // is gone or finishing.
                            if (getActivity()!=null &&!getActivity().isFinishing())
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d("zxError",msg);
                                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                }
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("zxSTask","onPause");
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Appends the view after the spacer when the container exists, and hides the loading indicator
     * even when it does not.
     */
    public void addMissionView(View view) {
        if (taskContainer != null) {
            taskContainer.addView(view);
        }

            if (getActivity()!=null &&!getActivity().isFinishing()) {
                ActivityUtils.hideLoading(getActivity());
            }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("zxSTask","isVisibleToUser "+isVisibleToUser);
        // The timing rules match the search tab: whole seconds, and timeTracked is cleared once the
        // time is uploaded.
        if (isVisibleToUser && viewCreated) {
            //开始计时
            timeTracked = true;
            startTime = System.currentTimeMillis()/1000;
            Log.d("zxUmengLog","task  startCounterTime ");
        } else if (timeTracked) {
            if (context != null&&App.isWechatBound(context)) {
                //结束计时
                endTime = System.currentTimeMillis()/1000;
                Map<String,Object> map= new HashMap<>();
                map.put("taskPageTimeOnce",endTime-startTime);
                MobclickAgent.onEventObject(context,"taskPageTime",map);
                timeTracked = false;
                Log.d("zxUmeng","upload umeng event id taskPageTime");
                Log.d("zxUmengLog","task  upload umenglog");
            }
        }
        // Every show refreshes the mission view, provided it has been created.
        if(isVisibleToUser){
            if(missionView!=null){
                missionView.refreshWebView();
            }
        }
    }

}
