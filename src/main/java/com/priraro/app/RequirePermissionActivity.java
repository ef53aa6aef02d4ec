/*
 * Transparent helper screen that installs an APK file passed in under KEY_ARGUMENT once the
 * install-unknown-apps permission is available. It requests REQUEST_INSTALL_PACKAGES first; on
 * grant it installs, on denial it opens the system unknown-sources settings page for this package.
 * On return from settings, API 26 and above checks canRequestPackageInstalls and either installs
 * or shows a non-cancelable dialog offering to retry the settings page or give up; older versions
 * install directly. The two request codes keep the permission callback apart from the
 * settings-page result.
 */
package com.priraro.app;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.priraro.app.base.ActivityManager;
import com.priraro.app.base.BaseMvpActivity;
import com.priraro.app.utils.TDevice;
import com.priraro.app.view.DialogHelp;

import java.io.File;

import unnamed.ToastHelper;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

/**
 * 需要动态权限请求的辅助activity（安装APK前申请安装未知来源应用的权限）
 */
public class RequirePermissionActivity extends BaseMvpActivity {

    /**
     * Marks the runtime permission request, handled in onRequestPermissionsResult.
     */
    public static final int INSTALL_PACKAGES_REQUESTCODE = 1000;
    /**
     * Marks the return from the settings page, handled in onActivityResult; the retry button
     * reuses it so the same check runs again.
     */
    public static final int GET_UNKNOWN_APP_SOURCES      = 2000;
    public static final String KEY_ARGUMENT = "KEY_ARGUMENT";

    /**
     * Null if the starting intent carried no KEY_ARGUMENT extra.
     */
    public File mFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must be before super.onCreate()
        setTheme(R.style.Theme_Transparent);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent mIntent = getIntent();
        if (mIntent != null) {
            mFile = (File) mIntent.getSerializableExtra(KEY_ARGUMENT);
        }
        // The request is sent on every view init, so each launch of this screen starts the flow.
        ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.REQUEST_INSTALL_PACKAGES}, INSTALL_PACKAGES_REQUESTCODE);
    }


    @Override
    public void initData() {

    }

    @Override
    public void processClick(View v) {

    }

    @Override
    public void bindEvent() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_translucent;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == INSTALL_PACKAGES_REQUESTCODE) {
            // An empty result array, as from an interrupted request, counts as a denial and leads
            // to the settings page.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { //同意
                installApk();
            } else { //拒绝，跳到设置界面打开权限
                Uri packageURI = Uri.parse("package:" + getPackageName());
                //注意这个是8.0新API
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                // The hint toast is shown while the settings page opens.
                startActivityForResult(intent, GET_UNKNOWN_APP_SOURCES);
                ToastHelper.show(R.string.warning_unknow_source_application);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GET_UNKNOWN_APP_SOURCES) {
            // Below API 26 there is no unknown-sources check, so installation proceeds directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
                if (haveInstallPermission) {//权限允许
                    installApk();
                } else {//权限不允许
                    final AlertDialog.Builder builder = DialogHelp.getDialog(this);
                    builder.setTitle(R.string.alert_title_unknow_source);
                    builder.setMessage(R.string.alert_msg_unknow_source);
                    builder.setPositiveButton(R.string.alert_button_unknow_source_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            //注意这个是8.0新API
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                            startActivityForResult(intent, GET_UNKNOWN_APP_SOURCES);
                        }
                    });
                    builder.setNegativeButton(R.string.alert_button_unknow_source_false,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialogInterface,
                                        int i) {
                                    finish();
                                }
                            });
                    // Not cancelable, so the user must either retry the settings page or close
                    // this screen.
                    builder.setCancelable(false);
                    builder.show();
                }
            } else { //API8.0以下正常
                installApk();
            }
        }
    }

    private void installApk() {
        // This screen is finished through the app's activity stack first, and the install then
        // starts from whatever activity that stack reports as current.
        ActivityManager.getInstance().finishActivity(this);
        TDevice.installAPK(ActivityManager.getInstance().currentActivity(), mFile);
    }

    @Override
    public void onClick(View v) {

    }
}
