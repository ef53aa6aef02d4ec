/*
 * Shows a customized service screen with a grid of tiles, three version panels (name and price)
 * and a list of items for the chosen version. Loading starts in lazyInit and again on each
 * pull-to-refresh; both go through getCustomService, which makes and attaches the presenter on
 * first use. The view callbacks showCustomServices and showError each end the refresh.
 * showCustomServices tags each version with the id of its panel view, so clicks on a panel or on
 * the fold icon can find that version by id in updateServiceDesc. onDestroyView detaches and drops
 * the presenter, so the next load builds a new one.
 */
package com.priraro.app.wares;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.priraro.app.R;
import com.priraro.app.base.AndroidXLazyBaseFragment;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.home.adapter.CustomizedServiceItemAdapter;
import com.priraro.app.im.event.IMEvent;
import com.priraro.app.wares.adapter.RiskTileAdapter;
import com.priraro.app.wares.api.CustomServiceContract;
import com.priraro.app.wares.api.impl.CustomServicePresenterImpl;
import com.priraro.app.wares.api.pojo.CustomService;
import com.priraro.app.wares.api.pojo.CustomServiceTile;
import com.priraro.app.wares.api.pojo.CustomServiceVersion;
import com.priraro.app.wares.dialog.PurchaseDetailDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.rong.eventbus.EventBus;

import java.util.List;

import unnamed.ToastHelper;

/**
 * 定制服务
 *
 */
public class CustomizedServiceFragment extends AndroidXLazyBaseFragment implements CustomServiceContract.View, OnRefreshListener {

    public RecyclerView rvItems;
    public TextView tvStandPrice, tvYouxiangPrice, tvZunxiangPrice;
    public RelativeLayout rlStandService, rlYouxiangService, rlZunxiangService;
    public RecyclerView rvServiceItems;
    public TextView tvGetService;
    public LinearLayout llContent;
    public SmartRefreshLayout refreshLayout;

    public RiskTileAdapter waresDoorAdapter;
    public CustomizedServiceItemAdapter serviceItemAdapter;

    public CustomServiceContract.Presenter mPresenter;
    public TextView tvStandService, tvYouxiangService, tvZunxiangService;
    public ImageView ivFold;

    /**
     * Versions from the last valid response, each tagged with a panel view id; null until then,
     * and updateServiceDesc shows a toast and does nothing while it is null or empty.
     */
    public List<CustomServiceVersion> customServiceVersions;
    /**
     * Panel id of the selected version; it starts at 0, so the first updateServiceDesc call with a
     * real panel id always takes the new-selection branch.
     */
    public int currentServiceId;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_customized_service_sv;
    }

    @Override
    public void initData() {

    }

    /**
     * The presenter is reused across refreshes and is only rebuilt after onDestroyView has set it
     * to null.
     */
    private void getCustomService() {
        if (mPresenter == null) {
            mPresenter = new CustomServicePresenterImpl(this);
            mPresenter.attachView(this);
        }
        mPresenter.getCustomService();
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);

        // Three-column vertical grid for the service tiles; taps on them are handled in bindEvent.
        rvItems.setLayoutManager(new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false));
        waresDoorAdapter = new RiskTileAdapter();
        rvItems.setAdapter(waresDoorAdapter);

        LinearLayoutManager serviceItectLayoutManager = new LinearLayoutManager(getActivity());
        rvServiceItems.setLayoutManager(serviceItectLayoutManager);
        serviceItemAdapter = new CustomizedServiceItemAdapter();
        rvServiceItems.setAdapter(serviceItemAdapter);



    }

    @Override
    public void bindEvent() {
        setViewClick(rlStandService);
        setViewClick(rlYouxiangService);
        setViewClick(rlZunxiangService);
        setViewClick(tvGetService);
        setViewClick(ivFold);

        // A tap reads the tile at that position from the adapter, converts it with transform() and
        // opens it in the purchase detail dialog.
        rvItems.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                CustomServiceTile serviceItem = waresDoorAdapter.getItem(position);
                PurchaseDetailDialog.showDetail(getActivity(), serviceItem.transform());
            }
        });
    }

    @Override
    public void lazyInit() {
        super.lazyInit();

        // The first load happens here, because initData is empty.
        getCustomService();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaching and nulling here means a recreated view gets a fresh presenter from
        // getCustomService instead of one tied to the old view.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }

    @Override
    public void onRefresh(RefreshLayout layoutRef) {
        getCustomService();
    }

    @Override
    public void processClick(View view) {
        // Each panel passes its own id, which selects that version. The fold icon passes
        // currentServiceId, which always equals the current id, so updateServiceDesc takes its
        // expand branch.
        switch (view.getId()) {
            case R.id.rlStandService:
            case R.id.rlYouxiangService:
            case R.id.rlZunxiangService:
                updateServiceDesc(view.getId());
                break;
            case R.id.tvGetService:
				//联系客服
                EventBus.getDefault().post(new IMEvent(true));
                break;
            case R.id.ivFold:
                updateServiceDesc(currentServiceId);
                break;
        }
    }

    /**
     * 展示定制服务
     *
     * @param customService
     */
    @Override
    public void showCustomServices(CustomService customService) {

        // A null response ends the refresh as failed and leaves the data already on screen in
        // place.
        if(customService == null) {
            ToastHelper.show("数据格式异常！");
            refreshLayout.finishRefresh(false);
            return ;
        }

        List<CustomServiceVersion> customServiceList = customService.getCustomServiceList();
        // Indices 0 to 2 are read below, so fewer than three versions is rejected. Any versions
        // past the third are not shown. The early return also skips the tile list update, and
        // ends the refresh as failed.
        if(customServiceList == null || customServiceList.size() < 3) {
            ToastHelper.show("数据格式异常！");
            refreshLayout.finishRefresh(false);
            return ;
        } else {
            customServiceVersions = customServiceList;
            // Versions map in reverse order: index 2 goes to rlStandService, 1 to
            // rlYouxiangService and 0 to rlZunxiangService. setId stores the panel view id that
            // updateServiceDesc later matches against.
            CustomServiceVersion serviceVersion = customServiceVersions.get(2);
            serviceVersion.setId(R.id.rlStandService);
            tvStandService.setText(serviceVersion.getServiceName());

            serviceVersion = customServiceVersions.get(1);
            serviceVersion.setId(R.id.rlYouxiangService);
            tvYouxiangService.setText(customServiceVersions.get(1).getServiceName());

            serviceVersion = customServiceVersions.get(0);
            serviceVersion.setId(R.id.rlZunxiangService);
            tvZunxiangService.setText(customServiceVersions.get(0).getServiceName());

            tvStandPrice.setText(customServiceVersions.get(2).getServicePrice());
            tvYouxiangPrice.setText(customServiceVersions.get(1).getServicePrice());
            tvZunxiangPrice.setText(customServiceVersions.get(0).getServicePrice());
            // These two visibility settings are overridden right away if the updateServiceDesc
            // call below takes its expand branch.
            tvGetService.setVisibility(View.GONE);
            ivFold.setVisibility(View.VISIBLE);
            // On the first response currentServiceId is 0, so this selects the rlZunxiangService
            // version collapsed, with its sub items. On a later refresh where that panel is still
            // selected, the ids match and the full item list is shown instead.
            updateServiceDesc(R.id.rlZunxiangService);

        }

        // The tiles are replaced only after a valid version list; only this path ends the refresh
        // as successful.
        waresDoorAdapter.setNewData(customService.getServiceList());
        refreshLayout.finishRefresh(true);
        refreshLayout.setNoMoreData(false);

    }

    @Override
    public void showError(ErrorMsg errorMsg) {
        super.showError(errorMsg);

        // Ends the refresh as failed so the pull-to-refresh indicator stops after a request error.
        refreshLayout.finishRefresh(false);
    }

    /**
     * 更新服务条目
     *
     * @param id
     */
    private void updateServiceDesc(int id) {

        // Finds the version whose stored id equals the given id; an id that no version carries
        // returns here and leaves the list unchanged.
        if(customServiceVersions == null || customServiceVersions.isEmpty()) {
            ToastHelper.show("无法获取服务信息");
            return;
        }
        CustomServiceVersion serviceVersion = null;
        for (CustomServiceVersion item : customServiceVersions) {
            if (item.getId() == id) {
                serviceVersion = item;
                break;
            }
        }
        if (serviceVersion == null) {
            return;
        }
        // A repeat of the selected id expands: itemList is shown along with the get-service
        // button. A new id is remembered and shows the shorter subItems list with the fold icon,
        // so a second tap on the same panel or on the fold icon expands it.
        if(currentServiceId == id) {
            openDataView(true);
            serviceItemAdapter.setNewData(serviceVersion.getItemList());
        } else {
            currentServiceId = id;
            openDataView(false);
            serviceItemAdapter.setNewData(serviceVersion.getSubItems());
        }


    }

    /**
     * Keeps ivFold and tvGetService opposite: exactly one of the two is visible after each call.
     */
    private void openDataView(boolean open) {
        if(open) {
            ivFold.setVisibility(View.GONE);
            tvGetService.setVisibility(View.VISIBLE);
        } else {
            ivFold.setVisibility(View.VISIBLE);
            tvGetService.setVisibility(View.GONE);
        }
    }

}
