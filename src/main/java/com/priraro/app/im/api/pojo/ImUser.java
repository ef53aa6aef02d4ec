/*
 * Holds the quick-consult chat target that QuickConsultPresenterImpl parses from
 * api/order/quickConsult. This includes the lawyer's id, name and head picture URL, the target
 * user id and a dialog id. It is Serializable, so it can be stored in a Bundle or Intent extra,
 * and every field is public and also has a plain getter and setter.
 */
package com.priraro.app.im.api.pojo;

import java.io.Serializable;

public class ImUser implements Serializable {
    /**
     * headPicUrl : string
     * lawyerUserId : 0
     * lawyerUserName : string
     * targetUserId : string
     */

    public String headPicUrl;
    /**
     * The lawyer id is an int, while targetUserId is kept as a String.
     */
    public int lawyerUserId;
    public String lawyerUserName;
    public String targetUserId;
    public int userDialogId;

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public int getLawyerUserId() {
        return lawyerUserId;
    }

    public String getLawyerUserName() {
        return lawyerUserName;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public int getUserDialogId() {
        return userDialogId;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public void setLawyerUserId(int lawyerUserId) {
        this.lawyerUserId = lawyerUserId;
    }

    public void setLawyerUserName(String lawyerUserName) {
        this.lawyerUserName = lawyerUserName;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setUserDialogId(int userDialogId) {
        this.userDialogId = userDialogId;
    }
}
