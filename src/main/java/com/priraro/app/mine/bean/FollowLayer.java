/*
 * Holds four display fields for one person: a head picture URL, a name, a numeric user id and a
 * workplace. It has plain getters and setters and a toString for logging.
 */
package com.priraro.app.mine.bean;

import java.io.Serializable;

/**
 * 用户信息原型
 */
public class FollowLayer implements Serializable {

    public String headPicUrl;
    public String lawyerName;
    /**
     * A long, unlike the int ids used in the other beans of this package.
     */
    public long lawyerUserId;
    public String workPlace;

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public String getLawyerName() {
        return lawyerName;
    }

    public long getLawyerUserId() {
        return lawyerUserId;
    }

    public String getWorkPlace() {
        return workPlace;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public void setLawyerName(String lawyerName) {
        this.lawyerName = lawyerName;
    }

    public void setLawyerUserId(long lawyerUserId) {
        this.lawyerUserId = lawyerUserId;
    }

    public void setWorkPlace(String workPlace) {
        this.workPlace = workPlace;
    }

    @Override
    public String toString() {
        return "FollowLayer{" +
                "headPicUrl='" + headPicUrl + '\'' +
                ", lawyerName='" + lawyerName + '\'' +
                ", lawyerUserId=" + lawyerUserId +
                ", workPlace='" + workPlace + '\'' +
                '}';
    }
}
