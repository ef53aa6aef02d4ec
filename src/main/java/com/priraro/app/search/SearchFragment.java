/*
 * Runs a keyword search and shows either the saved history or four result groups. A keyword from
 * the arguments, the keyboard's search key, the search icon or a history row goes to doSearch,
 * which trims it, stores it first in the history and asks the lazily created search presenter for
 * results. showSearchResult keeps each group's full list in a field and hands each adapter a
 * folded copy made by fold; the expand toggles re-fold from those fields. Taps on tiles go through
 * openProduct, which may fetch a detail through a second lazily created presenter, and taps on
 * moments go through openMoment. Both presenters are detached and dropped in onDestroyView.
 */
package com.priraro.app.search;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.priraro.app.LvdaAplication;
import com.priraro.app.R;
import com.priraro.app.UIHelper;
import com.priraro.app.base.BaseMvpFragment;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.base.tile.LeSchemUrls;
import com.priraro.app.base.tile.TileHelper;
import com.priraro.app.moments.MomentConstants;
import com.priraro.app.moments.adapter.MomentsListAdapter;
import com.priraro.app.moments.api.pojo.Moment;
import com.priraro.app.search.adapter.SearchHistoryAdapter;
import com.priraro.app.search.api.SearchContract;
import com.priraro.app.search.api.dto.SearchResultDTO;
import com.priraro.app.search.api.impl.SearchPresenterImpl;
import com.priraro.app.utils.OpenFileHepler;
import com.priraro.app.utils.StringTools;
import com.priraro.app.utils.StringUtils;
import com.priraro.app.utils.TDevice;
import com.priraro.app.utils.storage.MmkvHelper;
import com.priraro.app.view.dialog.DownloadDialog;
import com.priraro.app.wares.ProductTile;
import com.priraro.app.wares.adapter.TilesDoorAdapter;
import com.priraro.app.wares.api.ProductTileDetailContract;
import com.priraro.app.wares.api.dto.ProductTileDetail;
import com.priraro.app.wares.api.impl.ProductTileDetailPresenterImpl;
import com.priraro.app.wares.dialog.PurchaseDetailDialog;
import com.priraro.app.wares.dialog.PurchasePriceDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import unnamed.ToastHelper;

/**
 * 全文搜索：未搜索时显示搜索历史；搜索后分服务、文书模板、视频文章、案例四组显示结果，每组先显示
 * 几条，点"展开"显示全部；案例的"更多"进入动态 tab。参数 queryKeyword（链接 SEARCH_MOMENTS 带来）有值时进入即搜索。
 */
public class SearchFragment extends BaseMvpFragment implements SearchContract.View,
        ProductTileDetailContract.View, OnRefreshListener {

    /**
     * Argument read by initData; a non-empty value fills the box and starts a search at once.
     */
    public static final String BUNDLE_KEY_KEYWORD = "queryKeyword";
    /**
     * Storage key of the history, saved through MmkvHelper as a String[] with the newest keyword
     * first.
     */
    public static final String KEY_SEARCH_HISTORY = "KEY_SEARCH_HISTORY";
    /**
     * Rows a folded group shows: one grid row of tiles, three moments.
     */
    public static final int FOLD_TILE_COUNT = 4;
    public static final int FOLD_MOMENT_COUNT = 3;

    public ImageView ivSearch;
    public EditText etSearch;
    public ImageView ivClose;
    public ImageView ivBack;
    public RelativeLayout rlSearch;
    public TextView tvProductExtend;
    public LinearLayout llProductExtend;
    public RecyclerView rvTileItems;
    public TextView tvDocTemplateExtend;
    public LinearLayout llDocTemplateExtend;
    public RecyclerView rvDocTemplateItems;
    public LinearLayout llVideoArticleExtend;
    public RecyclerView rvVideoArticleItems;
    public LinearLayout llCaseMore;
    public RecyclerView rvCaseItems;
    public ConsecutiveScrollerLayout scrollerLayout;
    public SmartRefreshLayout refreshLayout;
    public TextView tvHistory;
    public TextView tvDelete;
    public RecyclerView rvHistoryItems;
    public RelativeLayout rlHistory;
    public ImageView ivEmpty;
    public RelativeLayout rlEmpty;
    public RelativeLayout rlProduct;
    public RelativeLayout rlTemplate;
    public RelativeLayout rlVideoArticle;
    public RelativeLayout rlCase;

    public SearchContract.Presenter searchPresenter;
    public ProductTileDetailContract.Presenter detailPresenter;

    public SearchHistoryAdapter historyAdapter;
    public TilesDoorAdapter productAdapter;
    public TilesDoorAdapter docTemplateAdapter;
    public MomentsListAdapter videoArticleAdapter;
    public MomentsListAdapter caseAdapter;

    /**
     * Full result lists of the last search; null when the group is empty.
     */
    public List<ProductTile> productList;
    public List<ProductTile> docTemplateList;
    public List<Moment> videoArticleList;
    public List<Moment> caseList;
    /**
     * Expand state of the three groups that have an expand button; showSearchResult resets all
     * three to false. The case group has no flag because it always stays folded.
     */
    public boolean productExtend;
    public boolean docTemplateExtend;
    public boolean videoArticleExtend;

    /**
     * Set only by doSearch and only to a non-blank trimmed keyword, so a blank search keeps the
     * previous value and pull-to-refresh repeats the last real search.
     */
    public String mKeyword;
    /**
     * The tile whose detail is being fetched; its product type picks the dialog.
     */
    public ProductTile mDetailTile;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_search;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        historyAdapter = new SearchHistoryAdapter();
        rvHistoryItems.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvHistoryItems.setAdapter(historyAdapter);

        productAdapter = new TilesDoorAdapter();
        // The span count equals FOLD_TILE_COUNT, so a folded group is exactly one grid row: with 9
        // results the first 4 fill one row, and expanding shows rows of 4, 4 and 1.
        rvTileItems.setLayoutManager(new GridLayoutManager(getActivity(), FOLD_TILE_COUNT));
        rvTileItems.setAdapter(productAdapter);

        docTemplateAdapter = new TilesDoorAdapter();
        rvDocTemplateItems.setLayoutManager(new GridLayoutManager(getActivity(), FOLD_TILE_COUNT));
        rvDocTemplateItems.setAdapter(docTemplateAdapter);

        videoArticleAdapter = new MomentsListAdapter();
        rvVideoArticleItems.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvVideoArticleItems.setAdapter(videoArticleAdapter);

        caseAdapter = new MomentsListAdapter();
        rvCaseItems.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCaseItems.setAdapter(caseAdapter);

        // Pulling down repeats the last search; there is nothing to load more.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        // The first screen is the history; the result groups and the empty view are hidden until a
        // result arrives.
        showHistory();
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            String keyword = arguments.getString(BUNDLE_KEY_KEYWORD);
            if (!StringTools.isEmpty(keyword)) {
                etSearch.setText(keyword);
                // Puts the cursor after the last character so further typing appends.
                etSearch.setSelection(keyword.length());
                doSearch(keyword);
            }
        }
    }

    @Override
    public void bindEvent() {
        setViewClick(ivBack);
        setViewClick(ivSearch);
        setViewClick(ivClose);
        setViewClick(tvDelete);
        setViewClick(llProductExtend);
        setViewClick(llDocTemplateExtend);
        setViewClick(llVideoArticleExtend);
        setViewClick(llCaseMore);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch(etSearch.getText().toString());
                    // Returning true consumes the search action; any other action is left to the
                    // default handling.
                    return true;
                }
                return false;
            }
        });
        rvHistoryItems.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The null check skips the search when the adapter has no keyword at this
                // position.
                String keyword = historyAdapter.getItem(position);
                if (keyword != null) {
                    etSearch.setText(keyword);
                    etSearch.setSelection(keyword.length());
                    doSearch(keyword);
                }
            }
        });
        // One listener serves both tile lists: the adapter passed in is the one that was tapped,
        // and the position indexes its current, possibly folded, list.
        OnItemClickListener tileClick = new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                openProduct((ProductTile) adapter.getItem(position));
            }
        };
        rvTileItems.addOnItemTouchListener(tileClick);
        rvDocTemplateItems.addOnItemTouchListener(tileClick);
        OnItemClickListener momentClick = new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                openMoment((Moment) adapter.getItem(position));
            }
        };
        rvVideoArticleItems.addOnItemTouchListener(momentClick);
        rvCaseItems.addOnItemTouchListener(momentClick);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                // The keyboard is hidden before the activity finishes.
                TDevice.hideSoftKeyboard(etSearch);
                getActivity().finish();
                break;
            case R.id.ivSearch:
                doSearch(etSearch.getText().toString());
                break;
            case R.id.iv_close:
                // Clearing the box goes back to the history.
                etSearch.setText("");
                showHistory();
                break;
            case R.id.tvDelete:
                // An empty array is stored instead of removing the key, so loadHistory returns an
                // empty list and showHistory then hides the history block.
                MmkvHelper.getInstance().putObject(KEY_SEARCH_HISTORY, new String[0]);
                showHistory();
                break;
            case R.id.llProductExtend:
                // The adapter is refilled from productList, not from its current rows, so
                // collapsing after expanding returns to the first FOLD_TILE_COUNT items; a null
                // productList gives an empty list.
                productExtend = !productExtend;
                tvProductExtend.setText(productExtend ? "收起" : "展开");
                productAdapter.setNewData(fold(productList, productExtend, FOLD_TILE_COUNT));
                break;
            case R.id.llDocTemplateExtend:
                docTemplateExtend = !docTemplateExtend;
                tvDocTemplateExtend.setText(docTemplateExtend ? "收起" : "展开");
                docTemplateAdapter.setNewData(fold(docTemplateList, docTemplateExtend, FOLD_TILE_COUNT));
                break;
            case R.id.llVideoArticleExtend:
                videoArticleExtend = !videoArticleExtend;
                // This group has no label text to switch; only its rows change.
                videoArticleAdapter.setNewData(fold(videoArticleList, videoArticleExtend, FOLD_MOMENT_COUNT));
                break;
            case R.id.llCaseMore:
                // More cases are on the moments tab.
                TileHelper.openMoments(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // With no keyword searched yet, the refresh ends at once as failed instead of sending a
        // blank request.
        if (StringTools.isEmpty(mKeyword)) {
            refreshLayout.finishRefresh(false);
            return;
        }
        getSearchContent(mKeyword);
    }

    /**
     * 搜索 keyword（去掉首尾空格）并记入搜索历史。空关键字由 presenter 提示
     */
    public void doSearch(String keyword) {
        // A null keyword becomes "" and surrounding spaces are removed, so "  tax  " is searched
        // and stored as "tax".
        String key = keyword == null ? "" : keyword.trim();
        TDevice.hideSoftKeyboard(etSearch);
        if (!StringTools.isEmpty(key)) {
            mKeyword = key;
            saveHistory(key);
        }
        // A blank key is still sent, leaving the presenter to report it, but it changes neither
        // mKeyword nor the history.
        getSearchContent(key);
    }

    private void getSearchContent(String keyword) {
        // Created on first use, then reused by every later search and refresh until onDestroyView
        // drops it.
        if (searchPresenter == null) {
            searchPresenter = new SearchPresenterImpl(this);
            searchPresenter.attachView(this);
        }
        searchPresenter.getSearchContent(keyword);
    }

    @Override
    public void showSearchResult(SearchResultDTO result) {
        // Ends the pull-to-refresh spinner whether this result came from a refresh or from a typed
        // search, and leaves the history view for the results.
        refreshLayout.finishRefresh(true);
        rlHistory.setVisibility(View.GONE);
        // A null or empty result clears all four lists, so every group hides below and the empty
        // view shows.
        if (result == null || result.isEmpty()) {
            productList = null;
            docTemplateList = null;
            videoArticleList = null;
            caseList = null;
        } else {
            productList = result.mapperProductTile(result.getProductList());
            docTemplateList = result.mapperProductTile(result.getDocumentList());
            videoArticleList = result.mapperMoment(result.getArticleAndVideoList());
            caseList = result.mapperMoment(result.getCaseList());
        }
        // Every new result starts folded.
        productExtend = false;
        docTemplateExtend = false;
        videoArticleExtend = false;
        // The video group has no label, so only these two texts are reset to the folded wording.
        tvProductExtend.setText("展开");
        tvDocTemplateExtend.setText("展开");

        bindGroup(rlProduct, llProductExtend, productAdapter, productList, FOLD_TILE_COUNT);
        bindGroup(rlTemplate, llDocTemplateExtend, docTemplateAdapter, docTemplateList, FOLD_TILE_COUNT);
        bindGroup(rlVideoArticle, llVideoArticleExtend, videoArticleAdapter, videoArticleList, FOLD_MOMENT_COUNT);
        // No expand button is passed, so the case group shows at most FOLD_MOMENT_COUNT moments;
        // llCaseMore leads to the rest.
        bindGroup(rlCase, null, caseAdapter, caseList, FOLD_MOMENT_COUNT);
        // The empty view shows only when all four lists are null.
        rlEmpty.setVisibility(productList == null && docTemplateList == null && videoArticleList == null
                && caseList == null ? View.VISIBLE : View.GONE);
    }

    /**
     * A group shows only when it has rows; its expand button only when there are more than fit
     * folded.
     */
    private <T> void bindGroup(View group, View extend, BaseQuickAdapter<T, ?> adapter, List<T> list, int foldCount) {
        // An empty group still gets an empty list so rows from the previous search do not stay in
        // the adapter.
        if (list == null || list.isEmpty()) {
            group.setVisibility(View.GONE);
            adapter.setNewData(new ArrayList<T>());
            return;
        }
        group.setVisibility(View.VISIBLE);
        if (extend != null) {
            // The button appears only when folding hides something: 4 tiles keep it hidden, 5 show
            // it.
            extend.setVisibility(list.size() > foldCount ? View.VISIBLE : View.GONE);
        }
        adapter.setNewData(fold(list, false, foldCount));
    }

    /**
     * Returns a new list in every case, so the adapters never hold the field lists themselves. A
     * null list gives an empty list; with extend or at most foldCount items, a full copy;
     * otherwise the first foldCount items, for example 3 of 7 moments.
     */
    private static <T> List<T> fold(List<T> list, boolean extend, int foldCount) {
        if (list == null) {
            return new ArrayList<>();
        }
        if (extend || list.size() <= foldCount) {
            return new ArrayList<>(list);
        }
        return new ArrayList<>(list.subList(0, foldCount));
    }

    /**
     * 显示搜索历史，隐藏结果
     */
    private void showHistory() {
        List<String> history = loadHistory();
        historyAdapter.setNewData(history);
        // With no saved keywords the whole history block is hidden.
        rlHistory.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
        rlProduct.setVisibility(View.GONE);
        rlTemplate.setVisibility(View.GONE);
        rlVideoArticle.setVisibility(View.GONE);
        rlCase.setVisibility(View.GONE);
        rlEmpty.setVisibility(View.GONE);
    }

    private List<String> loadHistory() {
        // getObject gives null when nothing was saved yet, which leads to an empty list here.
        String[] saved = MmkvHelper.getInstance().getObject(KEY_SEARCH_HISTORY, String[].class);
        List<String> history = new ArrayList<>();
        if (saved != null) {
            history.addAll(Arrays.asList(saved));
        }
        return history;
    }

    /**
     * The keyword moves to the front; a repeated keyword is kept once.
     */
    private void saveHistory(String keyword) {
        List<String> history = loadHistory();
        // Removes the first equal entry before inserting at the front: history [a, b, c] with b
        // searched becomes [b, a, c]. The list is not trimmed here, so it grows by one entry for
        // each new keyword.
        history.remove(keyword);
        history.add(0, keyword);
        MmkvHelper.getInstance().putObject(KEY_SEARCH_HISTORY, history.toArray(new String[0]));
    }

    /**
     * 服务/文书模板：类型 1、2 进入合同起草/合同范本页，有链接的按链接跳转，有文件的打开或下载文件，其余查询产品详情后弹窗
     */
    private void openProduct(ProductTile tile) {
        if (tile == null) {
            return;
        }
        // The type is checked before the link and file, so types 1 and 2 always open their
        // contract page even when the tile also has a url.
        if (tile.getType() == 1) {
            TileHelper.doJump(getActivity(), LeSchemUrls.getContractDraftUrl(String.valueOf(tile.getProductClassId())));
        } else if (tile.getType() == 2) {
            TileHelper.doJump(getActivity(), LeSchemUrls.getContractDocTemplateUrl(String.valueOf(tile.getProductClassId())));
        } else if (!StringTools.isEmpty(tile.getUrl())) {
            TileHelper.doJump(getActivity(), tile);
        } else if (!StringTools.isEmpty(tile.getDownloadFileUrl())) {
            openFileByUrl(tile);
        } else {
            // Remembered before the request because the reply arrives in showProductTileDetail
            // without the tile; a later tap on another tile replaces it.
            mDetailTile = tile;
            if (detailPresenter == null) {
                detailPresenter = new ProductTileDetailPresenterImpl(this);
                detailPresenter.attachView(this);
            }
            detailPresenter.getTileDetail(String.valueOf(tile.getId()));
        }
    }

    /**
     * As on the home page and the template page: a downloaded file opens, otherwise the download
     * dialog shows; without storage permission it is asked for first.
     */
    private void openFileByUrl(ProductTile tile) {
        // Without both storage permissions this call only asks for them with request code 10001
        // and returns without opening anything.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(getActivity(), perms)) {
            EasyPermissions.requestPermissions(this, "本应用请求读取您的本地文件", 10001, perms);
            return;
        }
        // The local path is looked up by the download URL; a path whose file no longer exists is
        // treated as not downloaded.
        String filePath = LvdaAplication.getFileKeyVaule(tile.getDownloadFileUrl());
        if (!StringUtils.isEmpty(filePath) && new File(filePath).exists()) {
            getActivity().startActivity(OpenFileHepler.openFile(getActivity(), filePath));
        } else {
            // The stale mapping is dropped before the download dialog starts, which receives the
            // tile's name and URL under NAME_KEY and URL_KEY.
            LvdaAplication.removeFileKeyVaule(tile.getDownloadFileUrl());
            Bundle bundle = new Bundle();
            bundle.putString("NAME_KEY", tile.getName());
            bundle.putString("URL_KEY", tile.getDownloadFileUrl());
            new DownloadDialog(getActivity(), bundle).show();
        }
    }

    @Override
    public void showProductTileDetail(ProductTileDetail detail) {
        // Fails with a toast both when the server gave no detail and when no tile was remembered.
        if (detail == null || mDetailTile == null) {
            ToastHelper.show("获取产品信息失败");
            return;
        }
        // Product type 1 has a detail page; the others only a price.
        if (mDetailTile.getProductType() == 1) {
            PurchaseDetailDialog.showDetail(getActivity(), detail);
        } else {
            PurchasePriceDialog.showDetail(getActivity(), detail);
        }
    }

    /**
     * 视频用外部浏览器打开，其他进入动态详情
     */
    private void openMoment(Moment moment) {
        if (moment == null) {
            return;
        }
        // Video moments skip the in-app page; only their url is used.
        if (moment.getContentType() == MomentConstants.CONTENT_VIDEO) {
            UIHelper.openBrowser(getActivity(), moment.getUrl());
            return;
        }
        // The detail page gets the moment's id, content type and lawyer id as string query
        // parameters added to MOMENT_DETAIL.
        HashMap<String, String> params = new HashMap<>();
        params.put("contentId", String.valueOf(moment.getId()));
        params.put("contentType", String.valueOf(moment.getContentType()));
        params.put("lawyerId", String.valueOf(moment.getLawyerId()));
        TileHelper.doJump(getActivity(), LeSchemUrls.lapHelpUrlQueryParameter(LeSchemUrls.MOMENT_DETAIL, params));
    }

    @Override
    public void showError(ErrorMsg errorMsg) {
        super.showError(errorMsg);
        // Any presenter error also ends a running refresh as failed, so the spinner does not keep
        // spinning.
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void onDestroyView() {
        // Detached and set to null so a recreated view builds fresh presenters on its next search
        // or detail request.
        if (searchPresenter != null) {
            searchPresenter.detachView();
            searchPresenter = null;
        }
        if (detailPresenter != null) {
            detailPresenter.detachView();
            detailPresenter = null;
        }
        super.onDestroyView();
    }
}
