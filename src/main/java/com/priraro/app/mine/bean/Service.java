/*
 * Holds one super-member service option that a user can choose, as a serializable bean. Every
 * field is public and also has a plain getter and setter, so direct field access and the accessors
 * reach the same state. ServiceList carries a list of these in vipList, and UserVip repeats the
 * same seven fields for the option the user already holds. Nothing here computes a price:
 * discountPrice and vipServicePrice are stored separately, so setting one never changes the other.
 */
package com.priraro.app.mine.bean;

import java.io.Serializable;

/**
 * Implements Serializable so an instance can be written into a Bundle or Intent extra along with
 * its enclosing ServiceList.
 */
public class Service implements Serializable {
    /**
     * 折扣后价格
     */
    public double discountPrice;
    /**
     * 首次购买折扣
     */
    public int firstPayDiscount;
    /**
     * 介绍
     */
    public String introduce;
    /**
     * 主键id
     */
    public long pkId;
    /**
     * 有效期
     */
    public int termOfValidity;
    /**
     * 超级会员全称
     */
    public String vipServiceName;
    /**
     * 超级会员价格
     */
    public double vipServicePrice;

    public double getDiscountPrice() {
        return discountPrice;
    }

    public int getFirstPayDiscount() {
        return firstPayDiscount;
    }

    public String getIntroduce() {
        return introduce;
    }

    public long getPkId() {
        return pkId;
    }

    public int getTermOfValidity() {
        return termOfValidity;
    }

    public String getVipServiceName() {
        return vipServiceName;
    }

    public double getVipServicePrice() {
        return vipServicePrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setFirstPayDiscount(int firstPayDiscount) {
        this.firstPayDiscount = firstPayDiscount;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }

    public void setTermOfValidity(int termOfValidity) {
        this.termOfValidity = termOfValidity;
    }

    public void setVipServiceName(String vipServiceName) {
        this.vipServiceName = vipServiceName;
    }

    public void setVipServicePrice(double vipServicePrice) {
        this.vipServicePrice = vipServicePrice;
    }

    @Override
    public String toString() {
        // Prints vipServiceName under the label serviceName, so log output uses a different name
        // from the field; the other six fields appear under their own names.
        return "Service{" +
                "pkId=" + pkId +
                ", introduce='" + introduce + '\'' +
                ", firstPayDiscount=" + firstPayDiscount +
                ", serviceName='" + vipServiceName + '\'' +
                ", termOfValidity=" + termOfValidity +
                ", vipServicePrice=" + vipServicePrice +
                ", discountPrice=" + discountPrice +
                '}';
    }
}
