/*
 * Builds a vertical column in code with three parts: a title bar holding a back label and a
 * one-line title, then a horizontal progress bar, then a WebViewContainer. All three are public
 * fields, so a hosting screen wires them directly, as WithdrawPageActivity does with the page
 * title, the progress and the back tap.
 */
package com.teldanor.huosu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A web page with a title bar (back button and page title) and a progress bar above it.
 */
public class HyAdXWebViewLayout extends LinearLayout {
    public TitleBar titleBar;
    public ProgressBar progressBar;
    public WebViewContainer webView;

    /**
     * A row centred vertically, with the back label added first so the title sits to its right.
     */
    public static class TitleBar extends LinearLayout {
        public TextView backButton;
        public TextView titleText;

        public TitleBar(Context context) {
            super(context);
            setGravity(Gravity.CENTER_VERTICAL);
            backButton = new TextView(context);
            backButton.setText("返回");
            backButton.setPadding(24, 24, 24, 24);
            addView(backButton);
            titleText = new TextView(context);
            // A single line keeps a long page title from making the bar taller.
            titleText.setSingleLine(true);
            addView(titleText);
        }
    }

    public HyAdXWebViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBar(context);
        addView(titleBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        webView = new WebViewContainer(context, null);
        // A height of 0 with weight 1 gives the web view all the height left over after the title
        // bar and the progress bar.
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }
}
