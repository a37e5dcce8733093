/*
 * Enables JavaScript and installs its own WebViewClient and WebChromeClient, so links load inside
 * this view. It forwards page-finished and progress events to one WebViewCallback. The callback
 * can be set or replaced at any time, and while none is set the events are dropped.
 */
package com.teldanor.huosu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView that keeps its pages inside itself and reports page end and progress to one callback.
 */
public class WebViewContainer extends WebView {
    private WebViewCallback callback;

    public interface WebViewCallback {
        void onPageFinished(WebView webView, String url);

        void onProgressChanged(WebView webView, int newProgress);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public WebViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The super call keeps the platform's default handling, and the callback sees the
                // event only after it.
                super.onPageFinished(view, url);
                if (callback != null) {
                    callback.onPageFinished(view, url);
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (callback != null) {
                    callback.onProgressChanged(view, newProgress);
                }
            }
        });
    }

    /**
     * Holds a single callback: a later call replaces the earlier one, and passing null stops the
     * forwarding.
     */
    public void setOnWebViewCallback(WebViewCallback callback) {
        this.callback = callback;
    }
}
