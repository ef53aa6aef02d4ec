/*
 * Builds the contract document tile page on BaseTilesFragment: initData asks the tiles presenter
 * for contract document tiles and also starts the advert load, and showTiles hands the list to
 * updateItems. A tapped tile is handled by type. Types 1 and 2 get a URL built from their product
 * class id and are opened through TileHelper. Any other tile either shows a detail dialog when it
 * has no download URL, or opens its file. Opening a file needs storage permission through
 * EasyPermissions, and the local path is looked up by download URL through LvdaAplication.
 */
package com.priraro.app.wares;

import android.Manifest;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.priraro.app.LvdaAplication;
import com.priraro.app.base.tile.LeSchemUrls;
import com.priraro.app.base.tile.TileHelper;
import com.priraro.app.utils.OpenFileHepler;
import com.priraro.app.utils.StringTools;
import com.priraro.app.utils.StringUtils;
import com.priraro.app.view.dialog.DownloadDialog;
import com.priraro.app.wares.api.ProductTileDetailContract;
import com.priraro.app.wares.api.ProductTilesContract;
import com.priraro.app.wares.api.dto.ProductTileDetail;
import com.priraro.app.wares.api.impl.ProductTileDetailPresenterImpl;
import com.priraro.app.wares.api.impl.ProductTilesPresenterImpl;
import com.priraro.app.wares.dialog.PurchaseDetailDialog;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ContractTilesFragment extends BaseTilesFragment implements ProductTilesContract.View,
        ProductTileDetailContract.View,
        EasyPermissions.PermissionCallbacks {

    /**
     * Created in initData, used for the tile list, and detached in onDestroyView.
     */
    public ProductTilesPresenterImpl presenter; //of Tiles
    /**
     * Created only when a tile without a download URL is tapped.
     */
    public ProductTileDetailPresenterImpl detailPresenter; //of Tile detail

    //These to request permission
    public final int PERMISSION_STORAGE_CODE = 10001;
    /**
     * Shown by EasyPermissions as the reason for the request; the code 10001 ties the request to
     * its result.
     */
    public final String PERMISSION_STORAGE_MSG = "律答请求读取您的本地文件";
    /**
     * Read and write are asked for together, and hasPermissions passes only when every entry is
     * granted.
     */
    public String[] STORAGE_PERMS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public void initData() {

        if (presenter == null) {
            presenter = new ProductTilesPresenterImpl(this);
            presenter.attachView(this);
        }
        // Tile results come back through showTiles; the advert load is started right after.
        presenter.getContractDocTiles();

        //load AD
        getAdvert();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (null != presenter) {
            presenter.detachView();
            presenter = null;
        }
        if (null != detailPresenter) {
            detailPresenter.detachView();
            detailPresenter = null;
        }
    }

    @Override
    public int getPageType() {
        return 3;
    }

    /** 打开页面 */
    @Override
    public void openItem(ProductTile item) {
        // Types 1 and 2 differ only in which LeSchemUrls builder makes the URL.
        if (item.getType() == 1) {
            // The built URL is written onto the tile itself, because doJump reads the target from
            // the tile.
            item.setUrl(LeSchemUrls.getContractDraftUrl(String.valueOf(item.getProductClassId())));
            TileHelper.doJump(getActivity(), item);
        } else if (item.getType() == 2) {
            item.setUrl(LeSchemUrls.getContractDocTemplateUrl(String.valueOf(item.getProductClassId())));
            TileHelper.doJump(getActivity(), item);
        } else {
            // Only tiles of types other than 1 and 2 reach here; an empty download URL means there
            // is no file, so the product detail is shown instead.
            if (StringTools.isEmpty(item.getDownloadFileUrl())) {
                getProductTileDetail(String.valueOf(item.getId())); //不能下载，则显示产品详情
            } else {
                openFileByUrl(item); //提供下载url，则打开文件，然后提供直接打开功能
            }
        }
    }

    @Override
    public void bindHeaderViewPic() {
    }

    /** 获取产品详情 */
    private void getProductTileDetail(String productTileId) {
        if (detailPresenter == null) {
            detailPresenter = new ProductTileDetailPresenterImpl(this);
            detailPresenter.attachView(this);
        }
        detailPresenter.getTileDetail(productTileId);
    }

    private void openFileByUrl(ProductTile item) {
        // Without both storage permissions nothing is opened or downloaded.
        if(EasyPermissions.hasPermissions(getActivity(), STORAGE_PERMS)) {
            // A download URL maps to a saved local path, so a file already fetched opens without
            // downloading again.
            String path = LvdaAplication.getFileKeyVaule(item.getDownloadFileUrl());
            // The path must be non-empty and the file must still exist; otherwise the stale entry
            // is removed and DownloadDialog fetches the file again using the NAME_KEY and URL_KEY
            // extras.
            if(!StringUtils.isEmpty(path) && new File(path).exists()) {
                getActivity().startActivity(OpenFileHepler.openFile(getActivity(), path));
            } else {
                LvdaAplication.removeFileKeyVaule(item.getDownloadFileUrl());
                Bundle bundle = new Bundle();
                bundle.putString("NAME_KEY", item.getName());
                bundle.putString("URL_KEY", item.getDownloadFileUrl());
                new DownloadDialog(getActivity(), bundle).show();
            }
        } else {
            // The open is not retried after the grant, because onPermissionsGranted takes no
            // action; the tile has to be tapped again.
            EasyPermissions.requestPermissions(this, PERMISSION_STORAGE_MSG, PERMISSION_STORAGE_CODE, STORAGE_PERMS);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only when a permission is permanently denied does this send the user to app settings; a
        // plain denial does nothing.
        if(EasyPermissions.somePermissionPermanentlyDenied(this, perms)){
            //权限已经被设置为拒绝并且启用了不再询问
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions decide which of the two callbacks above to
        // call.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void showMenuTiles(List<ProductTile> list) {
    }

    @Override
    public void showTiles(List<ProductTile> list) {
        // updateItems in the base class shows the new list.
        updateItems(list);
    }

    @Override
    public void showProductTileDetail(ProductTileDetail detail) {
        // Every detail here opens the detail dialog, whatever the product type.
        PurchaseDetailDialog.showDetail(getActivity(), detail);
    }
}
