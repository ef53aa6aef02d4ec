/*
 * Shows a paged list of documents of one type, chosen by the "docType" argument, and opens or
 * downloads a document when its download button is tapped. loadDataFromServer creates the
 * presenter on first use and asks it for 20 items from the inherited start index. The presenter
 * hands the result to showResultItems, which passes it to the base class through showDatas.
 * refreshSuccess and loadMoreSuccess then copy the page data from the inherited datas field into
 * the adapter. Storage permission is checked on each tap; the EasyPermissions callbacks only
 * handle the denied case.
 */
package com.priraro.app.worktop;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priraro.app.LvdaAplication;
import com.priraro.app.R;
import com.priraro.app.common.SmartPageQuickAdapterFragment;
import com.priraro.app.utils.OpenFileHepler;
import com.priraro.app.utils.StringUtils;
import com.priraro.app.view.dialog.DownloadDialog;
import com.priraro.app.worktop.adapter.DocItemAdapter;
import com.priraro.app.worktop.api.WorkBoxItemsContract;
import com.priraro.app.worktop.api.impl.WorkBoxItemsPresenterImpl;
import com.priraro.app.worktop.api.pojo.DocItem;
import com.priraro.app.worktop.api.pojo.DocItems;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The DocItems type argument is the page result type that the base class stores in datas.
 */
public class DocItemsFragment extends SmartPageQuickAdapterFragment<DocItems>
        implements WorkBoxItemsContract.View, BaseQuickAdapter.OnItemChildClickListener, EasyPermissions.PermissionCallbacks {

    public WorkBoxItemsContract.Presenter mPresenter;

    public DocItemAdapter docItemAdapter;
    /**
     * Stays DOC_WRITE when the fragment has no arguments or the bundle has no "docType" entry.
     */
    public int docType = DOC_WRITE;


    public DocItemsFragment(){

    }

    @Override
    public void beforeInit() {
        super.beforeInit();
        // Arguments are read here so that docType is set before the first call to
        // loadDataFromServer uses it.
        Bundle bundle = getArguments();
        if(bundle!=null){
            docType = bundle.getInt("docType",DOC_WRITE);
        }
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // Needs getAdapter to have created docItemAdapter already; if it is still null, this line
        // throws.
        docItemAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void showResultItems(DocItems datas) {
        showDatas(datas);
    }

    @Override
    public void loadMoreSuccess() {
        // Appends rows from the latest result, so earlier pages stay in the list.
        docItemAdapter.addData(datas.getPageData());
    }

    @Override
    public void refreshSuccess() {
        // Replaces every row, so a refresh drops any pages loaded earlier.
        docItemAdapter.setNewData(datas.getPageData());
    }

    @Override
    public void loadDataFromServer() {
        // Creates the presenter once and then reuses it for every refresh and load-more call.
        if(mPresenter==null){
            mPresenter = new WorkBoxItemsPresenterImpl(this);
            mPresenter.attachView(this);
        }
        // Requests a page of 20 items; for example, a start index of 40 asks for items 40 to 59.
        mPresenter.getWorkBoxItems(docType,
                getStartIndex(), 20);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        if(docItemAdapter==null){
            docItemAdapter = new DocItemAdapter();
        }
        return docItemAdapter;
    }

    @Override
    public void onQuickItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position refers to the adapter's own data list, so it matches the tapped row.
        DocItem docItem = docItemAdapter.getItem(position);
        switch (view.getId()){
            case R.id.tvDownload:
                download(docItem);
                break;
            default:
                break;
        }
    }


    /**
     * Ties the permission request to the requestCode check in onPermissionsDenied.
     */
    public final int PERMISSION_STORAGE_CODE = 10001;
    public final String PERMISSION_STORAGE_MSG = "示例应用请求读取您的相册，需要授予读写文件权限";
    public String[] STORAGE_PERMS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private void download(DocItem docItem){
        if(EasyPermissions.hasPermissions(getActivity(),STORAGE_PERMS)){

            // The local copy is looked up by download URL, so the same URL always maps to one
            // cached path.
            String filePath = LvdaAplication.getFileKeyVaule(docItem.getDownloadUrl());
            // An empty path or a file deleted from storage both lead to a fresh download.
            if(!StringUtils.isEmpty(filePath) && new File(filePath).exists()){
                getActivity().startActivity(OpenFileHepler.openFile(getActivity(),filePath));
            }else{
                // Removes the stale URL-to-path entry before the dialog downloads the file again.
                LvdaAplication.removeFileKeyVaule(docItem.getDownloadUrl());
                Bundle bundle = new Bundle();
                bundle.putString("NAME_KEY",docItem.getDocumentName());
                bundle.putString("URL_KEY",docItem.getDownloadUrl());
                DownloadDialog downloadDialog = new DownloadDialog(getActivity(),bundle);
                downloadDialog.show();
            }

        }else{
            //第二个参数是被拒绝后再次申请该权限的解释
            EasyPermissions.requestPermissions(this, PERMISSION_STORAGE_MSG,
                    PERMISSION_STORAGE_CODE, STORAGE_PERMS);
        }
    }

    /**
     * Nothing is retried here, so after granting access the user has to tap download again.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // The settings dialog uses the same request code, so its result comes back tagged with
            // 10001.
            if(requestCode == PERMISSION_STORAGE_CODE){
                AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
                builder.setRationale(PERMISSION_STORAGE_MSG);
                builder.setRequestCode(requestCode);
                builder.build().show();
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what causes onPermissionsGranted or onPermissionsDenied
        // to be called.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
