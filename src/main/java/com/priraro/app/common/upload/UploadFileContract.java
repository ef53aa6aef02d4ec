/*
 * Defines a presenter that uploads a file, given as a path or a File, under an upload type. It
 * also defines a view that receives the URL of the uploaded file.
 */
package com.priraro.app.common.upload;

import com.priraro.app.base.mvp.BaseContract;

import java.io.File;

/**
 * 上传图片
 */
public interface UploadFileContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 上传文件
         */
        void uploadFile(String updateType, String filePath);

        /**
         * 上传文件
         */
        void uploadFile(String updateType, File file);
    }

    interface View extends BaseContract.BaseView {

        /**
         * Upload type names that callers can pass as updateType.
         */
        String TYPE_AVATAR = "avatar";
        String TYPE_CONSULT = "consult";
        String TYPE_LICENSE = "license";

        /**
         * 显示上传文件的URL
         */
        void showUploadFileUrl(String fileUrl);
    }
}
