/*
 * Lists contract and legal document templates for one class, chosen by the "id" argument, as
 * category radio buttons above a three-column tile grid. initData asks the tiles presenter for the
 * class menu, and showMenuTiles turns it into radio buttons and checks the first one. Each check
 * change asks for that category's tiles, which showTiles puts into the grid. Tapping a tile that
 * has a download URL opens its file once storage permission is granted, either from a stored local
 * copy or through a download dialog. A tile without a URL has its product detail fetched, and a
 * purchase dialog is shown. Presenters are created on demand and dropped in onDestroyView.
 */
package com.priraro.app.wares;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.priraro.app.LvdaAplication;
import com.priraro.app.R;
import com.priraro.app.SimplePage;
import com.priraro.app.UIHelper;
import com.priraro.app.base.BaseMvpFragment;
import com.priraro.app.user.bean.UserInfo;
import com.priraro.app.utils.OpenFileHepler;
import com.priraro.app.utils.StringTools;
import com.priraro.app.utils.StringUtils;
import com.priraro.app.utils.storage.MmkvHelper;
import com.priraro.app.view.FlowRadioGroup;
import com.priraro.app.view.dialog.DownloadDialog;
import com.priraro.app.wares.adapter.TilesDoorAdapter;
import com.priraro.app.wares.api.ProductTileDetailContract;
import com.priraro.app.wares.api.ProductTilesContract;
import com.priraro.app.wares.api.dto.ProductTileDetail;
import com.priraro.app.wares.api.impl.ProductTileDetailPresenterImpl;
import com.priraro.app.wares.api.impl.ProductTilesPresenterImpl;
import com.priraro.app.wares.dialog.PurchaseDetailDialog;
import com.priraro.app.wares.dialog.PurchasePriceDialog;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

import unnamed.ToastHelper;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Description: 合同法律文书分类
 */

public class ContractDocTemplateFragment extends BaseMvpFragment implements RadioGroup.OnCheckedChangeListener, ProductTilesContract.View, ProductTileDetailContract.View, EasyPermissions.PermissionCallbacks {

    public RecyclerView rvList;
    public LinearLayout llSearch;
    public ImageView ivBack;
    public FlowRadioGroup frgGroup;

    public TilesDoorAdapter doorAdapter;

    public ProductTilesPresenterImpl tilesPresenter;

    public ProductTileDetailPresenterImpl detailPresenter;

    public TextView tvScope;

    /**
     * The class id from the arguments; it stays null if none were given, and is sent as it stands
     * with both the menu and the node requests.
     */
    public String classID;


    @Override
    public int getLayoutID() {
        return R.layout.fragment_contracy_doc;
    }

    @Override
    public void bindEvent() {
        setViewClick(llSearch);
        setViewClick(ivBack);
        frgGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            classID = bundle.getString("id");
        }
        // The presenter is made once and kept until onDestroyView drops it.
        if (tilesPresenter == null) {
            tilesPresenter = new ProductTilesPresenterImpl(this);
            tilesPresenter.attachView(this);
        }
        tilesPresenter.getChildMenuTiles(classID);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false);
        rvList.setLayoutManager(manager);

        doorAdapter = new TilesDoorAdapter();
        rvList.setAdapter(doorAdapter);
        rvList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View itemView, int position) {
                showPurchaseDialog(position);
            }
        });

        // Reads the saved login user from MMKV, with null as the default when nothing is stored,
        // and fills the scope label with the user's industry label name. Without a user, a fixed
        // placeholder goes into the label instead.
        UserInfo userInfo = MmkvHelper.getInstance().getMmkv().decodeParcelable("KEY_LOGIN_USER_INFO", UserInfo.class, null);
        if (userInfo != null) {
            tvScope.setText(String.format(getResources().getString(R.string.str_scope_lable), userInfo.getIndustryLabelName()));
        } else {
            tvScope.setText(String.format(getResources().getString(R.string.str_scope_lable), "未知"));

        }
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                getActivity().finish();
                break;
            case R.id.llSearch:
                UIHelper.showSimpleBackNoTitle(getActivity(), SimplePage.SEARCH_RESULT);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked button's id is a sub-class id set in addRadioButton, so checking id 12
        // requests node tiles for sub-class "12".
        tilesPresenter.getChildNodeTiles(classID, checkedId + "");

    }

    @Override
    public void showMenuTiles(List<ProductTile> tiles) {
        // Old buttons are removed first, so a repeated menu response does not add duplicate tabs.
        frgGroup.removeAllViews();
        for (ProductTile tile : tiles) {
            addRadioButton(tile.getProductClassSubId(), tile.getName());
        }
        if (!tiles.isEmpty()) {
            // Checking the first tab leads, through the listener set in bindEvent, to
            // onCheckedChanged, which loads its tiles. An empty menu leaves the grid as it was.
            frgGroup.check(tiles.get(0).getProductClassSubId());
        }
    }

    @Override
    public void showTiles(List<ProductTile> tiles) {
        doorAdapter.setNewData(tiles);
    }

    /**
     * The button is inflated with frgGroup as parent for its layout params but not attached, then
     * added by hand. The id set here is what onCheckedChanged later receives.
     */
    private void addRadioButton(int id, String tab) {
        final RadioButton rbTemp = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.radiobutton, frgGroup, false);
        rbTemp.setText(tab);
        rbTemp.setId(id);
        frgGroup.addView(rbTemp);
    }

    private void showPurchaseDialog(int position) {
        ProductTile tile = doorAdapter.getItem(position);
        // A tile with no download URL needs its detail from the server before a purchase dialog
        // can be shown; otherwise the file itself is opened.
        if (StringTools.isEmpty(tile.getDownloadFileUrl())) {
            getProductTileDetail("" + tile.getId());
        } else {
            openFileByUrl(tile);
        }

    }

    private void getProductTileDetail(String productId) {
        if (detailPresenter == null) {
            detailPresenter = new ProductTileDetailPresenterImpl(this);
            detailPresenter.attachView(this);
        }
        detailPresenter.getTileDetail(productId);
    }

    @Override
    public void showProductTileDetail(ProductTileDetail detail) {
        // A null detail and a detail whose productId matches no tile in the grid both end with the
        // same toast and no dialog.
        if (detail == null) {
            ToastHelper.show("获取产品信息失败");
            return;
        }
        ProductTile tile = doorAdapter.getProductById(detail.getProductId());
        if (tile == null) {
            ToastHelper.show("获取产品信息失败");
            return;
        }
        // Product type 1 gets the detail dialog; every other type gets the price dialog.
        if (tile.getProductType() == 1) {
            PurchaseDetailDialog.showDetail(getActivity(), detail);
        } else {
            PurchasePriceDialog.showDetail(getActivity(), detail);
        }
    }

    @Override
    public void onDestroyView() {
        // Presenters are detached before super.onDestroyView and then nulled, so initData and
        // getProductTileDetail build new ones when the view is made again.
        if (tilesPresenter != null) {
            tilesPresenter.detachView();
            tilesPresenter = null;
        }
        if (detailPresenter != null) {
            detailPresenter.detachView();
            detailPresenter = null;
        }
        super.onDestroyView();
    }

    /**
     * permission
     */

    public final int PERMISSION_STORAGE_CODE = 10001;
    public final String PERMISSION_STORAGE_MSG = "本应用请求读取您的本地文件";
    /**
     * Both storage permissions must be held before openFileByUrl goes ahead; the request code
     * above ties each request to its callbacks.
     */
    public String[] STORAGE_PERMS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};


    private void openFileByUrl(ProductTile tile) {
        // Without both permissions the file is not opened, and only a permission request is made.
        if (EasyPermissions.hasPermissions(getActivity(), STORAGE_PERMS)) {
            // The download URL is the key for a stored local path. The file opens only if that
            // path is set and the file still exists.
            String filePath = LvdaAplication.getFileKeyVaule(tile.getDownloadFileUrl());
            if (!StringUtils.isEmpty(filePath) && new File(filePath).exists()) {
                getActivity().startActivity(OpenFileHepler.openFile(getActivity(), filePath));
            } else {
                // A stale or missing entry is removed before the download dialog is shown; the
                // dialog gets the tile name and URL under NAME_KEY and URL_KEY.
                LvdaAplication.removeFileKeyVaule(tile.getDownloadFileUrl());
                Bundle bundle = new Bundle();
                bundle.putString("NAME_KEY", tile.getName());
                bundle.putString("URL_KEY", tile.getDownloadFileUrl());
                DownloadDialog downloadDialog = new DownloadDialog(getActivity(), bundle);
                downloadDialog.show();
            }
        } else {
            EasyPermissions.requestPermissions(this, PERMISSION_STORAGE_MSG, PERMISSION_STORAGE_CODE, STORAGE_PERMS);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial leads to the system settings dialog; a plain denial does
        // nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result on to EasyPermissions is what calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
