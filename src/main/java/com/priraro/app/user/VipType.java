/*
 * Integer codes for membership levels, from 1 for a non-member up to 4 for platinum, with a marker
 * annotation kept only in source.
 */
package com.priraro.app.user;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface VipType {

    @Retention(RetentionPolicy.SOURCE)
    @interface ContentType {
    }

    /**
     * 非会员
     */
    int NOT_VIP = 1;
    /**
     * 季度会员
     */
    int SEASON_VIP = 2;
    /**
     * 年会员
     */
    int YEAR_VIP = 3;
    /**
     * 白金会员
     */
    int PLATINUM_VIP = 4;
}
