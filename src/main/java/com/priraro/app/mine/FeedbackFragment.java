/*
 * Collects a feedback text, a company number, a user name and at most one picture, then hands them
 * to a FeedbackContract presenter. The picture grid is a three-column RecyclerView. Its
 * ShelveItemsAdapter holds a FeedbackImageShelves for each chosen picture, or a FeedbackAddShelves
 * cell while none is chosen, and add() rebuilds that list after every pick. Tapping the add cell
 * reaches onHandleSelect, which opens an album/camera dialog. Each branch checks runtime
 * permissions through EasyPermissions, then starts Matisse or the camera, and the picture returns
 * through onActivityResult. initData and every pick cast the adapter that initView installs, so
 * initView has to run first.
 */
package com.priraro.app.mine;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priraro.app.R;
import com.priraro.app.base.BaseMvpFragment;
import com.priraro.app.base.tree.ShelveItemsAdapter;
import com.priraro.app.base.tree.TreeItem;
import com.priraro.app.mine.api.FeedbackContract;
import com.priraro.app.mine.api.impl.FeedbackPresenterImpl;
import com.priraro.app.mine.pojo.ImageItem;
import com.priraro.app.mine.vo.FeedbackAddShelves;
import com.priraro.app.mine.vo.FeedbackImageShelves;
import com.priraro.app.utils.MediaStoreCompat;
import com.priraro.app.utils.StringUtils;
import com.priraro.app.utils.Uri2Path;
import com.priraro.app.view.DialogHelp;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

import androidx.appcompat.app.AlertDialog;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.MimeType;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.Matisse;
import unnamed.ToastHelper;

/**
 * 意见反馈
 */
public class FeedbackFragment extends BaseMvpFragment implements FeedbackAddShelves.SelectCallback, EasyPermissions.PermissionCallbacks, FeedbackContract.View {


    //请求识别码
    public static final int REQUEST_CODE_CHOOSE = 100;

    //最大图片选择次数，根据需求自行修改
    public static final int MAX = 1;

    /**
     * Rationale texts: EasyPermissions shows them before asking, and the AppSettingsDialog shows
     * them again when a permission was permanently denied.
     */
    public final String PERMISSION_CAMERA_MSG = "星帆请求打开相机，需要授予摄像头权限";
    public final String PERMISSION_STORAGE_MSG = "星帆请求读取您的相册，需要授予读写文件权限";

    /**
     * Filled by FeedbackFragment_ViewBinding from the inflated layout and set back to null by its
     * unbind.
     */
    public EditText mEtUserName;
    public TextView mTvCompanyNumber;
    public EditText mEtCompanyNumber;
    public RecyclerView mRvImage;
    public EditText mTvInfoInputDetailedAddress;
    public Button mBtnSubmit;

    /**
     * Request codes for EasyPermissions and AppSettingsDialog. They come back in onActivityResult
     * when the user returns from the system settings screen, so they must differ from
     * REQUEST_CODE_CHOOSE (100) and ACTION_TYPE_PHOTO (1).
     */
    public final int PERMISSION_STORAGE_CODE = 10001;
    public final int PERMISSION_CAMERA_CODE = 10002;
    /**
     * Camera needs one permission; the gallery path requires both the read and the write storage
     * permission to be held.
     */
    public String[] CAMERA_PERMS = { Manifest.permission.CAMERA };
    public String[] STORAGE_PERMS = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };

    /**
     * 获取相机拍照之后获取的图片uri的holder
     */
    public String mCapturePhotoUriHolder = "";

    //拍照动作
    public static final int ACTION_TYPE_PHOTO = 1;

    //相册动作
    public static final int ACTION_TYPE_ALBUM = 0;

    /**
     * Created in initView with a main-looper Handler. It starts the camera capture and later
     * resolves and cleans up the captured photo, using the string kept in mCapturePhotoUriHolder.
     */
    public MediaStoreCompat mMediaStoreCompat;

    /**
     * Created lazily on the first submit and detached in onDestroyView.
     */
    public FeedbackContract.Presenter feedbackPresenter;

    /**
     * Keeps the FeedbackImageShelves already in the grid, appends one per new ImageItem, and adds
     * a FeedbackAddShelves cell only when the result is still empty. An old add cell fails the
     * instanceof filter, so it is never duplicated. Example: empty grid plus one new picture gives
     * [image], so with MAX = 1 the add cell disappears. Empty grid plus no data gives [add].
     */
    private List<TreeItem> add(List<ImageItem> data) {
        List<TreeItem> treeItems = ((ShelveItemsAdapter)mRvImage.getAdapter()).getData();
        List<TreeItem> tmp = new ArrayList<>();
        for ( TreeItem treeItem : treeItems){
            if (treeItem instanceof FeedbackImageShelves) {
                tmp.add(treeItem); //已有的保留
            }
        }
        for (ImageItem imageItem : data) {
            FeedbackImageShelves imageShelves = new FeedbackImageShelves();
            imageShelves.setData(imageItem);
            tmp.add(imageShelves);
        }
        if (tmp.size() < 1) {
            FeedbackAddShelves add = new FeedbackAddShelves();
            add.setSelectCallback(this);
            add.setData(new ImageItem());
            tmp.add(add);
        }
        return tmp;
    }


    @Override
    public void initView(View view) {
        // The Handler is bound to the main looper so MediaStoreCompat can post work back to the UI
        // thread.
        mMediaStoreCompat = new MediaStoreCompat(getActivity(), new Handler(Looper.getMainLooper()));
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        mRvImage.setLayoutManager(manager);
        ShelveItemsAdapter adapter = new ShelveItemsAdapter();
        mRvImage.setAdapter(adapter);

    }

    @Override
    public void initData() {
        // An empty list makes add() return only the add cell, which is the grid's starting state.
        List<ImageItem> data = new ArrayList<>();
        ((ShelveItemsAdapter)mRvImage.getAdapter()).addItems(add(data));
    }

    @Override
    public void bindEvent() {
        // Only the submit button goes through processClick; taps on the add cell arrive through
        // FeedbackAddShelves.SelectCallback instead.
        setViewClick(mBtnSubmit);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_feedback;
    }

    @Override
    public void processClick(View v) {
        // The picture path comes from the first adapter item only. It is an empty string when that
        // item is the add cell or the grid is empty. The detailed-address field is sent as the
        // issue text.
        if (v.getId() == R.id.btn_submit) {
            ShelveItemsAdapter adapter = (ShelveItemsAdapter)mRvImage.getAdapter();
            int num = adapter.getItemCount();
            if(num > 0) {
                TreeItem firstItem = (TreeItem) adapter.getData().get(0);
                if(firstItem instanceof FeedbackImageShelves) {
                    FeedbackImageShelves imageShelves = (FeedbackImageShelves)adapter.getData().get(0);
                    String detailedAddress = mTvInfoInputDetailedAddress.getText().toString();
                    String companyNumber = mEtCompanyNumber.getText().toString();
                    String userName = mEtUserName.getText().toString();
                    submitFeedback(detailedAddress, companyNumber, imageShelves.getData().getPath(), userName);
                }else if(firstItem instanceof FeedbackAddShelves) {
                    submitFeedback(mTvInfoInputDetailedAddress.getText().toString(), mEtCompanyNumber.getText().toString(), "", mEtUserName.getText().toString());
                }
            }else {
                submitFeedback(mTvInfoInputDetailedAddress.getText().toString(), mEtCompanyNumber.getText().toString(), "", mEtUserName.getText().toString());
            }
        }
    }

    /**
     * Creates and attaches the presenter on first use and reuses it afterwards; the outcome comes
     * back through showResult.
     */
    private void submitFeedback(String issueText, String company, String imagePath, String userName) {
        if (feedbackPresenter == null) {
            feedbackPresenter = new FeedbackPresenterImpl(this);
            feedbackPresenter.attachView(this);
        }
        feedbackPresenter.feedback(issueText, company, imagePath, userName);
    }

    @Override
    public void onHandleSelect() {
        // The item count includes the add cell, hence the minus one. Example: a grid holding only
        // the add cell has count 1, so againCount = 1 - 0 = 1 picture.
        int selectedCount = ((ShelveItemsAdapter)mRvImage.getAdapter()).getItemCount();
        int againCount = MAX - (selectedCount - 1);
        handleSelectPicture(againCount);
    }

    /**
     * 展示选择dialog
     *
     * @param maxCount 当前还剩余可选的图片数
     */
    private void handleSelectPicture(final int maxCount) {
        AlertDialog.Builder chooseDialog = DialogHelp.getDialog(getActivity());
        // The tapped row index `which` is matched against ACTION_TYPE_ALBUM (0) and
        // ACTION_TYPE_PHOTO (1), so the order of R.array.choose_picture must follow those values.
        chooseDialog.setItems(this.getResources().getStringArray(R.array.choose_picture), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                goToSelectPicture(which, maxCount);
            }
        });
        chooseDialog.show();
    }

    private void goToSelectPicture(int selected, int maxCount) {
        // Any index other than 0 or 1 does nothing.
        switch (selected) {
            case ACTION_TYPE_ALBUM:
                //相册
                openGallery(maxCount);
                break;
            case ACTION_TYPE_PHOTO:
                //拍照
                openCamera();
                break;
        }
    }

    @AfterPermissionGranted(PERMISSION_CAMERA_CODE)
    private void openCamera() {
        if (EasyPermissions.hasPermissions(getActivity(), CAMERA_PERMS)) {
            showCameraAction();
        } else {
            EasyPermissions.requestPermissions(this,
                    PERMISSION_CAMERA_MSG,
                    PERMISSION_CAMERA_CODE,
                    CAMERA_PERMS);
        }
    }

    private void openGallery(int againCount) {
        if (EasyPermissions.hasPermissions(getActivity(), STORAGE_PERMS)) {
            SelectionCreator pictureSelectionBuilder = Matisse.from(getActivity()).choose(MimeType.ofAll());
            pictureSelectionBuilder.countable(true);
            pictureSelectionBuilder.maxSelectable(againCount);
            pictureSelectionBuilder.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            pictureSelectionBuilder.thumbnailScale(0.85f);
            pictureSelectionBuilder.imageEngine(new GlideEngine());
            pictureSelectionBuilder.showPreview(false);
            pictureSelectionBuilder.forResult(REQUEST_CODE_CHOOSE);
        } else {
            EasyPermissions.requestPermissions(this,
                    PERMISSION_STORAGE_MSG,
                    PERMISSION_STORAGE_CODE,
                    STORAGE_PERMS);
        }
    }

    /**
     * The returned holder string must survive until the result arrives, because
     * getCapturedPhotoUri and cleanUp both take it. The capture uses ACTION_TYPE_PHOTO (1) as its
     * request code.
     */
    public void showCameraAction() {
        //隐式打开拍照，请求码为1
        mCapturePhotoUriHolder = mMediaStoreCompat.invokeCameraCapture(getActivity(), ACTION_TYPE_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The first two branches handle the return from the AppSettingsDialog opened in
        // onPermissionsDenied. They resume only if the permission is now held; otherwise nothing
        // happens.
        if (requestCode == PERMISSION_STORAGE_CODE && EasyPermissions.hasPermissions(getActivity(), STORAGE_PERMS)) {
            //有权限,去选图
            int selectedCount = ((ShelveItemsAdapter)mRvImage.getAdapter()).getItemCount();
            // Same remaining-count formula as onHandleSelect.
            int againCount = MAX - (selectedCount - 1);
            openGallery(againCount);
        } else if (requestCode == PERMISSION_CAMERA_CODE && EasyPermissions.hasPermissions(getActivity(), CAMERA_PERMS)) {
            //有权限,去相机拍照
            openCamera();
        } else if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            //图片选择器
            List<Uri> mSelected = Matisse.obtainResult(data);
            // URIs that do not resolve to a file path are skipped. setNewData then replaces the
            // whole adapter list with add()'s merge of the existing images and the new ones.
            List<ImageItem> tmpImageItemList = new ArrayList<>();
            for (Uri uri : mSelected) {
                String path = Uri2Path.getPathFromUri(getActivity().getContentResolver(), uri);
                if (StringUtils.isEmpty(path)) {
                    continue;
                }
                ImageItem imageItem = new ImageItem();
                imageItem.setPath(path);
                tmpImageItemList.add(imageItem);
            }
            ((ShelveItemsAdapter)mRvImage.getAdapter()).setNewData(add(tmpImageItemList));
        } else if (requestCode == ACTION_TYPE_PHOTO && resultCode == Activity.RESULT_OK) {
            //相机拍照返回
            final Uri contentUri = mMediaStoreCompat.getCapturedPhotoUri(data, mCapturePhotoUriHolder);

            // Without a captured URI nothing is added, and cleanUp is not reached.
            if (contentUri == null) {
                return;
            }
            mMediaStoreCompat.cleanUp(mCapturePhotoUriHolder);
            String path = Uri2Path.getPathFromUri(getActivity().getContentResolver(), contentUri);
            if (StringUtils.isEmpty(path)) {
                return;
            }
            ImageItem imageItem = new ImageItem();
            imageItem.setPath(path);
            // A single-item list lets the camera result reuse add() the same way the gallery
            // result does.
            List<ImageItem> tmpImageItemList = new ArrayList<>();
            tmpImageItemList.add(imageItem);
            ((ShelveItemsAdapter)mRvImage.getAdapter()).setNewData(add(tmpImageItemList));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions dispatch to onPermissionsGranted, onPermissionsDenied
        // and the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> permissions) {
        // Only logs; the camera resumes through @AfterPermissionGranted instead.
        Logger.d("onPermissionsGranted");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> permissions) {
        // Reacts only when the user chose never to ask again; an ordinary denial is silent. The
        // dialog leads to app settings and carries the same request code, which onActivityResult
        // checks on return.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, permissions)) {
            if (requestCode == PERMISSION_STORAGE_CODE) {
                AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
                builder.setRationale(PERMISSION_STORAGE_MSG);
                builder.setRequestCode(requestCode);
                builder.build().show();
            } else if (requestCode == PERMISSION_CAMERA_CODE) {
                AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
                builder.setRationale(PERMISSION_CAMERA_MSG);
                builder.setRequestCode(requestCode);
                builder.build().show();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter exists only if a submit happened.
        if (feedbackPresenter != null) {
            feedbackPresenter.detachView();
        }
    }

    @Override
    public void showResult(String message) {
        // Whatever the message, the toast is followed by closing the host activity.
        ToastHelper.show(message);
        getActivity().finish();
    }

}
