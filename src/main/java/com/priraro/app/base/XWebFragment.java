package com.priraro.app.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.priraro.app.R;
import com.priraro.app.SimpleActivity;
import com.priraro.app.base.tile.TileHelper;
import com.priraro.app.base.tile.TileUri;
import com.priraro.app.utils.WebViewTools;

import unnamed.ToastHelper;

/**
 * 应用内网页（SimplePage.X_HTML_WEB_PAGE）。网址由参数 BUNDLE_KEY_URL 给出，见 UIHelper.openUrl。
 * 网页里的 http/https 链接在本页打开，lvda:// 链接交给 TileHelper，其他协议交给系统。
 * 返回键先在网页历史里后退。
 */
public class XWebFragment extends BaseMvpFragment {
    public static final String BUNDLE_KEY_URL = "BUNDLE_KEY_URL";

    public WebView webView;
    public ProgressBar pbWeb;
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
        webView = view.findViewById(R.id.webView);
        pbWeb = view.findViewById(R.id.pbWeb);
        new WebViewTools().setWebViewBasicSettings(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return overrideUrl(url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar shows while a page loads and hides once it is complete.
                if (pbWeb != null) {
                    pbWeb.setProgress(newProgress);
                    pbWeb.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }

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

    /**
     * true: 链接已由应用处理，网页不再加载它
     */
    private boolean overrideUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null) {
            return false;
        }
        scheme = scheme.toLowerCase();
        if (TileUri.SCHEME_HTTP.equals(scheme) || TileUri.SCHEME_HTTPS.equals(scheme)) {
            return false;
        }
        if (TileUri.SCHEME_HELP.equals(scheme)) {
            TileHelper.doJump(getActivity(), url);
            return true;
        }
        // tel:, mailto: and the like go to whichever app handles them.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            ToastHelper.show(R.string.str_act_not_support);
        }
        return true;
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mUrl = arguments.getString(BUNDLE_KEY_URL);
        }
        if (TextUtils.isEmpty(mUrl)) {
            ToastHelper.show(R.string.str_url_illegal);
            return;
        }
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
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
