/*
 * Shows a web page inside SimpleActivity. initView applies WebViewTools' settings and a chrome
 * client that forwards each page title to the host's title bar. initData reads the url from the
 * arguments and loads it; a missing url gives a toast and leaves the page blank. onBackPressed
 * moves back through the WebView history before letting the activity close. onDestroyView stops
 * the WebView, destroys it and clears the field.
 */
package com.priraro.app.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.priraro.app.R;
import com.priraro.app.SimpleActivity;
import com.priraro.app.utils.WebViewTools;

import unnamed.ToastHelper;

/**
 * 应用内网页（SimplePage.X_HTML_WEB_PAGE）。网址由参数 BUNDLE_KEY_URL 给出，见 UIHelper.openUrl。
 * 网页里的链接由 WebViewTools 设置的 WebViewClient 处理。
 * 返回键先在网页历史里后退。
 */
public class XWebFragment extends BaseMvpFragment {
    /**
     * The same key is filled by UIHelper.openUrl.
     */
    public static final String BUNDLE_KEY_URL = "BUNDLE_KEY_URL";

    public WebView webView;
    public String mUrl;

    public XWebFragment() {
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_x_web;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Looked up by hand rather than through ButterKnife, so it must be present in
        // fragment_x_web.
        webView = view.findViewById(R.id.webView);
        new WebViewTools().setWebViewBasicSettings(webView);
        webView.setWebChromeClient(new WebChromeClient() {
            // The title can arrive after the fragment has left its activity, so it is forwarded
            // only while the fragment is added and hosted by a SimpleActivity.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title replaces the default one of the host page.
                if (getActivity() instanceof SimpleActivity && isAdded()) {
                    ((SimpleActivity) getActivity()).updateTitle(title);
                }
            }
        });
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        // Without arguments mUrl stays null, which leads to the toast below.
        if (arguments != null) {
            mUrl = arguments.getString(BUNDLE_KEY_URL);
        }
        if (TextUtils.isEmpty(mUrl)) {
            ToastHelper.show(R.string.str_url_illegal);
            return;
        }
        // Safe to call here because initView, which sets webView, runs before initData.
        webView.loadUrl(mUrl);
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void processClick(View v) {
    }

    /**
     * 网页能后退时后退，否则交给 Activity
     */
    @Override
    public boolean onBackPressed() {
        // webView is null after onDestroyView, so a late back press falls through to the activity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.stopLoading();
            // destroy() ends the WebView, so the field is nulled to keep later calls off the dead
            // view.
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
