/*
 * Lists files supplied by a presenter and opens the chosen file when its download button is
 * tapped. Loading starts only once read and write storage permissions are held; until then,
 * loadData asks for them. Because loadData carries @AfterPermissionGranted, EasyPermissions calls
 * it again after a grant, and onActivityResult calls it again after the user returns from the app
 * settings screen. Results arrive in showFiles and are passed to the base class. Only
 * refreshSuccess fills the adapter, so the list shows a single page.
 */
package com.priraro.app.worktop;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priraro.app.R;
import com.priraro.app.common.SmartPageQuickAdapterFragment;
import com.priraro.app.utils.OpenFileHepler;
import com.priraro.app.worktop.adapter.FileDocItemAdapter;
import com.priraro.app.worktop.api.FileDocContract;
import com.priraro.app.worktop.api.impl.FileDocPresenterImpl;
import com.priraro.app.worktop.api.pojo.FileDocItem;
import com.priraro.app.worktop.api.pojo.FileDocItems;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class FileDocItemsFragment extends SmartPageQuickAdapterFragment<FileDocItems>
        implements FileDocContract.View, BaseQuickAdapter.OnItemChildClickListener,
        EasyPermissions.PermissionCallbacks {

    public FileDocContract.Presenter mPresenter;

    /**
     * Created lazily by getAdapter; bindEvent and the click handler both depend on it being
     * non-null.
     */
    public FileDocItemAdapter docItemAdapter;

    public FileDocItemsFragment(){

    }

    @Override
    public void beforeInit() {
        super.beforeInit();

    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        docItemAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void showFiles(FileDocItems datas) {
        showDatas(datas);
    }

    /**
     * Left empty, so no rows are ever appended; only a refresh changes the list.
     */
    @Override
    public void loadMoreSuccess() {

    }

    @Override
    public void refreshSuccess() {
        docItemAdapter.setNewData(datas.getPageData());
    }

    @Override
    public void loadDataFromServer() {
        // Every load goes through the permission check in loadData.
        loadData();
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        if(docItemAdapter==null){
            docItemAdapter = new FileDocItemAdapter();
        }
        return docItemAdapter;
    }

    @Override
    public void onQuickItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FileDocItem fileDocItem = docItemAdapter.getItem(position);
        switch (view.getId()){
            case R.id.tvDownload:
                download(fileDocItem);
                break;
            default:
                break;
        }
    }


    public final int PERMISSION_STORAGE_CODE = 10001;
    public final String PERMISSION_STORAGE_MSG = "示例应用请求读取您的相册，需要授予读写文件权限";
    public String[] STORAGE_PERMS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private void download(FileDocItem fileDocItem){
        // The file map must hold a String under FILE_INFO_PATH, otherwise the cast throws
        // ClassCastException.
        String filePath = (String) fileDocItem.getFile().get(GetFilesUtils.FILE_INFO_PATH);
        getActivity().startActivity(OpenFileHepler.openFile(getActivity(),filePath));
    }

    /**
     * EasyPermissions calls this method again once all STORAGE_PERMS are granted for code 10001.
     */
    @AfterPermissionGranted(PERMISSION_STORAGE_CODE)
    private void loadData(){
        if(EasyPermissions.hasPermissions(getActivity(),STORAGE_PERMS)){
            // Creates the presenter once, so later reloads reuse the same instance.
            if(mPresenter==null){
                mPresenter = new FileDocPresenterImpl(this);
                mPresenter.attachView(this);
            }
            // Results come back through showFiles.
            mPresenter.getFiles();
        }else{
            //第二个参数是被拒绝后再次申请该权限的解释
            EasyPermissions.requestPermissions(this, PERMISSION_STORAGE_MSG,
                    PERMISSION_STORAGE_CODE, STORAGE_PERMS);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Only this fragment's request code opens the settings dialog.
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
        // Needed so that EasyPermissions can call loadData through its annotation and route a
        // denial to onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This code is the one given to the settings dialog, and loading is retried only if the
        // user granted access there.
        if (requestCode == PERMISSION_STORAGE_CODE) {
            if(EasyPermissions.hasPermissions(getActivity(),STORAGE_PERMS)){
                loadData();
            }
        }
    }
}
