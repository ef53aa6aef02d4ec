/*
 * Shows a work area screen as one RecyclerView list: a VIP service shelf and a mailbox shelf come
 * first, followed by consult entries loaded page by page through a WorktopContract presenter.
 * Pull-to-refresh and load-more both call getWorktop, which asks for the page that getStartIndex
 * picks, and showWorktop either rebuilds the list or appends to it. After each worktop result, a
 * file presenter runs once storage permission is held, and its result replaces the mailbox shelf's
 * data. The EventBus is registered in onViewCreated and unregistered in onDestroyView, so filter
 * and evaluation events are handled only while the view exists.
 */
package com.priraro.app.worktop;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.priraro.app.R;
import com.priraro.app.base.AndroidXLazyBaseFragment;
import com.priraro.app.base.api.Page;
import com.priraro.app.base.loader.ILoader;
import com.priraro.app.base.loader.LoaderManager;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.base.tree.ShelveItemsAdapter;
import com.priraro.app.base.tree.TreeItem;
import com.priraro.app.user.bean.UserInfo;
import com.priraro.app.utils.storage.MmkvHelper;
import com.priraro.app.worktop.api.FileDocContract;
import com.priraro.app.worktop.api.WorktopContract;
import com.priraro.app.worktop.api.impl.FileDocPresenterImpl;
import com.priraro.app.worktop.api.impl.WorktopPresenterImpl;
import com.priraro.app.worktop.api.pojo.ConsultItem;
import com.priraro.app.worktop.api.pojo.FileDocItems;
import com.priraro.app.worktop.api.pojo.WorkBox;
import com.priraro.app.worktop.api.pojo.WorktopObject;
import com.priraro.app.worktop.event.ConsultFilterEvent;
import com.priraro.app.worktop.event.EvaluateEvent;
import com.priraro.app.worktop.vo.ConsultItemShelves;
import com.priraro.app.worktop.vo.MailBoxShelves;
import com.priraro.app.worktop.vo.VipServiceShelves;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 咨询管理
 */
public class WorktopConsultFragment extends AndroidXLazyBaseFragment implements OnRefreshListener, OnLoadMoreListener, WorktopContract.View, EasyPermissions.PermissionCallbacks, FileDocContract.View {
    @BindView(R.id.ivUserAvata)
    public CircleImageView ivUserAvata;

    @BindView(R.id.tvVipUserName)
    public TextView tvVipUserName;

    @BindView(R.id.ivUserHero)
    public ImageView ivUserHero;

    @BindView(R.id.llVipUser)
    public LinearLayout llVipUser;

    @BindView(R.id.rvList)
    public RecyclerView rvList;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Both presenters are created lazily on first use and dropped in onDestroyView, so a later
     * request builds a fresh one attached to this view.
     */
    public WorktopContract.Presenter mPresenter;
    public FileDocContract.Presenter mFilePresenter;

    public final int PERMISSION_STORAGE_CODE = 10001;

    public final String PERMISSION_STORAGE_MSG = "示例应用请求读取您的本地文件";

    public String[] STORAGE_PERMS = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};

    public ShelveItemsAdapter worktopAdapter;
    public WorktopObject worktopObject;

    /**
     * Set when a pull-to-refresh starts and cleared in hideWaitDailog; while it is set,
     * getStartIndex returns 1 whatever page was loaded last.
     */
    public boolean isRefresh;

    public int filterType = ALL;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_worktop;
    }

    @Override
    public void processClick(View v) {
    }

    @Override
    public void bindEvent() {
    }

    /**
     * Resets the shared list to just the two fixed shelves, so consults added by a later page-1
     * result sit below them; onRefresh calls this before requesting, which discards the old
     * consults.
     */
    @Override
    public void initData() {
        dataSet.clear();
        dataSet.add(vipServiceShelves);
        dataSet.add(mailBoxShelves);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(layoutManager);
        worktopAdapter = new ShelveItemsAdapter();
        rvList.setAdapter(worktopAdapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void lazyInit() {
        super.lazyInit();
        // Fills the header from the locally cached login user before the network result arrives; a
        // member type of 1 hides the hero badge, and any other type shows it.
        UserInfo userInfo = MmkvHelper.getInstance().getMmkv().decodeParcelable("KEY_LOGIN_USER_INFO", UserInfo.class, null);
        if (userInfo != null) {
            if (userInfo.getMemberType() == 1) {
                ivUserHero.setVisibility(View.GONE);
            } else {
                ivUserHero.setVisibility(View.VISIBLE);
            }
            tvVipUserName.setText(userInfo.getDisplayName());
            LoaderManager.getLoader().loadNet(ivUserAvata, userInfo.getHeadPicUrl(), ILoader.Options.defaultOptions());
        }
        getWorktop();
    }

    private void getWorktop() {
        if (mPresenter == null) {
            mPresenter = new WorktopPresenterImpl(this);
            mPresenter.attachView(this);
        }
        // Requests 20 consults at a time for the current filter, starting at the page chosen by
        // getStartIndex.
        mPresenter.getWorktop(filterType,getStartIndex(),20);
    }

    @AfterPermissionGranted(PERMISSION_STORAGE_CODE)
    private void getDownloadDocCount() {
        if (EasyPermissions.hasPermissions(getActivity(), STORAGE_PERMS)) {
            if (mFilePresenter == null) {
                mFilePresenter = new FileDocPresenterImpl(this);
                mFilePresenter.attachView(this);
            }
            mFilePresenter.getFiles();
        } else {
            EasyPermissions.requestPermissions(this, PERMISSION_STORAGE_MSG, PERMISSION_STORAGE_CODE, STORAGE_PERMS);
        }
    }

    /**
     * Page to request: 1 on a refresh or before any result, otherwise the next page reported by
     * the last result; e.g. after page 2 of a list whose next page is 3, load-more asks for 3.
     */
    public int getStartIndex() {
        int startIndex = 1;
        if (!isRefresh && worktopObject != null) {
            startIndex = worktopObject.getConsultPage().getNextPage();
        }
        return startIndex;
    }

    @Override
    public void hideWaitDailog() {
        super.hideWaitDailog();
        isRefresh = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding here is what lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied and re-run the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Once the user has chosen not to be asked again, only the system settings screen can
        // grant the permission, so the dialog leading there is shown.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        if (mFilePresenter != null) {
            mFilePresenter.detachView();
            mFilePresenter = null;
        }
        // Pairs with the register call in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        isRefresh = true;
        initData();
        getWorktop();
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        getWorktop();
    }

    @Override
    public void showWorktop(WorktopObject worktopObject) {
        this.worktopObject = worktopObject;
        if (worktopObject.getMemberType() == 1) {
            ivUserHero.setImageResource(R.drawable.ic_user_hero);
        } else {
            ivUserHero.setImageResource(R.drawable.ic_user_hero_normal);
        }
        tvVipUserName.setText(worktopObject.getUserNick());
        LoaderManager.getLoader().loadNet(ivUserAvata, worktopObject.getHeadPicUrl(), ILoader.Options.defaultOptions());

        // Mailbox counts from the worktop response; getDownloadDocCount below may replace them
        // with the file presenter's result, so that result wins when both arrive.
        WorkBox workBox = new WorkBox(false, worktopObject.getDocumentCount(), worktopObject.getModelCount());
        mailBoxShelves.setData(workBox);

        vipServiceShelves.setData(worktopObject.getVipConfigList());
        Page consultPage = worktopObject.getConsultPage();
        // Page 1 means a fresh load: consults are appended to dataSet, which initData left holding
        // only the two shelves, and the adapter gets the whole list; later pages are appended to
        // the adapter alone.
        if (consultPage.getCurrentPage() == 1) {
            dataSet.addAll(worktopObject.mapperConsults());
            worktopAdapter.setNewData(dataSet);
            refreshLayout.finishRefresh(true);
        } else {
            worktopAdapter.addItems(worktopObject.mapperConsults());
            refreshLayout.finishLoadMore(true);
        }
        // With no further page, the refresh layout is put into its no-more-data state so load-more
        // stops at the end.
        if (!consultPage.isHasNext()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        getDownloadDocCount();
    }

    @Override
    public void showError(ErrorMsg error) {
        super.showError(error);
        // Both are finished as failed because the same error path serves a refresh and a
        // load-more, and this code does not track which one is running.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public void showFiles(FileDocItems fileDocItems) {
        // A null result is shown as zero; the flag is true here and false in showWorktop, and the
        // later of the two calls decides what the shelf holds.
        WorkBox workBox = new WorkBox(true, 0, fileDocItems == null ? 0 : fileDocItems.getPageSize());
        mailBoxShelves.setData(workBox);
    }


    /**
     * Stores the chosen filter and refreshes from page 1 so the list is reloaded under the new
     * filter.
     */
    public void onEventMainThread(ConsultFilterEvent filterEvent) {
        this.filterType = filterEvent.getType();
        onRefresh(refreshLayout);
    }

    /**
     * Field initializers run before any lifecycle callback, so these are already set when initData
     * or showWorktop use them, even though they are declared here.
     */
    public List<TreeItem> dataSet = new ArrayList<>();
    public MailBoxShelves mailBoxShelves = new MailBoxShelves();
    public VipServiceShelves vipServiceShelves = new VipServiceShelves();

    /**
     * Marks the first consult whose target user ID matches the event's target, ignoring case, as
     * evaluated and redraws only that row; the loop index is the adapter position because the
     * adapter's own data is scanned. Any exception, such as a shelf whose data is not a
     * ConsultItem, is printed and leaves the list unchanged.
     */
    public void onEventMainThread(EvaluateEvent evaluateEvent) {
        try {
            List<TreeItem> treeItems = worktopAdapter.getData();
            for (int i = 0; i < treeItems.size(); i++) {
                TreeItem baseTreeItem = treeItems.get(i);
                if (baseTreeItem instanceof ConsultItemShelves) {
                    ConsultItem consultItem = (ConsultItem) baseTreeItem.getData();
                    if (consultItem.getTargetUserId().equalsIgnoreCase(evaluateEvent.getTargetId())) {
                        consultItem.setEvaluateFlag(true);
                        worktopAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered after the view exists, so the event handlers can work on the bound views.
        EventBus.getDefault().register(this);
    }
}
