/*
 * Collects an enterprise verification form (company name, company number, company size, region,
 * detailed address and one image) and passes it to the authentication presenter on submit. Region
 * choices are read from a local SQLite database on a background AsyncTask into three index-aligned
 * lists, which back a three-level picker. Company size uses a one-level picker over four fixed
 * ranges. The image comes from the camera through MediaStoreCompat or from a Matisse gallery
 * picker, each behind an EasyPermissions check, and its file path is kept in mUploadFilePath and
 * previewed. When the presenter reports success, a dialog opens, and dismissing it finishes the
 * host activity.
 */
package com.priraro.app.identify;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.priraro.app.LvdaAplication;
import com.priraro.app.R;
import com.priraro.app.base.BaseMvpFragment;
import com.priraro.app.base.loader.LoaderManager;
import com.priraro.app.identify.api.AuthenticationContract;
import com.priraro.app.identify.api.impl.AuthenticationPresenterImpl;
import com.priraro.app.identify.bean.CompanySizeBean;
import com.priraro.app.utils.MediaStoreCompat;
import com.priraro.app.utils.StringUtils;
import com.priraro.app.utils.TDevice;
import com.priraro.app.utils.Uri2Path;
import com.priraro.app.view.DialogHelp;
import com.priraro.app.view.address.db.AreaBean;
import com.priraro.app.view.address.db.CityBean;
import com.priraro.app.view.address.db.DBManager;
import com.priraro.app.view.address.db.ProvinceBean;
import com.priraro.app.view.dialog.SubmitSuccessDialog;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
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
 * 企业认证
 */
public class EnterpriseIdentifyFragment extends BaseMvpFragment implements AuthenticationContract.View, EasyPermissions.PermissionCallbacks {

    /**
     * Each message serves as the rationale in two places: the first permission request and the
     * app-settings dialog shown after a permanent denial.
     */
    public final String PERMISSION_CAMERA_MSG = "律答请求打开相机，需要授予摄像头权限";
    public final String PERMISSION_STORAGE_MSG = "律答请求读取您的相册，需要授予读写文件权限";

    /**
     * These codes go to EasyPermissions and to AppSettingsDialog, so they come back both through
     * onRequestPermissionsResult and through onActivityResult when the user returns from system
     * settings.
     */
    public final int PERMISSION_STORAGE_CODE = 10001;
    public final int PERMISSION_CAMERA_CODE = 10002;

    /**
     * This is the display limit for the counter; submit checks the same number.
     */
    public final int MAX_LIMIT = 100;//最多可输入100字

    /**
     * This is the gallery request code matched in onActivityResult. It has the same value as
     * MAX_LIMIT, but the two are unrelated.
     */
    public static final int REQUEST_CODE_CHOOSE = 100;
    /**
     * goToSelectPicture compares the chooser dialog's item index with these values, so the order
     * of the dialog items must match. ACTION_TYPE_PHOTO doubles as the camera request code.
     */
    public static final int ACTION_TYPE_ALBUM = 0; // 选择相册
    public static final int ACTION_TYPE_PHOTO = 1; // 相机拍照

    /**
     * These view fields are assigned by EnterpriseIdentifyFragment_ViewBinding and set back to
     * null by its unbind.
     */
    @BindView(R.id.et_company_name)
    public EditText mEtCompanyName;
    @BindView(R.id.et_company_number)
    public EditText mEtCompanyNumber;
    @BindView(R.id.tv_info_company_size)
    public TextView mTvInfoCompanySize;
    @BindView(R.id.tv_info_select_address)
    public TextView mTvInfoSelectAddress;
    @BindView(R.id.tv_info_input_detailed_address)
    public EditText mTvInfoInputDetailedAddress;
    @BindView(R.id.tv_info_input_limit)
    public TextView mTvInfoInputLimit;
    @BindView(R.id.rl_upload_number_image)
    public View mRlUploadNumberImage;
    @BindView(R.id.iv_number_photo)
    public ImageView mIvNumberPhoto;
    @BindView(R.id.btn_submit)
    public Button mBtnSubmit;

    /**
     * Created and attached in initView, and detached in onDestroyView.
     */
    public AuthenticationContract.Presenter mPresenter;
    public String[] CAMERA_PERMS = {Manifest.permission.CAMERA};
    public String[] STORAGE_PERMS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Stays null until the region loader's onPostExecute builds it. processClick uses null to mean
     * the regions have not been loaded yet.
     */
    public OptionsPickerView mPvOptions;
    /**
     * These three are set only when the user confirms the region picker. Until then they are null,
     * and they are passed to the presenter as they are.
     */
    public String mProvince;
    public String mCity;
    public String mRegion;

    /**
     * Starts empty and is replaced by the path of the last gallery or camera image that resolved
     * to a non-empty path. If no image is picked, submit sends the empty string.
     */
    public String mUploadFilePath = "";
    public MediaStoreCompat mMediaStoreCompat;
    /**
     * Holds the value returned by invokeCameraCapture. onActivityResult hands it back to
     * getCapturedPhotoUri and cleanUp, so it must survive until the camera result arrives.
     */
    public String mCapturePhotoUriHolder = "";


    @Override
    public int getLayoutID() {
        return R.layout.fragment_enterprise_identify;
    }

    @Override
    public void initView(View root) {

        // Sets the counter's starting text before any typing. After that, onTextChanged rewrites
        // it.
        mTvInfoInputLimit.setText("0/100");
        mTvInfoInputDetailedAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Runs on every edit. Typing 120 characters shows "120/100", because the field itself
            // is not capped here; the submit check rejects that length instead.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //显示已输入字数
                mTvInfoInputLimit.setText(s.length() + "/" + MAX_LIMIT);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Must exist before openCamera runs, because the camera path calls invokeCameraCapture and
        // getCapturedPhotoUri on it.
        mMediaStoreCompat = new MediaStoreCompat(getActivity(), new Handler(Looper.getMainLooper()));
        mPresenter = new AuthenticationPresenterImpl(this);
        // Attaching here pairs with detachView in onDestroyView.
        mPresenter.attachView(this);

    }

    @Override
    public void initData() {

        // Builds the region picker in the background at page start without showing it, so a later
        // tap can open it at once.
        loadCityData(false);

    }

    @Override
    public void bindEvent() {

        // Each registered view routes its taps to processClick, which dispatches on the view id.
        setViewClick(mTvInfoCompanySize);
        setViewClick(mTvInfoSelectAddress);
        setViewClick(mRlUploadNumberImage);
        setViewClick(mIvNumberPhoto);
        setViewClick(mBtnSubmit);
    }

    @Override
    public void processClick(View view) {

        switch (view.getId()) {

            case R.id.tv_info_company_size: {
                TDevice.hideSoftKeyboard(getActivity().getCurrentFocus());//隐藏键盘避免挡住dialog view
                showCompanySize();
                break;
            }
            case R.id.tv_info_select_address: {
                TDevice.hideSoftKeyboard(getActivity().getCurrentFocus());
                // If the first-time load has not finished yet, the region data is loaded again
                // with show=true, so the picker pops up when that load completes.
                if (mPvOptions != null) {
                    mPvOptions.show();
                } else {
                    //这里有一点点耗时,作一下异步处理
                    loadCityData(true);
                }
                break;
            }
            // Both the empty upload placeholder and the preview image open the same
            // camera-or-gallery chooser, so an image already chosen can be replaced.
            case R.id.iv_number_photo:
            case R.id.rl_upload_number_image: {
                //点击上传图片
                handleSelectPicture();
                break;
            }
            case R.id.btn_submit: {

                // The detailed address is the only field checked for length before submitting.
                String iputDetailedAddress = mTvInfoInputDetailedAddress.getText().toString();
                // Only the detailed address is checked here. MAX_LIMIT must match the "0/100"
                // counter text.
                if (!StringUtils.isEmpty(iputDetailedAddress) && iputDetailedAddress.length() > MAX_LIMIT) {
                    //您输入的地址过长,最多可输入100个字!
                    ToastHelper.show(R.string.str_identify_over_limit);
                    // Returning here keeps the presenter from being called with an over-long
                    // address.
                    return;
                }
                //提交信息到后台进行审核
                String companyName = mEtCompanyName.getText().toString();
                String companyNumber = mEtCompanyNumber.getText().toString();
                // The company size is whatever text the size picker last wrote into this view.
                String companySize = mTvInfoCompanySize.getText().toString();
                String selectAddress = mTvInfoSelectAddress.getText().toString();

                //注意：这里上传之前需要将城市给准备好,默认认证时需要传递这几个字段
                mPresenter.doAuthentication(mCity,
                        mProvince,
                        mRegion,
                        companyNumber,
                        companyName,
                        companySize,
                        iputDetailedAddress,//详细地址
                        mUploadFilePath);
                break;
            }
        }

    }

    /**
     * Reads the whole province, city and area hierarchy off the UI thread, then builds the
     * three-level picker on the UI thread. When show is true, the picker opens as soon as it is
     * built.
     */
    private void loadCityData(final boolean show) {

        // The raw List result carries three differently typed lists by position, because an
        // AsyncTask has a single result type.
        new AsyncTask<Boolean, Void, List>() {
            /**
             * 后台子线程中执行任务，Background 线程池
             * 处理耗时任务，在子线程中执行
             *
             * 注意：不允许直接操作UI。
             * @param params
             * @return
             */
            @Override
            public List doInBackground(Boolean... params) {

                // Invariant: options2Items.get(i) holds the cities of province i, and
                // options3Items.get(i).get(j) holds the areas of city j in province i. The
                // picker's indexes depend on this alignment.
                ArrayList<ProvinceBean> options1Items = new ArrayList<>();//一级数据filter
                ArrayList<ArrayList<CityBean>> options2Items = new ArrayList<>();//二级数据filter
                ArrayList<ArrayList<ArrayList<AreaBean>>> options3Items = new ArrayList<>();//三级数据filter

                // Province columns are read by position: 0 is the row id, then 1 to 3.
                SQLiteDatabase db = DBManager.getdb(LvdaAplication.context());
                Cursor provinceCursor = db.query("province", null, null, null, null, null, null);
                while (provinceCursor.moveToNext()) {
                    int _id = provinceCursor.getInt(0);
                    String pro_id = provinceCursor.getString(1);
                    String pro_code = provinceCursor.getString(2);
                    String pro_name = provinceCursor.getString(3);
                    ProvinceBean provinceBean = new ProvinceBean(_id, pro_id, pro_code, pro_name);
                    options1Items.add(provinceBean);
                    // The province row id (column 0) is the value matched against the city table's
                    // province_id.
                    String[] provinceArgs = {_id + ""};
                    Cursor cityCursor = db.query("city", null, "province_id=?", provinceArgs, null, null, null);
                    ArrayList<CityBean> cities = new ArrayList<>();
                    ArrayList<String> cityNames = new ArrayList<>();

                    ArrayList<ArrayList<AreaBean>> cityAreas = new ArrayList<>();
                    ArrayList<ArrayList<String>> areaNameLists = new ArrayList<>();

                    // City columns are read by position: 0 is the row id, 1 is province_id, then 2
                    // to 4.
                    while (cityCursor.moveToNext()) {
                        int cityRowId = cityCursor.getInt(0);
                        int province_id = cityCursor.getInt(1);
                        String city_id = cityCursor.getString(2);
                        String city_name = cityCursor.getString(3);
                        String city_code = cityCursor.getString(4);
                        cities.add(new CityBean(cityRowId, province_id, city_id, city_name, city_code));
                        cityNames.add(cityCursor.getString(3));
                        // The city row id is the value matched against the area table's city_id,
                        // so areas link to city rows, not to the city_id string.
                        String[] cityArgs = {cityRowId + ""};
                        Cursor areaCursor = db.query("area", null, "city_id=?", cityArgs, null, null, null);
                        ArrayList<AreaBean> areas = new ArrayList<>();
                        ArrayList<String> areaNames = new ArrayList<>();
                        while (areaCursor.moveToNext()) {
                            int areaRowId = areaCursor.getInt(0);
                            int areaCityId = areaCursor.getInt(1);
                            // Area column 2 is not read. The bean takes columns 0, 1, 3 and 4.
                            String area_name = areaCursor.getString(3);
                            String area_code = areaCursor.getString(4);
                            areas.add(new AreaBean(areaRowId, areaCityId, area_name, area_code));
                            areaNames.add(areaCursor.getString(3));
                        }
                        // Each nested cursor is closed inside its own loop, so one open cursor per
                        // city or province does not pile up.
                        areaCursor.close();
                        areaNameLists.add(areaNames);
                        cityAreas.add(areas);
                    }
                    cityCursor.close();
                    // These lists are added once per province even when they are empty, which
                    // keeps the indexes aligned with options1Items.
                    options2Items.add(cities);

                    options3Items.add(cityAreas);

                }
                provinceCursor.close();
                //这个位置是子线程，不能更新ui

                List list = new ArrayList();
                // The position order 0, 1, 2 here is the order in which onPostExecute casts the
                // results back.
                list.add(options1Items);
                list.add(options2Items);
                list.add(options3Items);

                return list;
            }

            /**
             * UI线程中执行，
             * 参数，为 doInBackground 返回，显示在屏幕上的结果
             */
            @Override
            public void onPostExecute(List result) {
                // This is the three-element list returned by doInBackground.
                super.onPostExecute(result);
                if (!isAdded()) return; // the page closed while the regions loaded

                // These unchecked casts depend on the fixed positions chosen in doInBackground.
                ArrayList<ProvinceBean> option1Items = (ArrayList<ProvinceBean>) result.get(0);
                ArrayList<ArrayList<CityBean>> option2Items = (ArrayList<ArrayList<CityBean>>) result.get(1);
                ArrayList<ArrayList<ArrayList<AreaBean>>> option3Items = (ArrayList<ArrayList<ArrayList<AreaBean>>>) result.get(2);
                OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
                    // The three indexes address the aligned lists. For example, (2, 0, 1) selects
                    // province 2, that province's first city, and that city's second area. The
                    // address text joins the three names with no separator.
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        mProvince = option1Items.get(options1).getPro_name();
                        mCity = option2Items.get(options1).get(option2).getName();
                        mRegion = option3Items.get(options1).get(option2).get(options3).getName();

                        String tx = option1Items.get(options1).getPro_name()
                                + option2Items.get(options1).get(option2).getName()
                                + option3Items.get(options1).get(option2).get(options3).getName();
                        mTvInfoSelectAddress.setText(tx);

                    }
                });
                // The picker is attached to the activity's content view, so it overlays the whole
                // page.
                ViewGroup viewGroup = (ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
                optionsPickerBuilder.setDecorView(viewGroup);
                optionsPickerBuilder.setSubmitText("确定");//确定按钮文字
                optionsPickerBuilder.setSubmitColor(getResources().getColor(R.color.main_text_gray_color));//确定按钮文字颜色
                optionsPickerBuilder.setCancelText("取消");//取消按钮文字
                optionsPickerBuilder.setCancelColor(getResources().getColor(R.color.main_text_gray_color));//取消按钮文字颜色
                optionsPickerBuilder.setTitleText("选择地区");//标题
                optionsPickerBuilder.setTitleColor(getResources().getColor(R.color.main_text_black_color));//标题文字颜色
                optionsPickerBuilder.setTitleSize(18);//标题文字大小

                optionsPickerBuilder.setContentTextSize(20);//滚轮文字大小
                optionsPickerBuilder.setSubCalSize(18);//确定按钮文字大小
                optionsPickerBuilder.setCyclic(false, false, false);//循环与否
                // The wheels start at the first province, its first city and that city's first
                // area.
                optionsPickerBuilder.setSelectOptions(0, 0, 0);//默认让他选中第一个
                optionsPickerBuilder.setOutSideCancelable(true);// 点击空白处是否能取消选择

                // Assigning mPvOptions here makes later taps on the address view call show()
                // instead of reloading.
                mPvOptions = optionsPickerBuilder.build();
                mPvOptions.setPicker(option1Items, option2Items, option3Items);//三级选择器
                // Only a load started by a tap opens the picker. The preload from initData builds
                // it silently.
                if (show) {
                    mPvOptions.show();
                }
            }
        }.execute();

    }


    /**
     * The permission branches come first, so a return from the app-settings screen with a
     * permission now granted resumes the matching action. Otherwise the gallery and camera results
     * are handled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PERMISSION_STORAGE_CODE && EasyPermissions.hasPermissions(getActivity(), STORAGE_PERMS)) {
            //resume tasks needing this permission
            openGallery();
        } else if (requestCode == PERMISSION_CAMERA_CODE && EasyPermissions.hasPermissions(getActivity(), CAMERA_PERMS)) {
            openCamera();
        } else if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {

            List<Uri> selected = Matisse.obtainResult(data);
            // A cancelled or empty pick leaves the previous image and path untouched.
            if (selected == null || selected.isEmpty()) {
                return;
            }
            // Only the first URI is used, which matches the single-item limit set in openGallery.
            mUploadFilePath = Uri2Path.getPathFromUri(getActivity().getContentResolver(), selected.get(0));
            //如果路径有效则加载显示图片，上传图片以供后续上传
            if (!StringUtils.isEmpty(mUploadFilePath)) {
                // The placeholder is swapped for the preview only when the URI resolved to a
                // non-empty path.
                mRlUploadNumberImage.setVisibility(View.GONE);
                mIvNumberPhoto.setVisibility(View.VISIBLE);
                LoaderManager.getLoader().loadNet(mIvNumberPhoto, mUploadFilePath, null);
            }
        } else if (requestCode == ACTION_TYPE_PHOTO && resultCode == Activity.RESULT_OK) {
            // The camera result is resolved through the holder saved when the capture started. A
            // null URI means nothing is updated.
            Uri capturePhotoUri = mMediaStoreCompat.getCapturedPhotoUri(data, mCapturePhotoUriHolder);
            if (capturePhotoUri != null) {
                // cleanUp receives the same holder once the URI has been obtained, before the path
                // is resolved.
                mMediaStoreCompat.cleanUp(mCapturePhotoUriHolder);
                mUploadFilePath = Uri2Path.getPathFromUri(getActivity().getContentResolver(), capturePhotoUri);
                if (!StringUtils.isEmpty(mUploadFilePath)) {
                    mRlUploadNumberImage.setVisibility(View.GONE);
                    mIvNumberPhoto.setVisibility(View.VISIBLE);
                    LoaderManager.getLoader().loadNet(mIvNumberPhoto, mUploadFilePath, null);
                }
            }
        }


    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        // Plain denials do nothing here. Only a permanent denial sends the user to the app
        // settings, with the rationale that matches the request code.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {

            if (requestCode == PERMISSION_STORAGE_CODE) {
                //打开应用设置开启权限

                new AppSettingsDialog.Builder(this)
                        .setRationale(PERMISSION_STORAGE_MSG)
                        .setRequestCode(requestCode)
                        .build().show();

            } else if (requestCode == PERMISSION_CAMERA_CODE) {
                new AppSettingsDialog.Builder(this)
                        .setRationale(PERMISSION_CAMERA_MSG)
                        .setRequestCode(requestCode)
                        .build().show();
            }
        }
    }

    /**
     * Shows a list dialog built from the choose_picture string array. The index of the tapped item
     * goes to goToSelectPicture.
     */
    private void handleSelectPicture() {

        AlertDialog.Builder builder = DialogHelp.getDialog(getActivity());
        builder.setItems(
                getResources().getStringArray(R.array.choose_picture),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToSelectPicture(which);
                    }
                });
        builder.show();
    }

    /**
     * 根据选择的类型打开相机或相册
     */
    private void goToSelectPicture(int which) {

        // Any index other than the two action constants does nothing.
        switch (which) {

            case ACTION_TYPE_PHOTO: {
                //打开相机
                openCamera();

                break;
            }
            case ACTION_TYPE_ALBUM: {
                //打开相册
                openGallery();
                break;
            }

        }

    }

    /**
     * Runs directly from the chooser and again through EasyPermissions once the camera permission
     * is granted. Without the permission, it only requests it.
     */
    @AfterPermissionGranted(PERMISSION_CAMERA_CODE)
    private void openCamera() {
        if (EasyPermissions.hasPermissions(getActivity(), CAMERA_PERMS)) {
            // The returned holder is needed later to resolve the captured photo in
            // onActivityResult.
            mCapturePhotoUriHolder = mMediaStoreCompat.invokeCameraCapture(getActivity(), ACTION_TYPE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, PERMISSION_CAMERA_MSG, PERMISSION_CAMERA_CODE, CAMERA_PERMS);
        }
    }

    /**
     * Like openCamera, this opens the picker only when both storage permissions are held, and
     * otherwise requests them under PERMISSION_STORAGE_CODE.
     */
    @AfterPermissionGranted(PERMISSION_STORAGE_CODE)
    private void openGallery() {

        if (EasyPermissions.hasPermissions(getActivity(), STORAGE_PERMS)) {
            SelectionCreator selectionBuilder = Matisse.from(getActivity())
                    .choose(MimeType.ofImage());
            // Settings: images only, one selectable item, Glide for thumbnails and no preview. The
            // result comes back under REQUEST_CODE_CHOOSE.
            selectionBuilder.countable(true);
            selectionBuilder.maxSelectable(1);
            selectionBuilder.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            selectionBuilder.thumbnailScale(0.85f);
            selectionBuilder.imageEngine(new GlideEngine());
            selectionBuilder.showPreview(false);
            selectionBuilder.forResult(REQUEST_CODE_CHOOSE);
        } else {
            EasyPermissions.requestPermissions(this, PERMISSION_STORAGE_MSG, PERMISSION_STORAGE_CODE, STORAGE_PERMS);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding the result is what lets EasyPermissions call the callbacks and the
        // @AfterPermissionGranted methods.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This changes the soft-input mode of the host activity's window, so it affects the whole
        // activity and not just this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view destroyed before initView created the presenter.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void showResult(String info) {

        // Submit success shows the confirmation dialog. The info argument is not read.
        final Dialog dialog = new SubmitSuccessDialog(getActivity());
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

                // Closing the dialog in any way ends the host activity, which leaves the form.
                getActivity().finish();
            }
        });
        dialog.show();

    }

    /**
     * 选择公司规模
     */
    private void showCompanySize() {
        // These four fixed ranges are the only choices. The text of the selected range goes into
        // mTvInfoCompanySize, and submit later reads it from there.
        ArrayList<CompanySizeBean> options1Items = new ArrayList<>();
        options1Items.add(new CompanySizeBean("1-20"));
        options1Items.add(new CompanySizeBean("20-50"));
        options1Items.add(new CompanySizeBean("50-100"));
        options1Items.add(new CompanySizeBean(">100"));
        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String size = options1Items.get(options1).getPickerViewText();
                mTvInfoCompanySize.setText(size);
            }
        });
        ViewGroup viewGroup = (ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        optionsPickerBuilder.setDecorView(viewGroup);
        optionsPickerBuilder.setSubmitText("确定");//确定按钮文字
        optionsPickerBuilder.setSubmitColor(getResources().getColor(R.color.main_text_gray_color));//确定按钮文字颜色
        optionsPickerBuilder.setCancelText("取消");//取消按钮文字
        optionsPickerBuilder.setCancelColor(getResources().getColor(R.color.main_text_gray_color));//取消按钮文字颜色
        optionsPickerBuilder.setTitleText("选择范围");//标题
        optionsPickerBuilder.setTitleColor(getResources().getColor(R.color.main_text_black_color));//标题文字颜色
        optionsPickerBuilder.setTitleSize(18);//标题文字大小

        optionsPickerBuilder.setContentTextSize(20);//滚轮文字大小
        optionsPickerBuilder.setSubCalSize(18);//确定按钮文字大小
        optionsPickerBuilder.setCyclic(false, false, false);//循环与否
        optionsPickerBuilder.setSelectOptions(0, 0, 0);//默认让他选中第一个
        optionsPickerBuilder.setOutSideCancelable(true);// 点击空白处是否能取消选择
        // A new picker is built on every tap, so no size-picker state is kept between taps.
        OptionsPickerView pvOptions = optionsPickerBuilder.build();
        pvOptions.setPicker(options1Items);//一级选择器
        pvOptions.show();

    }


}
