/*
 * Displays one content item fetched by contentId: title, time, author block, the body in a WebView
 * or, for the video type, videoUrl opened in a browser, and a list of comments, with actions to
 * follow the lawyer, like, collect, comment and share. The id fields come from the arguments in
 * beforeInit. lazyInit and each pull-to-refresh call loadDetail, and the presenter answers through
 * showDetail or showError, which end the refresh as success or failure. Each action builds its
 * presenter on first use and reuses it; the success callbacks repaint the selected states, post a
 * FlagEvent on EventBus and show a toast. Adding a comment reloads the whole detail.
 */
package com.priraro.app.moments;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.priraro.app.R;
import com.priraro.app.UIHelper;
import com.priraro.app.base.AndroidXLazyBaseFragment;
import com.priraro.app.base.loader.ILoader;
import com.priraro.app.base.loader.LoaderManager;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.base.tree.ShelveItemsAdapter;
import com.priraro.app.base.tree.TreeItem;
import com.priraro.app.lawyer.api.LawyerFollowContract;
import com.priraro.app.lawyer.api.impl.LawyerFollowPresenterImpl;
import com.priraro.app.moments.api.MomentAddCommentContract;
import com.priraro.app.moments.api.MomentCollectContract;
import com.priraro.app.moments.api.MomentDetailContract;
import com.priraro.app.moments.api.MomentHitContract;
import com.priraro.app.moments.api.impl.MomentAddCommentPresenterImpl;
import com.priraro.app.moments.api.impl.MomentCollectPresenterImpl;
import com.priraro.app.moments.api.impl.MomentDetailPresenterImpl;
import com.priraro.app.moments.api.impl.MomentHitLikePresenterImpl;
import com.priraro.app.moments.api.pojo.MomentActionStatus;
import com.priraro.app.moments.api.pojo.MomentDetail;
import com.priraro.app.moments.pojo.CommentItem;
import com.priraro.app.moments.vo.CommentItemShelve;
import com.priraro.app.utils.HTMLUtil;
import com.priraro.app.utils.ShareDialogHelper;
import com.priraro.app.utils.StringTools;
import com.priraro.app.utils.WebViewTools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.KeyboardHelper;
import unnamed.ToastHelper;

public class RichTextDetailFragment extends AndroidXLazyBaseFragment implements OnRefreshListener, MomentDetailContract.View, MomentHitContract.View, MomentCollectContract.View, LawyerFollowContract.View, MomentAddCommentContract.View {


    /**
     * tvEmpty through ivShare are assigned by RichTextDetailFragment_ViewBinding from the inflated
     * layout and set back to null by its unbind, so they can only be used while bound.
     */
    public TextView tvEmpty;
    public TextView tvTitle;
    public TextView tvTime;

    public CircleImageView ivUserAvata;
    public TextView tvVipUserName;
    public TextView tvCompany;
    public TextView tvStarLawyer;
    public WebView webView;
    public RecyclerView rvItems;
    public ConsecutiveScrollerLayout scrollerLayout;
    public SmartRefreshLayout refreshLayout;
    public TextView tvCommentCount;
    public TextView tvStarCount;
    public LinearLayout llStarCount;
    public ImageView ivFollow;
    public ImageView ivHitStar;
    public TextView tvFollowCount;
    public LinearLayout llFollow;
    public EditText etContent;
    public TextView tvPublish;
    public ImageView ivBack;
    public TextView tvPageTitle;
    public ImageView ivShare;
    /**
     * Created on the first loadDetail and reused by every refresh and by the reload after a
     * comment is added.
     */
    public MomentDetailPresenterImpl momentDetailPresenter;
    /**
     * Read from the "contentId" argument and never changed afterwards; every detail load, like,
     * collect and comment uses it.
     */
    public int contentId;
    /**
     * Starts as the "lawyerId" argument and is replaced by getLawyerUserId() in each showDetail,
     * so follow and the avatar link use the loaded value once the detail has arrived.
     */
    public int lawyerId;
    /**
     * Starts as the "contentType" argument and is replaced in showDetail before showRichText reads
     * it, so the video check uses the loaded type.
     */
    public int contentType;
    /**
     * Only ever set from the arguments and null when that key is absent; showRichText opens it for
     * the video type.
     */
    public String videoUrl;

    /**
     * Holds one CommentItemShelve per comment; showDetail swaps its whole data set with
     * setNewData.
     */
    public ShelveItemsAdapter itemsAdapter;

    /**
     * The action presenters, like addCommentPresenter, stay null until their first click, then are
     * built once and reused.
     */
    public MomentHitContract.Presenter hitPresenter;
    public MomentCollectContract.Presenter collectPresenter;
    /**
     * Null until the first showDetail; doShare does nothing while it is null.
     */
    public MomentDetail mMomentDetail;
    public LawyerFollowContract.Presenter followPresenter;
    public MomentAddCommentPresenterImpl addCommentPresenter;


    @Override
    public int getLayoutID() {
        return R.layout.fragment_article_detail;
    }

    @Override
    public void beforeInit() {
        super.beforeInit();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Ids arrive as strings and are parsed here; a value that is not a decimal integer
            // makes parseInt throw NumberFormatException.
            contentId = Integer.parseInt(arguments.getString("contentId", "0"));
            contentType = Integer.parseInt(arguments.getString("contentType", "0"));
            lawyerId = Integer.parseInt(arguments.getString("lawyerId", "0"));
            videoUrl = arguments.getString("videoUrl");
        }

        // contentId 0 means either no argument or a "0" value; the user gets a toast and the host
        // activity is finished.
        if (contentId == 0) {
            ToastHelper.show("获取的内容详情不存在！");
            getActivity().finish();
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        new WebViewTools().setWebViewBasicSettings(webView);
        // onProgressChanged fires on every progress step, not only at completion, so
        // scrollerLayout.checkLayoutChange() runs repeatedly while the page loads.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                scrollerLayout.checkLayoutChange();
            }
        });


        // A vertical LinearLayoutManager with the shared itemsAdapter, which showDetail fills
        // later.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvItems.setLayoutManager(layoutManager);
        itemsAdapter = new ShelveItemsAdapter();
        rvItems.setAdapter(itemsAdapter);
        // Refresh is pull-only: load-more is disabled, and onRefresh on this fragment reloads the
        // detail.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void bindEvent() {
        setViewClick(llFollow);
        setViewClick(llStarCount);
        setViewClick(tvStarLawyer);
        setViewClick(ivUserAvata);
        setViewClick(tvPublish);
        setViewClick(ivBack);
        setViewClick(ivShare);
    }

    @Override
    public void initData() {

    }

    @Override
    public void lazyInit() {
        super.lazyInit();
        loadDetail();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayoutRef) {
        loadDetail();
    }


    /**
     * The presenter is handed this fragment both in its constructor and through attachView; the
     * answer comes back through showDetail or showError.
     */
    private void loadDetail() {
        if (momentDetailPresenter == null) {
            momentDetailPresenter = new MomentDetailPresenterImpl(this);
            momentDetailPresenter.attachView(this);
        }
        // contentId is sent as its decimal string, e.g. 42 becomes "42".
        momentDetailPresenter.articleDetail(String.valueOf(contentId));
    }


    @Override
    public void processClick(View v) {
        int viewId = v.getId();
        // The avatar branch takes the name from mMomentDetail once showDetail has run, and passes
        // none before. The branches use the id fields, which hold the argument values until then.
        if (viewId == R.id.tvStarLawyer) {
            // 关注律师
            followLawyer(lawyerId);
        } else if (viewId == R.id.ivUserAvata) {
            //查看当前律师详情
            UIHelper.showLawyerDetail(getActivity(), lawyerId, mMomentDetail == null ? null : mMomentDetail.getLawyerName());
        } else if (viewId == R.id.tvPublish) {
            addComment();
        } else if (viewId == R.id.ivBack) {
            getActivity().finish();
        } else if (viewId == R.id.llFollow) {
            //头部点击收藏
            collectMoment(contentType, contentId);
        } else if (viewId == R.id.llStarCount) {
            // hitLike and collectMoment receive contentType first and contentId second.
            hitLike(contentType, contentId);
        } else if (viewId == R.id.ivShare) {
            //分享
            doShare();
        }
    }

    @Override
    public void showDetail(MomentDetail momentDetail) {
        this.mMomentDetail = momentDetail;
        lawyerId = mMomentDetail.getLawyerUserId();
        contentType = momentDetail.getContentType();
        // Ends the pull-to-refresh spinner as successful; showError ends it with false instead.
        refreshLayout.finishRefresh(true);
        tvTitle.setText(momentDetail.getContentTitle());
        tvTime.setText(momentDetail.getPublishTime());
        tvCompany.setText(momentDetail.getWorkPlace());
        tvVipUserName.setText(momentDetail.getLawyerName());
        // The avatar is loaded from the network URL with the loader's default options.
        LoaderManager.getLoader().loadNet(ivUserAvata, momentDetail.getLawyerHeadPic(), ILoader.Options.defaultOptions());
        lawyerAttentionFlag(momentDetail.isAttentionFlag());
        ivFollow.setSelected(momentDetail.isCollectFlag());
        ivHitStar.setSelected(momentDetail.isHitFlag());
        // Counts are shown as plain numbers and are only written here, not in the hit or collect
        // callbacks, which change just the selected states.
        tvCommentCount.setText(String.valueOf(momentDetail.getCommentCount()));
        tvStarCount.setText(String.valueOf(momentDetail.getGreatCount()));
        tvFollowCount.setText(String.valueOf(momentDetail.getCollectionCount()));
        showRichText(momentDetail.getContentDetail());

        List<CommentItem> items = momentDetail.getCommentList();
        // A null or empty list shows tvEmpty and hides rvItems; the adapter keeps its previous
        // data in that case but stays hidden.
        if (items == null || items.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
            rvItems.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            rvItems.setVisibility(View.VISIBLE);
            List<TreeItem> treeList = new ArrayList<>();
            // Each CommentItem is wrapped in its own CommentItemShelve for the tree adapter; three
            // comments give a three-item list.
            for (CommentItem commentItem : items) {
                TreeItem<CommentItem> shelve = new CommentItemShelve();
                shelve.setData(commentItem);
                treeList.add(shelve);
            }
            itemsAdapter.setNewData(treeList);
        }
    }

    @Override
    public void showError(ErrorMsg errorMsg) {
        super.showError(errorMsg);
        refreshLayout.finishRefresh(false);
    }


    private void showRichText(String richText) {
        // 类型 3 在浏览器中打开，其他类型在 WebView 中显示
        if (contentType == MomentConstants.CONTENT_VIDEO) {
            UIHelper.openBrowser(getActivity(), videoUrl);
        } else {
            // The body goes through HTMLUtil.returnHtmlData and the result is loaded as HTML
            // declared UTF-8 through the MIME type; the null encoding argument means it is not
            // treated as base64.
            webView.loadData(HTMLUtil.returnHtmlData(richText), "text/html; charset=UTF-8", null);
        }

    }


    @Override
    public void followLawyerSuccess(MomentActionStatus status) {
        lawyerAttentionFlag(status.isAttentionFlag());
        EventBus.getDefault().post(new FlagEvent(status));
        if (status.isAttentionFlag())
            ToastHelper.show("关注成功");
        else
            ToastHelper.show("取消关注");
    }

    @Override
    public void hitSuccess(MomentActionStatus status) {
        lawyerAttentionFlag(status.isAttentionFlag());
        ivFollow.setSelected(status.isCollectFlag());
        ivHitStar.setSelected(status.isHitFlag());
        EventBus.getDefault().post(new FlagEvent(status));
        if (status.isHitFlag())
            ToastHelper.show("点赞成功");
        else
            ToastHelper.show("取消点赞");
    }

    @Override
    public void collectSuccess(MomentActionStatus status) {
        lawyerAttentionFlag(status.isAttentionFlag());
        ivFollow.setSelected(status.isCollectFlag());
        ivHitStar.setSelected(status.isHitFlag());
        EventBus.getDefault().post(new FlagEvent(status));
        if (status.isCollectFlag())
            ToastHelper.show("收藏成功");
        else
            ToastHelper.show("取消收藏");
    }

    @Override
    public void addCommentSuccess() {
        etContent.setText("");
        KeyboardHelper.hideSoftInput(etContent);
        loadDetail();
    }

    /**
     * Selected state and text change together: selected with str_followed_yes when followed,
     * unselected with str_follow_yes otherwise.
     */
    private void lawyerAttentionFlag(boolean attentionFlag) {
        tvStarLawyer.setSelected(attentionFlag);
        if (attentionFlag) {
            tvStarLawyer.setText(R.string.str_followed_yes);
        } else {
            tvStarLawyer.setText(R.string.str_follow_yes);
        }
    }


    /**
     * Same lazy pattern as loadDetail: one presenter per action, created on the first click.
     */
    private void hitLike(int contentType, int contentId) {
        if (hitPresenter == null) {
            hitPresenter = new MomentHitLikePresenterImpl(this);
            hitPresenter.attachView(this);
        }
        hitPresenter.hitArticle(contentType, contentId);
    }

    private void collectMoment(int contentType, int contentId) {
        if (collectPresenter == null) {
            collectPresenter = new MomentCollectPresenterImpl(this);
            collectPresenter.attachView(this);
        }
        collectPresenter.collectArticle(contentType, contentId);
    }


    /**
     * lawyerId goes out as a decimal string, so before showDetail it is the argument value.
     */
    private void followLawyer(int lawyerId) {
        if (followPresenter == null) {
            followPresenter = new LawyerFollowPresenterImpl(this);
            followPresenter.attachView(this);
        }
        followPresenter.followLawyer(String.valueOf(lawyerId));
    }

    private void addComment() {
        String inputContent = etContent.getText().toString();
        // An empty input only shows a toast; no request is sent and the text stays.
        if (StringTools.isEmpty(inputContent)) {
            ToastHelper.show("请编辑回复内容");
            return;
        }


        if (addCommentPresenter == null) {
            addCommentPresenter = new MomentAddCommentPresenterImpl(this);
            addCommentPresenter.attachView(this);
        }

        // The comment targets contentId with the text exactly as typed.
        addCommentPresenter.addComment(contentId, inputContent);
    }


    /**
     * 直接分享
     */
    private void doShare() {
        // Sharing needs the loaded detail for title, intro and share URL, so clicks before
        // showDetail are ignored.
        if (mMomentDetail == null)
            return;
        final ShareDialogHelper.ShareBean.Builder builder = new ShareDialogHelper.ShareBean.Builder()
                .title(mMomentDetail.getContentTitle())
                .imageUrl(getResourcesUri(R.mipmap.ic_launcher_round))
                .content(mMomentDetail.getContentIntrudction())
                .url(mMomentDetail.getShareUrl());

        // Besides the resource URI given as imageUrl, a bitmap decoded from ic_share_icon is
        // passed separately to the dialog.
        ShareDialogHelper.showShare(getActivity(), builder.create(), BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_icon));

    }


    private String getResourcesUri(int id) {
        Resources resources = getResources();
        return ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" +
                resources.getResourcePackageName(id) +
                "/" +
                resources.getResourceTypeName(id) +
                "/" +
                resources.getResourceEntryName(id);
    }

    /**
     * 配置 WebView 的设置
     *
     * @param mWebView 要配置的 WebView
     */
    private void settings(WebView mWebView) {
        WebSettings webSettings = mWebView.getSettings();
        //是否支持放大缩小
        webSettings.setSupportZoom(false);
        //双击放大或缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //默认页面编码
        webSettings.setDefaultTextEncodingName("utf-8");
        //时候加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //是否开启缩放工具
        webSettings.setBuiltInZoomControls(true);
        //是否允许访问文件
        webSettings.setAllowFileAccess(false);
        //是否保存密码信息
        webSettings.setSavePassword(false);
        //是否屏蔽图片
        webSettings.setBlockNetworkImage(false);
        //是否支持js
        webSettings.setJavaScriptEnabled(true);
        //是否多窗口切换
        webSettings.setSupportMultipleWindows(true);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // From API 11 the on-screen zoom buttons are hidden through WebSettings; below that the
        // ZoomButtonsController's controls are hidden directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        } else {
            ZoomButtonsController zoomControls = new ZoomButtonsController(mWebView);
            zoomControls.getZoomControls().setVisibility(View.GONE);
        }
        //设置是否支持DOM Storage
        webSettings.setDomStorageEnabled(true);
        //是否打开数据库
        webSettings.setDatabaseEnabled(true);

        //是否支持APP缓存 并且应用程序缓存API可用。
        webSettings.setAppCacheEnabled(true);

        //设置WebView是否运行通过 file url 加载的 Javascript 读取其他的本地文件.
        webSettings.setAllowFileAccessFromFileURLs(false);

        //是否允许通过file url加载的 Javascript读取全部资源(包括文件,http,https)
        webSettings.setAllowUniversalAccessFromFileURLs(true);

        //流行的排版算法。
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        //设置网页在加载的时候是否支持多个窗口。
        webSettings.setSupportMultipleWindows(true);
        //设置webview的设置里是否支持JavaScript脚本的window.open()事件。
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Third-party cookies are accepted per WebView, a call that exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }
    }
}
