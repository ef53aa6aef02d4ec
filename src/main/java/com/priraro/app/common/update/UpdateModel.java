/*
 * Carries update data as public fields with matching getters and setters. The update presenter
 * fills it by parsing the server response. It is Serializable, so it can be passed along wherever
 * Java serialization is used.
 */
package com.priraro.app.common.update;

import java.io.Serializable;

public class UpdateModel implements Serializable {
    public String apk_file_url;
    public String new_md5;
    public String target_size;
    public String update_log;
    public String update;
    /**
     * versionCode is the only integer field. The size, checksum and log stay strings and are not
     * parsed here.
     */
    public int versionCode;
    public boolean mustUpdate; //强制更新标志

    public boolean isMustUpdate() {
        return mustUpdate;
    }

    public void setMustUpdate(boolean mustUpdate) {
        this.mustUpdate = mustUpdate;
    }

    public String getApk_file_url() {
        return apk_file_url;
    }

    public void setApk_file_url(String apk_file_url) {
        this.apk_file_url = apk_file_url;
    }

    public String getNew_md5() {
        return new_md5;
    }

    public void setNew_md5(String new_md5) {
        this.new_md5 = new_md5;
    }

    public String getTarget_size() {
        return target_size;
    }

    public void setTarget_size(String target_size) {
        this.target_size = target_size;
    }

    public String getUpdate_log() {
        return update_log;
    }

    public void setUpdate_log(String update_log) {
        this.update_log = update_log;
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
