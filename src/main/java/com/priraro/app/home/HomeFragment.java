/*
 * Home tab: a pull-to-refresh list of shelf items filled by a home-index presenter, a search
 * entry, and handling of product taps posted on the event bus. The first lazy init and every pull
 * call getHomeIndex. Its result or error comes back through showHomeIndex or showError, and either
 * one ends the refresh spinner. For a product event, a missing download URL leads to a detail
 * fetch and a purchase dialog. Otherwise, once storage permission is held, the event opens the
 * downloaded file or shows a download dialog.
 */
package com.priraro.app.home;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priraro.app.LvdaAplication;
import com.priraro.app.R;
import com.priraro.app.SimplePage;
import com.priraro.app.UIHelper;
import com.priraro.app.base.AndroidXLazyBaseFragment;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.base.tree.ShelveItemsAdapter;
import com.priraro.app.home.api.HomeIndexContract;
import com.priraro.app.home.api.dto.HomeIndexDTO;
import com.priraro.app.home.api.impl.HomeIndexPresenterImpl;
import com.priraro.app.home.pojo.ProductDetailEvent;
import com.priraro.app.utils.OpenFileHepler;
import com.priraro.app.utils.StringTools;
import com.priraro.app.utils.StringUtils;
import com.priraro.app.view.dialog.DownloadDialog;
import com.priraro.app.wares.ProductTile;
import com.priraro.app.wares.api.ProductTileDetailContract;
import com.priraro.app.wares.api.dto.ProductTileDetail;
import com.priraro.app.wares.api.impl.ProductTileDetailPresenterImpl;
import com.priraro.app.wares.dialog.PurchaseDetailDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.rong.eventbus.EventBus;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

import pub.devrel.easypermissions.EasyPermissions;
import unnamed.ToastHelper;

/**
 * 首页
 */

public class HomeFragment extends AndroidXLazyBaseFragment
    implements HomeIndexContract.View, OnRefreshListener, ProductTileDetailContract.View, EasyPermissions.PermissionCallbacks {


  public SmartRefreshLayout refreshLayout;
  public LinearLayout llSearch;
  public RecyclerView rvList;
  public ShelveItemsAdapter adapter;

  public HomeIndexContract.Presenter indexPresenter;

  public ProductTileDetailPresenterImpl detailPresenter;

  /**
   * Request code passed to EasyPermissions; results for it come back through onPermissionsGranted
   * or onPermissionsDenied.
   */
  public final int PERMISSION_STORAGE_CODE = 10001;
  public final String PERMISSION_STORAGE_MSG = "示例应用请求读取您的本地文件";
  public String[] STORAGE_PERMS = {
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE
  };

  @Override
  public void lazyInit() {
    getHomeIndex();
  }

  /**
   * 重新刷新
   */
  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    getHomeIndex();
  }

  private void getHomeIndex() {
    // The presenter is built and attached on the first call and reused by later refreshes, so one
    // instance serves the fragment.
    if (indexPresenter == null) {
      indexPresenter = new HomeIndexPresenterImpl(this);
      indexPresenter.attachView(this);
    }
    indexPresenter.getHomeIndex();
  }

  @Override
  public void showError(ErrorMsg error) {
    // Passing false marks the refresh as failed so the header stops spinning; the list keeps the
    // items it already has.
    refreshLayout.finishRefresh(false);
    ToastHelper.show(error.getErrorMessage());
  }

  @Override
  public void showHomeIndex(HomeIndexDTO data) {
    // The parsed items become the list's content, and only after that is the refresh closed as
    // successful.
    adapter.setNewData(data.parseItem());
    refreshLayout.finishRefresh(true);
  }

  @Override
  public void onPermissionsGranted(int requestCode, List<String> perms) {
  }

  @Override
  public void onPermissionsDenied(int requestCode, List<String> perms) {
    // The app settings screen is offered only when the user chose never to be asked again; an
    // ordinary denial does nothing more.
    if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
      new AppSettingsDialog.Builder(this).build().show();
    }
  }

  @Override
  public void initView(View mRoot) {
    super.initView(mRoot);
    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
    rvList.setLayoutManager(manager);
    adapter = new ShelveItemsAdapter();
    rvList.setAdapter(adapter);
    refreshLayout.setOnRefreshListener(this);
    // Only pull-down refresh is enabled; the list has no paging.
    refreshLayout.setEnableLoadMore(false);
  }

  @Override
  public void initData() {

  }

  @Override
  public void bindEvent() {
    setViewClick(llSearch);
  }

  @Override
  public void processClick(View v) {
    if (v.getId() == R.id.llSearch) {
      UIHelper.showSimpleBackNoTitle(getActivity(), SimplePage.SEARCH_RESULT);
    }
  }

  @Override
  public int getLayoutID() {
    return R.layout.fragment_home;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Registering here and unregistering in onDestroyView ties event delivery to the life of the
    // view, so events are not handled while the view is gone.
    EventBus.getDefault().register(this);
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    EventBus.getDefault().unregister(this);
    super.onDestroyView();
  }

  /**
   * 首页产品点击事件：无下载地址时获取产品详情，否则打开文件
   */
  public void onEventMainThread(ProductDetailEvent productDetailEvent) {
    ProductTile productTile = productDetailEvent.getProductTile();
    // With no download URL, the product id goes to the detail presenter, and the result arrives in
    // showProductTileDetail.
    if (StringTools.isEmpty(productTile.getDownloadFileUrl())) {
      getProductTileDetail(String.valueOf(productTile.getId()));
    } else {
      openFileByUrl(productTile);
    }
  }

  /**
   * 打开本地文件，不存在时弹出下载对话框
   */
  private void openFileByUrl(ProductTile productTile) {
    if (EasyPermissions.hasPermissions(getActivity(), STORAGE_PERMS)) {
      // getFileKeyVaule looks up a saved local path for this download URL. A file is opened only
      // when that path is non-empty and the file still exists.
      String localPath = LvdaAplication.getFileKeyVaule(productTile.getDownloadFileUrl());
      //如果已经下载了，并且存在本地文件
      if (!StringUtils.isEmpty(localPath) && new File(localPath).exists()) {
        getActivity().startActivity(OpenFileHepler.openFile(getActivity(), localPath));
      } else {
        // A stale entry whose file is missing is removed before a fresh download is offered. The
        // dialog gets the product name and URL under NAME_KEY and URL_KEY.
        LvdaAplication.removeFileKeyVaule(productTile.getDownloadFileUrl());
        Bundle bundle = new Bundle();
        bundle.putString("NAME_KEY", productTile.getName());
        bundle.putString("URL_KEY", productTile.getDownloadFileUrl());
        DownloadDialog downloadDialog = new DownloadDialog(getActivity(), bundle);
        downloadDialog.show();
      }
    } else {
      // Shows the rationale text and asks for both storage permissions; the answer returns through
      // onRequestPermissionsResult below.
      EasyPermissions.requestPermissions(this, PERMISSION_STORAGE_MSG,
          PERMISSION_STORAGE_CODE, STORAGE_PERMS);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwarding lets EasyPermissions sort granted from denied permissions and call the two
    // callbacks above on this fragment.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  private void getProductTileDetail(String productId) {
    if (detailPresenter == null) {
      detailPresenter = new ProductTileDetailPresenterImpl(this);
      detailPresenter.attachView(this);
    }
    detailPresenter.getTileDetail(productId);
  }

  @Override
  public void showProductTileDetail(ProductTileDetail productTileDetail) {
    // A null detail is treated as a failed lookup, so only a toast is shown.
    if (productTileDetail == null) {
      ToastHelper.show("获取产品信息失败");
      return;
    }
    PurchaseDetailDialog.showDetail(getActivity(), productTileDetail);
  }
}
