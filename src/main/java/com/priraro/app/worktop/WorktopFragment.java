/*
 * Shows the main work area screen: a user header, document counts, a four-column grid of VIP
 * service tiles and a paged list of consults, all inside one scroller that stays hidden until the
 * first result arrives. Pull-to-refresh, load-more and the filter toggle all call getWorktop,
 * which requests the page getStartIndex picks through a WorktopContract presenter. showWorktop
 * then fills the header, counts and tiles and either replaces or extends the consult list.
 * isRefresh links the two: it is set when a refresh starts and cleared in hideWaitDailog. Tapping
 * a consult opens a chat with its target user.
 */
package com.priraro.app.worktop;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.priraro.app.R;
import com.priraro.app.UIHelper;
import com.priraro.app.base.AndroidXLazyBaseFragment;
import com.priraro.app.base.api.Page;
import com.priraro.app.base.loader.ILoader;
import com.priraro.app.base.loader.LoaderManager;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.base.tree.ShelveItemsAdapter;
import com.priraro.app.base.tree.TreeItem;
import com.priraro.app.user.bean.UserInfo;
import com.priraro.app.utils.storage.MmkvHelper;
import com.priraro.app.worktop.adapter.ConsultAdapter;
import com.priraro.app.worktop.api.FileDocContract;
import com.priraro.app.worktop.api.WorkBoxItemsContract;
import com.priraro.app.worktop.api.WorktopContract;
import com.priraro.app.worktop.api.impl.FileDocPresenterImpl;
import com.priraro.app.worktop.api.impl.WorktopPresenterImpl;
import com.priraro.app.worktop.api.pojo.ConsultItem;
import com.priraro.app.worktop.api.pojo.FileDocItems;
import com.priraro.app.worktop.api.pojo.WorktopObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.core.content.ContextCompat;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 工作台
 */
public class WorktopFragment extends AndroidXLazyBaseFragment implements OnRefreshListener, OnLoadMoreListener, WorktopContract.View, EasyPermissions.PermissionCallbacks, FileDocContract.View {
    @BindView(R.id.ivUserAvata)
    public CircleImageView ivUserAvata;

    @BindView(R.id.tvVipUserName)
    public TextView tvVipUserName;

    @BindView(R.id.ivUserHero)
    public ImageView ivUserHero;

    @BindView(R.id.llVipUser)
    public LinearLayout llVipUser;

    @BindView(R.id.scrollerLayout)
    public ConsecutiveScrollerLayout scrollerLayout;

    @BindView(R.id.flDocWrite)
    public FrameLayout flDocWrite;

    @BindView(R.id.tvDocWriteCount)
    public TextView tvDocWriteCount;

    @BindView(R.id.flTemplateDoc)
    public FrameLayout flTemplateDoc;

    @BindView(R.id.tvTemplateCount)
    public TextView tvTemplateCount;

    @BindView(R.id.flContractDownload)
    public FrameLayout flContractDownload;

    @BindView(R.id.rvTileItems)
    public RecyclerView rvTileItems;

    @BindView(R.id.rlTileItems)
    public RelativeLayout rlTileItems;

    @BindView(R.id.llMailBoxTitle)
    public LinearLayout llMailBoxTitle;

    @BindView(R.id.llMailBoxItems)
    public LinearLayout llMailBoxItems;

    @BindView(R.id.llConsultTitle)
    public LinearLayout llConsultTitle;

    @BindView(R.id.llConsultFilter)
    public LinearLayout llConsultFilter;

    @BindView(R.id.tvConsultFilter)
    public TextView tvConsultFilter;

    @BindView(R.id.rvList)
    public RecyclerView rvList;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Created on first request, then detached and dropped in onDestroyView.
     */
    public WorktopContract.Presenter mPresenter;
    public FileDocContract.Presenter mFilePresenter;

    public final int PERMISSION_STORAGE_CODE = 10001;

    public final String PERMISSION_STORAGE_MSG = "示例应用请求读取您的本地文件";

    public String[] STORAGE_PERMS = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};

    public ShelveItemsAdapter tileItemsAdapter;
    /**
     * Holds the consult rows; item clicks read from it by position, so its data order must match
     * what rvList shows.
     */
    public ConsultAdapter consultAdapter;
    public WorktopObject worktopObject;

    public boolean isRefresh;

    /**
     * Current consult filter, toggled between ALL and UN_RESOLVE by switchFilter and sent with
     * every worktop request.
     */
    public int filterType = ALL;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_worktop_refresh;
    }

    @Override
    public void processClick(View v) {
        // Handles the view IDs registered in bindEvent; any other ID is ignored.
        switch (v.getId()) {
            case R.id.flDocWrite:
                //文书撰写
                UIHelper.showDocItems(getActivity(), WorkBoxItemsContract.View.DOC_WRITE, getString(R.string.str_doc_generate));
                break;
            case R.id.flTemplateDoc:
                //范本文书
                UIHelper.showNativeDocItems(getActivity(), getString(R.string.str_doc_temp_download));
                break;
            case R.id.llConsultFilter:
                switchFilter();
                break;
            default:
                break;
        }
    }

    @Override
    public void bindEvent() {
        setViewClick(llConsultFilter);
        setViewClick(flDocWrite);
        setViewClick(flTemplateDoc);
        // Clicking a consult opens the chat with its target user, titled with the consult's title.
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ConsultItem consultItem = consultAdapter.getItem(position);
                UIHelper.openIMConversation(getActivity(), consultItem.getTargetUserId(), consultItem.getConsultTitle());
            }
        });
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Service tiles are laid out four per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
        rvTileItems.setLayoutManager(gridLayoutManager);
        tileItemsAdapter = new ShelveItemsAdapter();
        rvTileItems.setAdapter(tileItemsAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(layoutManager);
        // vertical divider between consult items
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_bg_gray_line_12dp));
        rvList.addItemDecoration(dividerDecoration);
        consultAdapter = new ConsultAdapter();
        rvList.setAdapter(consultAdapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // Kept hidden until showWorktop has data, so the empty layout is not shown while loading.
        scrollerLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
    }

    @Override
    public void lazyInit() {
        // The header is filled from the cached login user first; a member type of 1 gets the hero
        // image and any other type gets the normal one, and showWorktop later overwrites both with
        // server data.
        UserInfo userInfo = MmkvHelper.getInstance().getMmkv().decodeParcelable("KEY_LOGIN_USER_INFO", UserInfo.class, null);
        if (userInfo != null) {
            if (userInfo.getMemberType() == 1) {
                ivUserHero.setImageResource(R.drawable.ic_user_hero);
            } else {
                ivUserHero.setImageResource(R.drawable.ic_user_hero_normal);
            }
            tvVipUserName.setText(userInfo.getDisplayName());
            LoaderManager.getLoader().loadNet(ivUserAvata, userInfo.getHeadPicUrl(), ILoader.Options.defaultOptions());
        }
        // Puts the refresh layout into its refreshing state, which finishRefresh in showWorktop or
        // showError later ends.
        refreshLayout.autoRefresh();
        getWorktop();
    }

    private void getWorktop() {
        if (mPresenter == null) {
            mPresenter = new WorktopPresenterImpl(this);
            mPresenter.attachView(this);
        }
        // Asks for 20 consults per page under the current filter.
        mPresenter.getWorktop(filterType, getStartIndex(), 20);
    }


    /**
     * EasyPermissions re-runs this method when the request with PERMISSION_STORAGE_CODE is
     * granted.
     */
    @AfterPermissionGranted(PERMISSION_STORAGE_CODE)
    private void getDownloadDocCount() {
        if (mFilePresenter == null) {
            mFilePresenter = new FileDocPresenterImpl(this);
            mFilePresenter.attachView(this);
        }
        mFilePresenter.getFiles();
    }

    /**
     * Returns 1 while refreshing or before any result, otherwise the next page from the last
     * result; e.g. once page 1 reports a next page of 2, load-more requests page 2.
     */
    public int getStartIndex() {
        int startIndex = 1;
        if (!isRefresh && worktopObject != null) {
            startIndex = worktopObject.getConsultPage().getNextPage();
        }
        return startIndex;
    }

    private void switchFilter() {
        // Any filter other than ALL switches back to ALL, so two taps return to the starting
        // state; the label follows, and the list reloads from page 1 through onRefresh.
        if (filterType == ALL) {
            filterType = UN_RESOLVE;
            tvConsultFilter.setText(R.string.str_un_resolve);
        } else {
            filterType = ALL;
            tvConsultFilter.setText(R.string.str_all);
        }
        onRefresh(refreshLayout);
    }

    @Override
    public void hideWaitDailog() {
        // Only resets the refresh flag, without calling the base method, so the next load-more
        // continues from the last page; with showWaitDailog empty, loading is shown by the refresh
        // layout alone.
        isRefresh = false;
    }

    @Override
    public void showWaitDailog() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions dispatch to onPermissionsGranted or onPermissionsDenied
        // and to the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Permanently denied permissions can only be granted in system settings, so the dialog
        // leading there is offered.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onDestroyView() {
        // Presenters are detached and dropped, so the next getWorktop builds a fresh one attached
        // to the new view.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        if (mFilePresenter != null) {
            mFilePresenter.detachView();
            mFilePresenter = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        isRefresh = true;
        getWorktop();
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        getWorktop();
    }

    @Override
    public void showWorktop(WorktopObject worktopObject) {
        this.worktopObject = worktopObject;
        // Shows the content hidden in initView now that data exists.
        scrollerLayout.setVisibility(View.VISIBLE);
        if (worktopObject.getMemberType() == 1) {
            ivUserHero.setImageResource(R.drawable.ic_user_hero);
        } else {
            ivUserHero.setImageResource(R.drawable.ic_user_hero_normal);
        }
        tvVipUserName.setText(worktopObject.getUserNick());
        LoaderManager.getLoader().loadNet(ivUserAvata, worktopObject.getHeadPicUrl(), ILoader.Options.defaultOptions());
        tvDocWriteCount.setText(String.valueOf(worktopObject.getDocumentCount()));
        tvTemplateCount.setText(String.valueOf(worktopObject.getModelCount()));
        List<TreeItem> shelveItems = worktopObject.mapperVipService();
        // The tile area is hidden when the response has no VIP services, whether the list is null
        // or empty.
        if (shelveItems == null || shelveItems.isEmpty()) {
            rlTileItems.setVisibility(View.GONE);
        } else {
            rlTileItems.setVisibility(View.VISIBLE);
            tileItemsAdapter.setNewData(shelveItems);
        }
        Page consultPage = worktopObject.getConsultPage();
        // Page 1 replaces the consult rows and ends a refresh; later pages append and end a
        // load-more. E.g. a refresh returns page 1 with 20 items, then load-more returns page 2
        // with 20 more, giving 40 rows.
        if (consultPage.getCurrentPage() == 1) {
            consultAdapter.setNewData(worktopObject.getConsultPage().getPageData());
            refreshLayout.finishRefresh(true);
        } else {
            consultAdapter.addData(worktopObject.getConsultPage().getPageData());
            refreshLayout.finishLoadMore(true);
        }
        // On the last page, the refresh layout is marked as having no more data, so load-more
        // stops.
        if (!consultPage.isHasNext()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showError(ErrorMsg error) {
        super.showError(error);
        // The same error ends whichever of refresh or load-more is running, and marks it as
        // failed.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public void showFiles(FileDocItems fileDocItems) {
    }

}
