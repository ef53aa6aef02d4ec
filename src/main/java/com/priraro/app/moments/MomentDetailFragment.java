/*
 * Detail screen for a moment. It loads one web page at a fixed address into a WebView and fills
 * the list below it with rows built locally, not fetched from a server. initView must run before
 * initData, because initView creates the adapter that initData fills. processClick and bindEvent
 * are empty, so no view on this screen reacts to taps.
 */
package com.priraro.app.moments;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.priraro.app.R;
import com.priraro.app.base.BaseMvpFragment;
import com.priraro.app.base.tree.ShelveItemsAdapter;
import com.priraro.app.base.tree.TreeItem;
import com.priraro.app.moments.vo.CommentItemShelve;
import com.priraro.app.moments.vo.StatusCountShelve;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * 动态详情
 */
@Deprecated
public class MomentDetailFragment extends BaseMvpFragment {


    /**
     * MomentDetailFragment_ViewBinding fills each of these fields from the view with the same id
     * and clears them again on unbind.
     */
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvTime)
    public TextView tvTime;
    @BindView(R.id.ivUserAvata)
    public CircleImageView ivUserAvata;
    @BindView(R.id.tvVipUserName)
    public TextView tvVipUserName;
    @BindView(R.id.tvCompany)
    public TextView tvCompany;
    @BindView(R.id.tvStarLawyer)
    public TextView tvStarLawyer;
    @BindView(R.id.rvItems)
    public RecyclerView rvItems;
    @BindView(R.id.webView)
    public WebView webView;


    public ShelveItemsAdapter itemsAdapter;


    @Override
    public int getLayoutID() {
        return R.layout.fragment_moment_detail;
    }

    @Override
    public void initView(View view) {
        // The WebView is configured before the first loadUrl so that the settings apply to that
        // load.
        settings(webView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvItems.setLayoutManager(linearLayoutManager);
        itemsAdapter = new ShelveItemsAdapter();
        rvItems.setAdapter(itemsAdapter);
        webView.loadUrl("https://xw.qq.com/cmsid/20200129A039I500?f=newdc");
    }


    /**
     * SuppressLint silences the lint warning that setJavaScriptEnabled(true) raises.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void settings(WebView webView) {


        WebSettings ws = webView.getSettings();

        ws.setSupportZoom(false);  //不支持缩放

        // A wide viewport together with overview mode makes the page lay out at its viewport width
        // and start zoomed out to fit the screen.
        ws.setUseWideViewPort(true);

        ws.setLoadWithOverviewMode(true);

        ws.setDefaultTextEncodingName("utf-8");//设置编码格式

        ws.setLoadsImagesAutomatically(true);//支持自动加载图片

        ws.setBuiltInZoomControls(true);//设置显示缩放按钮

        ws.setAllowFileAccess(false); //禁止访问文件

        ws.setSavePassword(false);//设置不保存密码

        ws.setBlockNetworkImage(false);//显示网页图片

        ws.setJavaScriptEnabled(true);

        ws.setSupportMultipleWindows(true);

        // LOAD_NO_CACHE sends every load to the network instead of the HTTP cache.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 是不是显示缩放控件

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

            ws.setDisplayZoomControls(false); // 不显示缩放控件

        } else { // 隐藏缩放控件

            // Versions before Honeycomb have no setDisplayZoomControls, so on them the zoom
            // controls are reached through a ZoomButtonsController and hidden.
            ZoomButtonsController zbc = new ZoomButtonsController(webView);

            zbc.getZoomControls().setVisibility(View.GONE);

        }

        ws.setDomStorageEnabled(true); //启用 DOM storage API

        ws.setDatabaseEnabled(true); //应用可以有数据库

        ws.setAppCacheEnabled(true); //应用可以有缓存

        ws.setAllowFileAccessFromFileURLs(false); //禁止文件URL中的JS访问其他文件

        ws.setAllowUniversalAccessFromFileURLs(true); //支持通过JS访问其他源

        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        ws.setSupportMultipleWindows(true);

        // This lets page scripts call window.open without a user gesture.
        ws.setJavaScriptCanOpenWindowsAutomatically(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // setAcceptThirdPartyCookies exists only from Lollipop on, hence the version check.
            CookieManager cookieManager = CookieManager.getInstance();

            cookieManager.setAcceptThirdPartyCookies(webView, true);

        }

    }


    @Override
    public void processClick(View v) {

    }

    @Override
    public void initData() {
        // The list gets one StatusCountShelve row followed by ten CommentItemShelve rows, eleven
        // rows in all, and these replace whatever the adapter held.
        ArrayList<TreeItem> rows = new ArrayList<>();
        rows.add(new StatusCountShelve());
        rows.add(new CommentItemShelve());
        rows.add(new CommentItemShelve());
        rows.add(new CommentItemShelve());
        rows.add(new CommentItemShelve());
        rows.add(new CommentItemShelve());
        rows.add(new CommentItemShelve());
        rows.add(new CommentItemShelve());
        rows.add(new CommentItemShelve());
        rows.add(new CommentItemShelve());
        rows.add(new CommentItemShelve());
        itemsAdapter.setNewData(rows);
    }

    @Override
    public void bindEvent() {

    }

}
