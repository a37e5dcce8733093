/*
 * Exercises the search screen of MainActivity under Robolectric, with a local MockWebServer
 * serving suggestions. setUp starts the server and writes the consent flag and suggestion URL to
 * SpHelper. start() then writes the binding flags and builds the activity, so every preference is
 * in place before the activity reads it. Work posted to the main looper runs only when idle() is
 * called. The tests cover the suggestion list and a row tap, blank input, clearing and closing the
 * panel, WebView back navigation and the one-time search task report.
 */
package com.teldanor.huosu.scratch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldanor.huosu.HyAdXWebViewLayout;
import com.teldanor.huosu.R;
import com.teldanor.huosu.SpHelper;
import com.teldanor.huosu.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own server, which
     * tearDown shuts down.
     */
    private final MockWebServer server = new MockWebServer();
    private MainActivity activity;
    private EditText searchEdit;
    private WebView webView;

    @Before
    public void setUp() throws Exception {
        // The request is ignored and every path gets the same body, so the path is checked
        // separately through takeRequest.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // A JSON object wrapped in a cb(...) call whose s array holds two suggestions; the
                // first test waits for two rows and taps the second.
                return new MockResponse().setBody("cb({\"q\":\"天气\",\"p\":false,\"s\":[\"天气预报\",\"天气 北京\"]});");
            }
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        SpHelper.put(app, "privacyAgreed", true);
        // The prefix ends in ?wd=. The first test expects the app to append the percent-encoded
        // word and &json=1, giving /su?wd=%E5%A4%A9%E6%B0%94&json=1.
        SpHelper.put(app, "suggestUrl", server.url("/su").toString() + "?wd=");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * The openid is empty unless bound. Views are looked up only after the looper has run the work
     * posted during setup.
     */
    private void start(boolean bound) {
        SpHelper.put(RuntimeEnvironment.getApplication(), "alreadyBindWechat", bound);
        SpHelper.put(RuntimeEnvironment.getApplication(), "wxopenid", bound ? "oid-search" : "");
        activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        searchEdit = activity.findViewById(R.id.edit_search);
        webView = ((HyAdXWebViewLayout) activity.findViewById(R.id.layout_webview)).webView;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typedWordListsSuggestionsAndARowTapLoadsItsResults() throws Exception {
        start(false);
        // A single ACTION_DOWN at (1, 1) with no up event; the down alone is expected to open the
        // suggestion panel.
        activity.findViewById(R.id.edit_hint).dispatchTouchEvent(
                MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.panel_suggestion).getVisibility());
        searchEdit.setText("天气");
        RecyclerView list = activity.findViewById(R.id.list_suggestion);
        // Suggestions arrive over a real socket, so the loop sleeps 20 ms and idles up to 250
        // times (about 5 seconds) until two rows exist. If they never do, getChildAt(1) gives null
        // and the cast line throws.
        for (int i = 0; i < 250 && list.getChildCount() < 2; i++) {
            Thread.sleep(20);
            idle();
        }
        // takeRequest blocks until a request is recorded. 天气 is two characters of three UTF-8
        // bytes each, hence six %XX escapes.
        assertEquals("/su?wd=%E5%A4%A9%E6%B0%94&json=1", server.takeRequest().getPath());
        assertEquals("天气 北京", ((TextView) list.getChildAt(1)).getText().toString());

        list.getChildAt(1).performClick();
        // The space in the tapped suggestion is expected as %20, not +.
        assertEquals("https://www.baidu.com/s?wd=%E5%A4%A9%E6%B0%94%20%E5%8C%97%E4%BA%AC", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("天气 北京", searchEdit.getText().toString());

        // With two history entries the WebView can go back, so the first back press is expected to
        // call goBack once and keep the activity. The second is expected to finish it.
        shadowOf(webView).pushEntryToHistory("https://www.baidu.com/s?wd=1");
        shadowOf(webView).pushEntryToHistory("https://www.baidu.com/s?wd=2");
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void blankQueryToastsAndClearAndCloseResetThePanel() {
        start(false);
        // Whitespace only counts as blank: the search action is expected to toast and load no URL.
        searchEdit.setText("   ");
        searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(webView).getLastLoadedUrl());

        View panel = activity.findViewById(R.id.panel_suggestion);
        // Made visible directly, so clear and close each have something to hide without the touch
        // path.
        panel.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.clear).performClick();
        assertEquals("", searchEdit.getText().toString());
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.edit_hint).getVisibility());
        panel.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.close).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void firstSearchOfABoundAccountReportsTheSearchTaskOnce() {
        start(true);
        searchEdit.setText("天气");
        // Two searches are made; the task tab is expected to list newtask5 once, so only the first
        // search reports.
        activity.findViewById(R.id.search).performClick();
        assertEquals("https://www.baidu.com/s?wd=%E5%A4%A9%E6%B0%94", shadowOf(webView).getLastLoadedUrl());
        activity.findViewById(R.id.search).performClick();

        activity.findViewById(R.id.tab_task).performClick();
        // The task list refresh is posted by the tab click, so the looper runs before the list is
        // read.
        idle();
        LinearLayout container = activity.findViewById(R.id.container_task);
        LinearLayout missionView = (LinearLayout) container.getChildAt(container.getChildCount() - 1);
        assertEquals(1, missionView.getChildCount());
        assertEquals("newtask5", ((TextView) missionView.getChildAt(0)).getText().toString());
    }
}
