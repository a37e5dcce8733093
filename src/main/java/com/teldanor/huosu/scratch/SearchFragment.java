/*
 * Runs a search screen where typing in the search box fetches suggestions on a background thread
 * and lists them. Picking a suggestion, pressing the keyboard search key or tapping the search
 * button loads a results page into the embedded web view layout. A tap on the hint box opens the
 * suggestion panel and moves focus and the keyboard to the real search box. The suggestion list,
 * the web layout and the panel share visibility state that each path sets in turn, and lastQuery
 * lets a programmatic text change skip a new fetch. Searches are counted for a one-time task
 * event, and time spent visible is reported as an analytics event.
 */
package com.teldanor.huosu.scratch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldanor.huosu.App;
import com.teldanor.huosu.HyAdXWebViewLayout;
import com.teldanor.huosu.R;
import com.teldanor.huosu.ScreenUtil;
import com.teldanor.huosu.ToastUtil;
import com.teldanor.huosu.SpHelper;
import com.teldanor.huosu.WebViewContainer;
import com.teldanor.huosu.entry.PreSearchModel;
import com.teldanor.huosu.adapter.SuggestionAdapter;
import com.umeng.analytics.MobclickAgent;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchFragment extends Fragment implements View.OnClickListener{

    private RecyclerView suggestList;
    private ImageView clearButton;
    private ImageView closeButton;
    private TextView searchButton;
    private HyAdXWebViewLayout webLayout;
    /**
     * Backing list handed to the adapter at creation; later changes go through the adapter's
     * setData and clearData.
     */
    private List<String> suggestions = new ArrayList<>();
    private SuggestionAdapter suggestAdapter;
    /**
     * The latest suggestion request, kept so the next fetch can cancel it; every non-empty fetch
     * replaces it.
     */
    private Call suggestCall;
    /**
     * Holds the title a suggestion click is about to put into the box, so afterTextChanged can
     * skip fetching for that change; the watcher then resets it to empty.
     */
    private String lastQuery = "";
    private Context context;
    private String androidId;
    private String openId;
    /**
     * Visibility timestamps in whole seconds, set by setUserVisibleHint.
     */
    private long pageStartTime=0;
    private long pageEndTime=0;
    private RelativeLayout suggestPanel;
    /**
     * Searches counted by this fragment instance while the alreadyBindWechat preference is true;
     * it lives only in memory and starts at zero for each new instance.
     */
    private int searchCount;
    /**
     * Set once the view exists, so that a visibility hint arriving before the view does not start
     * timing.
     */
    private boolean viewCreated=false;
    /**
     * True from a timed start until a successful upload; a hide without a bound account leaves it
     * set.
     */
    private boolean visibleTracked=false;
    private LinearLayout suggestContainer;
    private EditText hintEdit;
    private EditText searchEdit;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d("zxSearch","onCreateView");
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("zxSearch","onCreate");
    }

    @SuppressLint({ "JavascriptInterface", "WrongConstant" })
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("zxSearch","onViewCreated");
        // Marked first, so visibility changes from this point on start timing.
        viewCreated=true;
        androidId= ToastUtil.getAndroidId(getContext());
        context=getContext();
        // Read from preferences with an empty default; used as the id in the one-time search task
        // report.
        openId = (String) SpHelper.get(context, "wxopenid", "");
        Log.e("zx","androidId: = "+androidId);
        Log.e("zx","uid: = "+openId);

        suggestPanel = view.findViewById(R.id.panel_suggestion);
        searchEdit = view.findViewById(R.id.edit_search);
        hintEdit=view.findViewById(R.id.edit_hint);
        suggestContainer=view.findViewById(R.id.suggest_container);
        suggestList = view.findViewById(R.id.list_suggestion);
        clearButton = view.findViewById(R.id.clear);
        closeButton = view.findViewById(R.id.close);
        searchButton = view.findViewById(R.id.search);
        webLayout = view.findViewById(R.id.layout_webview);

        suggestAdapter = new SuggestionAdapter(getContext(), suggestions);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        suggestList.setLayoutManager(manager);
        suggestList.setAdapter(suggestAdapter);

        clearButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d("zxwebview","on touch root view");
                return false;//true 不分发 false 分发
            }
        });
        suggestAdapter.setItemClickListener(new SuggestionAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, String title, int position) {
                // Set before setText, so the watcher sees a match and does not start a fetch for
                // the chosen title.
                lastQuery = title;
                searchEdit.setText(title);
                searchFor(title);
                hideKeyboard(view);
                int index= title.length();
                searchEdit.setSelection(index);//光标移动到末尾
            }
        });
        RelativeLayout.LayoutParams panelParams = (RelativeLayout.LayoutParams)suggestPanel.getLayoutParams();
        // Pushes the panel down by the status bar height, so it starts below the status bar.
        panelParams.topMargin = ScreenUtil.getStatusBarHeight(getContext());
        suggestPanel.setLayoutParams(panelParams);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edit) {
                // A text that differs from lastQuery counts as a user edit: the list is shown, any
                // results page is hidden and suggestions are fetched for the new text.
                if (!lastQuery.equals(edit.toString())) {
                    suggestList.setVisibility(View.VISIBLE);
                    hideWebView();//当从网页切换回来时，在建议列表中编辑的时候隐藏重新显示搜索建议。

                    // One new thread is started for each text change; because fetchSuggestions is
                    // synchronized, these threads take turns, and each cancels the call started
                    // before it.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            fetchSuggestions(edit.toString());
                        }
                    }).start();

                } else {
                    // Reached only when the text equals lastQuery. An empty box here, as after the
                    // clear button, returns the screen to the hint state.
                    if (edit.toString().isEmpty()) {//输入为空
                        suggestAdapter.clearData();
                        suggestList.setVisibility(View.GONE);
                        hideWebView();
                        suggestPanel.setVisibility(View.GONE);
                        showInputViews();
                    }
                    // Clears the match so that the next change, even one back to the same text,
                    // fetches again.
                    lastQuery = "";
                }
            }
        });

        Drawable drawable = getResources().getDrawable(R.drawable.weight_h);
        // The bounds run from 16dp to 32dp horizontally and from 0 to 16dp vertically, which gives
        // a 16dp square icon offset 16dp from the left edge.
        drawable.setBounds(ToastUtil.dpToPx(getContext(), 16), 0, ToastUtil.dpToPx(getContext(), 32), ToastUtil.dpToPx(getContext(), 16));
// 不设置这行没有作用
        hintEdit.setCompoundDrawables(drawable, null, null, null);
        // Sends the keyboard's search action down the same path as the search button; any other
        // action returns false and is left to default handling.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean ret = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    ret = true;
                }
                return ret;
            }
        });

        // Hands input from the hint box to the real box: the hint stops taking focus so the
        // keyboard attaches to searchEdit, and returning false lets the touch carry on.
        hintEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                suggestPanel.setVisibility(View.VISIBLE);
                hintEdit.setFocusable(false);
                hintEdit.setFocusableInTouchMode(false);

                searchEdit.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm!=null)
                    imm.showSoftInput(searchEdit,0);
                return false;
            }
        });
        // The results layout starts without its progress bar or title bar; onPageFinished hides
        // the progress bar again after each load.
        webLayout.progressBar.setVisibility(View.GONE);
        webLayout.titleBar.setVisibility(View.GONE);
        webLayout.webView.setOnWebViewCallback(new WebViewContainer.WebViewCallback() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                webLayout.titleBar.titleText.setText(webView.getTitle());
                webLayout.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                webLayout.progressBar.setProgress(newProgress);
            }
        });
        // Steps back in page history while there is any; on the first page it hides only the inner
        // web view and leaves the outer layout visible.
        webLayout.titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //返回
                if(webLayout.webView.canGoBack()){
                    webLayout.webView.goBack();
                }else{
                    webLayout.webView.setVisibility(View.GONE);
                }
            }
        });
        // 初始化为隐藏状态
        suggestPanel.setVisibility(View.GONE);
        showInputViews();
    }
    private void showInputViews() {
        hintEdit.setVisibility(View.VISIBLE);
        suggestContainer.setVisibility(View.VISIBLE);
    }
    /**
     * Trims the box text, then either warns on empty input or loads the results page, hides the
     * suggestion list and counts the search. For example, the input "  cat " searches for "cat".
     */
    private void performSearch() {
        String query = searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(query)) {
            ToastUtil.showToast("搜索内容不能为空",getContext());
        } else {
            // Uri.encode percent-escapes the query, so spaces or an ampersand cannot split the wd
            // parameter.
            String url = "https://www.baidu.com/s?wd=" + Uri.encode(query);
            webLayout.setVisibility(View.VISIBLE);
            webLayout.webView.loadUrl(url);
            webLayout.webView.setVisibility(View.VISIBLE);
            suggestList.setVisibility(View.GONE);
            reportSearchOnce();
        }
    }
    /**
     * Follows the same steps as performSearch for a suggestion title, which is used untrimmed.
     */
    private void searchFor(String query) {
        if (TextUtils.isEmpty(query)) {
            ToastUtil.showToast("搜索内容不能为空",getContext());
        } else {
            String url = "https://www.baidu.com/s?wd=" + Uri.encode(query);
            webLayout.setVisibility(View.VISIBLE);
            webLayout.webView.loadUrl(url);
            webLayout.webView.setVisibility(View.VISIBLE);
            suggestList.setVisibility(View.GONE);
            reportSearchOnce();
        }
    }

    /**
     * 搜索任务
     */
    private void reportSearchOnce(){
        // Counting happens only while the stored flag is true, so searches made before binding
        // never count. The event fires on the first counted search and never again for this
        // instance.
        boolean alreadyBindWechat = (boolean) SpHelper.get(context, "alreadyBindWechat", false);
        if(alreadyBindWechat){
            searchCount++;
            if(searchCount==1){
                ToastUtil.reportEvent(openId, "newtask5");
            }
        }

    }
    /**
     * Synchronized so that concurrent text-change threads cancel and replace suggestCall one at a
     * time. An empty query makes no request and clears the adapter instead.
     */
    private synchronized void fetchSuggestions(String query) {
        if (!TextUtils.isEmpty(query)) {
            // 取消上一次请求
            if (suggestCall != null) {
                suggestCall.cancel();
            }
            OkHttpClient client = new OkHttpClient();
            // The base URL comes from preferences, with a built-in default, and the encoded query
            // and json=1 are appended to it.
            String url = SpHelper.get(context, "suggestUrl", "https://sp0.baidu.com/5a1Fazu8AA54nxGko9WTAnF6hhy/su?wd=") + Uri.encode(query) + "&json=1";
            Request.Builder builder = new Request.Builder();
            // Use default GET method.
            builder.get();
            builder.url(url);
            builder.tag(query);
            Request request = builder.build();
            suggestCall = client.newCall(request);

            // enqueue returns at once and the callbacks run on OkHttp's threads, which is why the
            // adapter update below is posted to the UI thread.
            suggestCall.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Failures, including cancelled calls, only log, and the current suggestions
                    // stay in place.
                    Log.d("zxsearch","e.printStackTrace()");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String responseStr = response.body().string();
                    // Strips a wrapper around the JSON by keeping the text after the first "(" and
                    // dropping the last two characters, so cb({"s":["a"]}); becomes {"s":["a"]}.
                    String subResponse = responseStr.substring(responseStr.indexOf("(") + 1, responseStr.length() - 2);
                    Log.d("zxsearch",subResponse);
                    Gson gson = new Gson();
                    try {
                        final PreSearchModel searchModel = gson.fromJson(subResponse, PreSearchModel.class);
                        // Skipped once the fragment has no activity or its activity is finishing,
                        // so a late reply does not touch the screen.
                        if (getActivity()!=null &&!getActivity().isFinishing()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (searchModel.getS() != null) {
                                        Log.d("zxsearch list str", searchModel.getS().toString() + " ");
                                    }
                                    // Checks this response's own request, which a newer edit may
                                    // have cancelled.
                                    if (!call.isCanceled()) {
                                        suggestAdapter.setData(searchModel.getS());
                                    }
                                }
                            });
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    } catch (JsonIOException e) {
                        e.printStackTrace();
                    }
                }
            });

        } else {
            suggestAdapter.clearData();
        }
    }
    /**
     * Goes back one page only when the web view has history; otherwise it does nothing.
     */
    public void goBackIfPossible() {
        if (canGoBackWeb()) {
            webLayout.webView.goBack();
        }
    }
    /**
     * Checks for null so it can be called before the view is created, returning false in that
     * case.
     */
    public boolean canGoBackWeb() {
        if (webLayout != null
                && webLayout.webView != null
                && webLayout.webView.canGoBack()) {
            return true;
        }
        return false;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                performSearch();
                break;

            // Empties the box and returns to the hint state; the empty setText also reaches the
            // watcher's empty-text branch.
            case R.id.clear:
                searchEdit.setText("");
                suggestAdapter.clearData();
                suggestList.setVisibility(View.GONE);
                hideWebView();
                showInputViews();
                suggestPanel.setVisibility(View.GONE);

                break;

            case R.id.close:
                // close action
                suggestPanel.setVisibility(View.GONE);
                // Hides only the panel and the keyboard; the text and suggestions stay until the
                // hint box is tapped again.
                hideKeyboard(view);
                break;

            default:
                break;
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        Log.d("zxSearch","onPause");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("zxSearch","isVisibleToUser "+isVisibleToUser);

        if (isVisibleToUser && viewCreated) {
            //开始计时
            visibleTracked = true;
            pageStartTime= System.currentTimeMillis()/1000;
            Log.d("zxUmengLog","searchPageTime onResume ");
        } else if (visibleTracked) {
            //结束计时
            if(App.isWechatBound(getContext())){
                pageEndTime= System.currentTimeMillis()/1000;
                Map<String,Object> map= new HashMap<>();
                map.put("searchPageTimeOnce",pageEndTime-pageStartTime);
                MobclickAgent.onEventObject(getContext(),"searchPageTime",map);
                visibleTracked = false;
                Log.d("zxUmeng","upload umeng event id searchPageTime");
                Log.d("zxUmengLog","searchPageTime  upload log");
            }
            Log.d("zxUmengLog","searchPageTime  onPause");
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        Log.d("zxSearch","onresume");


    }
    @Override
    public void onStart() {
        super.onStart();
        Log.d("zxSearch","onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("zxSearch","onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("zxSearch","onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("zxSearch","onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d("zxSearch","onDetach");
    }
    /**
     * Hides the whole results layout, unlike the title bar's back button, which hides only the
     * inner web view.
     */
    private void hideWebView() {
        webLayout.setVisibility(View.GONE);
    }
    /**
     * Uses the given view's window token; HIDE_NOT_ALWAYS leaves open a keyboard that the user
     * opened explicitly.
     */
    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
