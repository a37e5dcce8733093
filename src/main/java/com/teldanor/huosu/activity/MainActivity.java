/*
 * Hosts the search, task and profile fragments in a ViewPager whose bottom tabs and pages stay in
 * step both ways: a tab tap moves the pager, and a page change reselects the tab. On create it
 * shows the privacy dialog until consent is stored under privacyAgreed. Once consent exists,
 * either already stored or given through the dialog's confirm, it offers NewUserDialog when no
 * WeChat binding is stored. Back first steps through the search tab's web history and only then
 * closes the screen.
 */
package com.teldanor.huosu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.teldanor.huosu.App;
import com.teldanor.huosu.R;
import com.teldanor.huosu.SpHelper;
import com.teldanor.huosu.base.BaseActivity;
import com.teldanor.huosu.dialog.NewUserDialog;
import com.teldanor.huosu.dialog.PrivacyDialog;
import com.teldanor.huosu.scratch.SearchFragment;
import com.teldanor.huosu.scratch.TaskFragment;
import com.teldanor.huosu.scratch.UserInfoFragment;

/**
 * The three tabs (search, task, profile) in a pager with a bottom bar; asks for privacy consent
 * on first start and prompts an unbound account to log in.
 */
public class MainActivity extends BaseActivity {
    private ViewPager pager;
    private TextView[] tabs;
    private SearchFragment searchFragment;
    /**
     * Built once and handed out by the adapter; the search fragment is also kept in its own field
     * for the back handling.
     */
    private Fragment[] fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        pager = findViewById(R.id.pager);
        tabs = new TextView[]{findViewById(R.id.tab_search), findViewById(R.id.tab_task), findViewById(R.id.tab_user)};
    }

    @Override
    protected void initData() {
        searchFragment = new SearchFragment();
        fragments = new Fragment[]{searchFragment, new TaskFragment(), new UserInfoFragment()};
        // With three pages, a limit of 2 keeps all three fragments created whichever tab is shown.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        // Marks the first tab as selected directly, because the page listener reacts only to later
        // page changes and not to the initial page.
        selectTab(0);
        if (!(boolean) SpHelper.get(this, "privacyAgreed", false)) {
            showPrivacyDialog();
        } else {
            showNewUserDialogIfUnbound();
        }
    }

    @Override
    protected void initListener() {
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
        }
    }

    private void showPrivacyDialog() {
        PrivacyDialog dialog = new PrivacyDialog(this, R.style.DialogStyle);
        dialog.setClickListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored before the next prompt, so a later start skips the privacy
                // dialog.
                SpHelper.put(MainActivity.this, "privacyAgreed", true);
                showNewUserDialogIfUnbound();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dialog.show();
    }

    private void showNewUserDialogIfUnbound() {
        if (App.isWechatBound(this)) {
            return;
        }
        NewUserDialog dialog = new NewUserDialog(this, R.style.DialogStyle);
        dialog.setLoginListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous web page only on the search page and only while its web view
        // has history; otherwise the default back closes the screen.
        if (pager.getCurrentItem() == 0 && searchFragment.canGoBackWeb()) {
            searchFragment.goBackIfPossible();
        } else {
            super.onBackPressed();
        }
    }
}
