/*
 * Loads the URL from the withdrawPageUrl intent extra into the web view of HyAdXWebViewLayout and
 * wires its parts: progress updates fill the bar, and a finished page sets the title from the page
 * and hides the bar. The back label steps back through the web history and closes the screen when
 * no history is left.
 */
package com.teldanor.huosu.activity;

import android.view.View;
import android.webkit.WebView;

import com.teldanor.huosu.HyAdXWebViewLayout;
import com.teldanor.huosu.R;
import com.teldanor.huosu.WebViewContainer;
import com.teldanor.huosu.base.BaseActivity;

/**
 * Shows the page named by the extra withdrawPageUrl.
 */
public class WithdrawPageActivity extends BaseActivity {
    private HyAdXWebViewLayout webLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_page;
    }

    @Override
    protected void initView() {
        webLayout = findViewById(R.id.layout_webview);
    }

    @Override
    protected void initData() {
        webLayout.webView.loadUrl(getIntent().getStringExtra("withdrawPageUrl"));
    }

    @Override
    protected void initListener() {
        webLayout.webView.setOnWebViewCallback(new WebViewContainer.WebViewCallback() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                webLayout.titleBar.titleText.setText(webView.getTitle());
                // The bar is hidden on the first finished page and nothing here shows it again, so
                // later navigation shows no progress.
                webLayout.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                webLayout.progressBar.setProgress(newProgress);
            }
        });
        webLayout.titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webLayout.webView.canGoBack()) {
                    webLayout.webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }
}
