/*
 * Shows a moment's detail as a tree row that holds a WebView. On each bind it takes the WebView
 * from the row, applies the settings when isInit is false, and loads a fixed page. The bound
 * MomentDetail data is not read, so the same page loads whatever the item holds.
 */
package com.priraro.app.moments.vo;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ZoomButtonsController;

import com.chad.library.adapter.base.BaseViewHolder;
import com.priraro.app.R;
import com.priraro.app.base.tree.TreeItem;
import com.priraro.app.moments.api.pojo.MomentDetail;

public class MomentDetailShelve extends TreeItem<MomentDetail> {

    /**
     * Points to the WebView from the most recent bind; it is replaced on every bind.
     */
    public WebView webView;
    public boolean isInit;

    /**
     * Sets the zoom, layout, caching, storage, cookie and JavaScript options on the given
     * WebView's own settings object.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void settings(WebView webView){
        WebSettings setting = webView.getSettings();
        setting.setSupportZoom(false);
        setting.setUseWideViewPort(true);                                                                   //将图片调整到适合webView的大小
        setting.setLoadWithOverviewMode(true);                                                              // 缩放至屏幕的大小

        setting.setDefaultTextEncodingName("utf-8");                                                        // 设置默认为utf-8
        setting.setLoadsImagesAutomatically(true);                                                          // 支持自动加载图片

        // 设置缩放模式
        setting.setBuiltInZoomControls(true);
        setting.setAllowFileAccess(false);
        setting.setSavePassword(false);// 不保存密码

        setting.setBlockNetworkImage(false);

        setting.setSupportMultipleWindows(true);
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // On Honeycomb and later the on-screen zoom buttons are hidden through the settings; older
        // builds lack that call, so a ZoomButtonsController hides them instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setting.setDisplayZoomControls(false);
        }else{
            ZoomButtonsController zbc = new ZoomButtonsController(webView);
            zbc.getZoomControls().setVisibility(View.GONE);
        }

        //*设置本地缓存始终开启生效
        setting.setDomStorageEnabled(true);
        //启用数据库存储
        setting.setDatabaseEnabled(true);
        //应用可以有缓存
        setting.setAppCacheEnabled(true);

        setting.setAllowFileAccessFromFileURLs(false);
        setting.setAllowUniversalAccessFromFileURLs(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        setting.setJavaScriptEnabled(true);
        setting.setSupportMultipleWindows(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);

        // setAcceptThirdPartyCookies exists only from Lollipop on, so older builds skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        }


    @Override
    public void onBindViewHolder(BaseViewHolder helper) {
        webView = helper.getView(R.id.webView);
        if(!isInit)
        settings(webView);
        // The page address is fixed and does not depend on the bound data.
        webView.loadUrl("https://www.jianshu.com/p/13093a1cd6a8");
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_webview;
    }
}
