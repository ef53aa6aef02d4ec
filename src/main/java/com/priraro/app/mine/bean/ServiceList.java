/*
 * Bundles the user's super-member state with the options on offer. It holds the expiry date and
 * flags, the member status code, the option the user currently holds as a nested UserVip, and the
 * choosable options as a list of Service. All of it is plain stored state behind public fields and
 * matching accessors; no value is derived from another, so expireFlag is not computed from
 * expireDate, and firstBuyFlag is not computed from userVip.
 */
package com.priraro.app.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable in full only while UserVip, each Service and the concrete List implementation
 * placed in vipList are serializable too.
 */
public class ServiceList implements Serializable {
    /**
     * 到期时间
     */
    public String expireDate;
    /**
     * 是否已过期，true 为已过期
     */
    public boolean expireFlag;
    /**
     * 是否首次购买，true 为首次购买
     */
    public boolean firstBuyFlag;
    /**
     * 兼职用户会员状态
     */
    public int memberStatus;
    /**
     * 用户当前购买超级会员信息
     */
    public UserVip userVip;
    /**
     * 可以选择的超级会员服务信息
     */
    public List<Service> vipList;
    /**
     * 超级会员全称
     */
    public String vipServiceName;
    /**
     * 超级会员价格
     */
    public double vipServicePrice;

    public String getExpireDate() {
        return expireDate;
    }

    public int getMemberStatus() {
        return memberStatus;
    }

    public UserVip getUserVip() {
        return userVip;
    }

    public List<Service> getVipList() {
        return vipList;
    }

    public String getVipServiceName() {
        return vipServiceName;
    }

    public double getVipServicePrice() {
        return vipServicePrice;
    }

    /**
     * The two boolean flags use is-prefixed getters, while every other field uses a get-prefixed
     * one.
     */
    public boolean isExpireFlag() {
        return expireFlag;
    }

    public boolean isFirstBuyFlag() {
        return firstBuyFlag;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setExpireFlag(boolean expireFlag) {
        this.expireFlag = expireFlag;
    }

    public void setFirstBuyFlag(boolean firstBuyFlag) {
        this.firstBuyFlag = firstBuyFlag;
    }

    public void setMemberStatus(int memberStatus) {
        this.memberStatus = memberStatus;
    }

    public void setUserVip(UserVip userVip) {
        this.userVip = userVip;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getVipList; null is accepted and kept as is.
     */
    public void setVipList(List<Service> vipList) {
        this.vipList = vipList;
    }

    public void setVipServiceName(String vipServiceName) {
        this.vipServiceName = vipServiceName;
    }

    public void setVipServicePrice(double vipServicePrice) {
        this.vipServicePrice = vipServicePrice;
    }

    @Override
    public String toString() {
        // String concatenation calls toString on userVip and on vipList, and the list's toString
        // calls each Service's, so one call prints the whole nested structure. A null userVip or
        // vipList prints as the text null.
        return "ServiceList{" +
                "vipServiceName='" + vipServiceName + '\'' +
                ", expireDate='" + expireDate + '\'' +
                ", vipServicePrice=" + vipServicePrice +
                ", memberStatus=" + memberStatus +
                ", expireFlag=" + expireFlag +
                ", firstBuyFlag=" + firstBuyFlag +
                ", userVip=" + userVip +
                ", vipList=" + vipList +
                '}';
    }
}
