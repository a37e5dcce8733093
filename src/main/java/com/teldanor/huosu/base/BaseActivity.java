/*
 * Base for the app's activities. onCreate locks the screen to portrait, inflates the layout a
 * subclass returns from getLayoutId and registers the activity with ActivityStack. It then calls
 * initView, initData and initListener in that order. onDestroy takes the activity back off
 * ActivityStack, and onResume/onPause forward to MobclickAgent so analytics sessions follow the
 * activity's visibility.
 */
package com.teldanor.huosu.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentActivity;

import com.teldanor.huosu.ActivityStack;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * A true value requests portrait and false requests landscape; onCreate only ever passes true.
     */
    private void setPortrait(Boolean isPortrait) {
        if (isPortrait) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPortrait(true);
        setContentView(getLayoutId());
        ActivityStack.push(this);
        // These hooks run after setContentView, so findViewById in a subclass sees the inflated
        // layout; initListener comes last so it can wire up views and data the first two prepared.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removal is paired with the push in onCreate, so ActivityStack only holds activities that
        // have not been destroyed.
        ActivityStack.remove(this);
    }

    /**
     * 提供activity的视图布局
     *
     * @return 布局ResourceID
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 初始化view
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化绑定controller之间的交互事件
     */
    protected abstract void initListener();
}
