/*
 * Uploads a local file as a multipart form together with an upload type and reports the returned
 * URL to the view. Both uploadFile overloads first require an attached view and an existing file,
 * then share doWithFile. doWithFile shows the wait dialog and posts the form. Success and failure
 * both hide the dialog on the main thread, with the subscription bound to the owner's lifecycle.
 */
package com.priraro.app.common.upload;

import com.priraro.app.base.mvp.BasePresenterImpl;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.utils.StringTools;

import java.io.File;

import androidx.lifecycle.LifecycleOwner;
import rxhttp.wrapper.param.RxHttpFormParam;
import rxhttp.wrapper.param.RxHttp;
import com.rxjava.rxlife.RxLife;

/**
 * Presenter层
 */
public class UploadFilePresenterImpl extends BasePresenterImpl<UploadFileContract.View> implements UploadFileContract.Presenter {


    /**
     * Scopes the upload subscription. It is set here in the constructor rather than by the base
     * class.
     */
    public LifecycleOwner owner;

    public UploadFilePresenterImpl(LifecycleOwner owner) {
        this.owner = owner;
    }

    /**
     * Wraps a code and message into an ErrorMsg, turning the code into text, so 404 becomes "404".
     * Does nothing once the view is detached.
     */
    private void showError(int statusCode, String message) {
        if (mView != null) {
            mView.hideWaitDailog();
            ErrorMsg errorMsg = new ErrorMsg();
            errorMsg.setErrorCode("" + statusCode);
            errorMsg.setErrorMessage(message);
            mView.showError(errorMsg);
        }
    }


    @Override
    public void uploadFile(String updateType, String filePath) {
        if (mView == null) {
            return;
        }
        // A null or empty path and a path with no file behind it both produce the same 404 error.
        if (StringTools.isEmpty(filePath)) {
            showError(404, "图片不存在...");
        } else {
            File fileTmp = new File(filePath);
            if (fileTmp.exists()) {
                doWithFile(updateType, fileTmp);
            } else {
                showError(404, "图片不存在...");
            }
        }
    }

    @Override
    public void uploadFile(String updateType, File file) {
        if (mView == null) {
            return;
        }
        // A null File is treated like a missing file.
        if ( file != null && file.exists()) {
            doWithFile(updateType,file);
        }else {
            showError(404, "图片不存在...");
        }

    }

    private void doWithFile(String updateType, File file) {
        if (mView != null) {
            mView.showWaitDailog();
        }
        RxHttpFormParam req = RxHttp
                .postForm("api/file/uploadFile");
        req.add("updateType", updateType);
        req.addFile("uploadFile", file);
        req.asResponse(String.class)
                .as(RxLife.asOnMain(owner))
                .subscribe(response -> {
                    onSucess(response);
                }, error -> {
                    // Any network or parsing failure is reported with code 10001 and the
                    // throwable's message.
                    showError(10001, error.getMessage());
                });
    }

    private void onSucess(String fileUrl) {
        if (mView != null) {
            mView.hideWaitDailog();
            mView.showUploadFileUrl(fileUrl);
        }
    }

}
