package com.priraro.app.user.bean;

import android.text.TextUtils;

/**
 * The signed-in user's profile from api/user/getUserInfo. It is also cached as JSON under
 * KEY_LOGIN_USER_INFO, so the field names are the JSON keys.
 */
public class UserInfo {
    public String userName;

    public String userNick;

    /**
     * Optional; when the server leaves it out, getDisplayName falls back to the nick, the name and
     * then the mobile number.
     */
    public String displayName;

    public String headPicUrl;

    public String mobileNum;

    /**
     * 1 not a member, 2 season, 3 year, 4 platinum.
     */
    public int memberType;

    /**
     * Enterprise verification; 2 means verified.
     */
    public int authStatus;

    public String companyName;

    public String position;

    public String industryLabelName;

    public String getUserName() {
        return userName;
    }

    public String getUserNick() {
        return userNick;
    }

    public String getDisplayName() {
        if (!TextUtils.isEmpty(displayName)) {
            return displayName;
        }
        if (!TextUtils.isEmpty(userNick)) {
            return userNick;
        }
        if (!TextUtils.isEmpty(userName)) {
            return userName;
        }
        return mobileNum;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public int getMemberType() {
        return memberType;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getPosition() {
        return position;
    }

    public String getIndustryLabelName() {
        return industryLabelName;
    }
}
