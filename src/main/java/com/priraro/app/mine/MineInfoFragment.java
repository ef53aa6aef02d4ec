/*
 * Edits the user's profile: it fills nickname, real name, position and avatar from the fragment
 * arguments, lets the user pick a new avatar from the gallery or the camera, and saves when the
 * button is pressed. Saving takes one of two paths. With a newly picked image, the file is
 * uploaded first and showUploadFileUrl then sends the profile update with the returned URL;
 * without one, the update is sent at once with a null avatar. Gallery and camera each check their
 * permission first and are retried after a grant, either through EasyPermissions or through the
 * settings screen's result. Presenters are created on first use and detached in onDestroy.
 */
package com.priraro.app.mine;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priraro.app.R;
import com.priraro.app.base.BaseMvpFragment;
import com.priraro.app.base.loader.LoaderManager;
import com.priraro.app.common.upload.UploadFileContract;
import com.priraro.app.common.upload.UploadFilePresenterImpl;
import com.priraro.app.mine.api.ModifyUserInfoContract;
import com.priraro.app.mine.api.impl.ModifyInfoPresenterImpl;
import com.priraro.app.user.bean.UserInfo;
import com.priraro.app.utils.MediaStoreCompat;
import com.priraro.app.utils.StringUtils;
import com.priraro.app.utils.Uri2Path;
import com.priraro.app.view.CircleImageView;
import com.priraro.app.view.DialogHelp;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

import androidx.appcompat.app.AlertDialog;
import com.zhihu.matisse.engine.impl.GlideEngine;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.zhihu.matisse.MimeType;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.SelectionCreator;

/**
 * 完善资料fragment
 */

public class MineInfoFragment extends BaseMvpFragment implements ModifyUserInfoContract.View,
        EasyPermissions.PermissionCallbacks, UploadFileContract.View {
    /**
     * Rationale shown by EasyPermissions when asking for camera access; it is shown again in the
     * app-settings dialog if the permission was permanently denied.
     */
    public final String PERMISSION_CAMERA_MSG = "示例应用请求打开相机，需要授予摄像头权限";
    public final String PERMISSION_STORAGE_MSG = "示例应用请求读取您的相册，需要授予读写文件权限";
    public final int PERMISSION_STORAGE_CODE = 10001;
    public final int PERMISSION_CAMERA_CODE = 10002;
    public String[] CAMERA_PERMS = { Manifest.permission.CAMERA };
    public String[] STORAGE_PERMS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Indexes of the items in the choose_picture dialog. ACTION_TYPE_PHOTO is also the camera's
     * request code, which onActivityResult checks.
     */
    public static final int ACTION_TYPE_ALBUM = 0;
    public static final int ACTION_TYPE_PHOTO = 1;

    /**
     * Created in initView; openCamera and the camera-result branch both dereference it, so neither
     * may run before initView.
     */
    public MediaStoreCompat mMediaStoreCompat;
    /**
     * Holds the value returned by invokeCameraCapture so the camera result can be resolved and
     * cleaned up; it stays empty until a capture starts.
     */
    public String mCapturePhotoUriHolder = "";

    public RelativeLayout mViewInfoPhoto;

    public CircleImageView mIvUserPhoto;

    public EditText mEtInfoNickname;

    public EditText mEtInfoName;

    public RelativeLayout mViewInfoCompanySize;

    public TextView mTvInfoCompanySize;

    public RelativeLayout mViewInfoCompanyDuties;

    public EditText mEdtInfoDuties;

    public TextView mTvInfoPhone;

    public TextView mTvInfoChangePhone;

    public EditText mEtInfoCompanyName;

    public RelativeLayout mViewInfoAddress;

    public TextView mTvInfoSelectAddress;

    public EditText mEtInfoInputDetailedAddress;

    public TextView mTvInfoInputLimit;

    public Button mBtnSave;
    public ModifyUserInfoContract.Presenter mModifyPresenter;
    public UserInfo mUserInfo;
    /**
     * Request code for the Matisse picker result. It must differ from ACTION_TYPE_PHOTO and both
     * permission codes, because onActivityResult dispatches on all of them.
     */
    public static final int REQUEST_CODE_CHOOSE = 100;
    public static final int MAX = 3;

    public UploadFilePresenterImpl uploadFilePresenter;
    /**
     * Local path of a newly chosen avatar. A non-empty value makes save upload the file before the
     * profile update; the empty string means no new picture.
     */
    public String mUploadFilePath = "";

    @Override
    public int getLayoutID() {
        return R.layout.fragment_mine_info;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindEvent() {
        setViewClick(mBtnSave);
        setViewClick(mViewInfoPhoto);
        setViewClick(mViewInfoCompanyDuties);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        Bundle bundle = getArguments();

        // Arguments are optional; without them the text fields keep their layout defaults and no
        // avatar is loaded.
        if (bundle != null) {
            mEtInfoNickname.setText(bundle.getString("nickName", ""));
            mEtInfoName.setText(bundle.getString("name", ""));
            mEdtInfoDuties.setText(bundle.getString("position", ""));
            LoaderManager.getLoader().loadNet(mIvUserPhoto, bundle.getString("headerPic"), null);
        }

        // Built with a main-looper handler only after the views are bound, since this runs after
        // super.initView.
        mMediaStoreCompat = new MediaStoreCompat(getActivity(), new Handler(Looper.getMainLooper()));
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.view_info_photo:
                handleSelectPicture();
                break;
            case R.id.view_info_company_duties:
                break;
            case R.id.btn_save:
                // Example: after a gallery pick, mUploadFilePath holds the image's file path, so
                // save only uploads it and the profile update waits for showUploadFileUrl. With no
                // pick, the update is sent right away with null for headerPic.
                if (!StringUtils.isEmpty(mUploadFilePath)) {
                    //  上传头像
                    uploadFile(mUploadFilePath);
                } else {
                    //  修改信息
                    String nickName = mEtInfoNickname.getText().toString();
                    String realName = mEtInfoName.getText().toString();
                    String position = mEdtInfoDuties.getText().toString();

                    updateUserInfo(position, realName,nickName, null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选择照片
     */
    private void handleSelectPicture() {
        AlertDialog.Builder builder = DialogHelp.getDialog(getActivity());
        // The list dialog's index goes straight to goToSelectPicture, so the choose_picture array
        // must list the album first (0) and the camera second (1); any other index is ignored.
        builder.setItems(getResources().getStringArray(R.array.choose_picture), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                goToSelectPicture(which);
            }
        });
        builder.show();
    }

    private void goToSelectPicture(int which) {
        switch (which) {
            case ACTION_TYPE_ALBUM:
                openGallery();
                break;
            case ACTION_TYPE_PHOTO:
                openCamera();
                break;
            default:
                break;
        }
    }

    /**
     * If the permission is missing, the method asks for it; after the grant, EasyPermissions calls
     * this annotated method again, so the capture starts without a second tap. EasyPermissions
     * requires such methods to take no arguments.
     */
    @AfterPermissionGranted(PERMISSION_CAMERA_CODE)
    private void openCamera() {
        if (EasyPermissions.hasPermissions(getActivity(), CAMERA_PERMS)) {
            // The capture returns with request code ACTION_TYPE_PHOTO, which onActivityResult
            // handles.
            mCapturePhotoUriHolder = mMediaStoreCompat.invokeCameraCapture(getActivity(), ACTION_TYPE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this,
                    PERMISSION_CAMERA_MSG,
                    PERMISSION_CAMERA_CODE,
                    CAMERA_PERMS
            );
        }
    }

    @AfterPermissionGranted(PERMISSION_STORAGE_CODE)
    private void openGallery() {
        if (EasyPermissions.hasPermissions(getActivity(), STORAGE_PERMS)) {
            // The picker is limited to one image, and its result comes back under
            // REQUEST_CODE_CHOOSE.
            SelectionCreator selectionBuilder = Matisse.from(getActivity())
                    .choose(MimeType.ofImage());
            selectionBuilder.countable(true);
            selectionBuilder.maxSelectable(1);
            selectionBuilder.spanCount(-1);
            selectionBuilder.thumbnailScale(0.85f);
            selectionBuilder.imageEngine(new GlideEngine());
            selectionBuilder.showPreview(false);
            selectionBuilder.forResult(REQUEST_CODE_CHOOSE);
        }  else {
            EasyPermissions.requestPermissions(this,
                    PERMISSION_STORAGE_MSG,
                    PERMISSION_STORAGE_CODE,
                    STORAGE_PERMS
            );
        }
    }


    /**
     * The presenter is created and attached on first use, so repeated saves share one instance.
     * headerPic is null when no new avatar was uploaded.
     */
    private void updateUserInfo(String position, String realName, String nickName, String headerPic) {
        if (mModifyPresenter == null) {
            mModifyPresenter = new ModifyInfoPresenterImpl(this);
            mModifyPresenter.attachView(this);
        }

        mModifyPresenter.modifyUserInfo(position, realName, nickName, headerPic);
    }

    /**
     * The presenter is created and attached on first use. The local path is passed together with
     * "avatar", and the uploaded file's URL comes back through showUploadFileUrl.
     */
    private void uploadFile(String path) {
        if (uploadFilePresenter == null) {
            uploadFilePresenter = new UploadFilePresenterImpl(this);
            uploadFilePresenter.attachView(this);
        }
        uploadFilePresenter.uploadFile("avatar", path);
    }

    @Override
    public void showResult(String s) {
        // 发送应用内广播 - 修改信息
        Intent intent = new Intent("INTENT_ACTION_USER_CHANGE");
        // Receivers registered with LocalBroadcastManager for INTENT_ACTION_USER_CHANGE get this,
        // so other screens can refresh the user's data.
        intent.setPackage("com.priraro.app");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A return from the app-settings dialog arrives with the permission's request code. If the
        // user granted the permission there, the gallery or camera is opened again.
        if (requestCode == PERMISSION_STORAGE_CODE && EasyPermissions.hasPermissions(getActivity(), STORAGE_PERMS)) {
            openGallery();
        } else if (requestCode == PERMISSION_CAMERA_CODE && EasyPermissions.hasPermissions(getActivity(), CAMERA_PERMS)) {
            openCamera();
        }

        // Only the first returned URI is used. A null or empty result returns early and keeps any
        // earlier pick.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            List<Uri> images = Matisse.obtainResult(data);
            if (images == null || images.isEmpty()) {
                return;
            }


            //  显示图片并记录待上传的路径
            Uri uri = images.get(0);
            // The URI is turned into a file path because uploadFile and the save branch work with
            // paths.
            mUploadFilePath = Uri2Path.getPathFromUri(getActivity().getContentResolver(), uri);

            //  显示图片
            LoaderManager.getLoader().loadNet(mIvUserPhoto, mUploadFilePath, null);
        } else if (requestCode == ACTION_TYPE_PHOTO && resultCode == Activity.RESULT_OK) {
            //  处理拍照回来的照片
            Uri uri = mMediaStoreCompat.getCapturedPhotoUri(data, mCapturePhotoUriHolder);

            if (uri != null) {
                mMediaStoreCompat.cleanUp(mCapturePhotoUriHolder);
                mUploadFilePath = Uri2Path.getPathFromUri(getActivity().getContentResolver(), uri);

                //  显示图片
                LoaderManager.getLoader().loadNet(mIvUserPhoto, mUploadFilePath, null);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mModifyPresenter != null) {
            mModifyPresenter.detachView();
        }

        if (uploadFilePresenter != null) {
            uploadFilePresenter.detachView();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only permanent denials act here. An ordinary denial does nothing, and the next tap asks
        // again. The settings dialog reuses the permission code so onActivityResult can retry.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            if (requestCode == PERMISSION_STORAGE_CODE) {
                AppSettingsDialog.Builder settingsBuilder = new AppSettingsDialog.Builder(this);
                settingsBuilder.setRationale(PERMISSION_STORAGE_MSG);
                settingsBuilder.setRequestCode(requestCode);
                settingsBuilder.build().show();
            } else if (requestCode == PERMISSION_CAMERA_CODE) {
                AppSettingsDialog.Builder settingsBuilder = new AppSettingsDialog.Builder(this);
                settingsBuilder.setRationale(PERMISSION_CAMERA_MSG);
                settingsBuilder.setRequestCode(requestCode);
                settingsBuilder.build().show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what triggers onPermissionsGranted/Denied
        // and the @AfterPermissionGranted retries; without it, none of them run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void showUploadFileUrl(String target) {
        //  更新完头像后更新用户信息
        String nickName = mEtInfoNickname.getText().toString();
        String realName = mEtInfoName.getText().toString();
        String position = mEdtInfoDuties.getText().toString();

        updateUserInfo(position, realName, nickName, target);

        //   上传成功，显示上传的图片
        LoaderManager.getLoader().loadNet(mIvUserPhoto, target, null);
    }

}
