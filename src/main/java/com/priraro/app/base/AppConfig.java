package com.priraro.app.base;

import android.os.Environment;

import java.io.File;

/**
 * 应用配置
 */
public class AppConfig {

    /**
     * 下载文件的默认保存目录（外部存储下的 lvda/，以分隔符结尾，直接拼文件名即可）
     */
    public static String DEFAULT_SAVE_FILE_PATH =
            Environment.getExternalStorageDirectory() + File.separator + "lvda" + File.separator;
}
