/*
 * Describes the super-member option the user currently holds; ServiceList keeps it in its userVip
 * field. It has the same seven fields, with the same types, as Service, but the two are separate
 * classes with no conversion between them here, so values are copied field by field wherever one
 * is built from the other. Every field is public, with a plain getter and setter over it.
 */
package com.priraro.app.mine.bean;

import java.io.Serializable;

/**
 * Serializable so that it can travel inside a serialized ServiceList; every field it holds is a
 * primitive or a String.
 */
public class UserVip implements Serializable {
    /**
     * 主键id
     */
    public long pkId;
    /**
     * 超级会员名字
     */
    public String vipServiceName;
    /**
     * 首次购买折扣
     */
    public int firstPayDiscount;
    /**
     * 超级会员价格
     */
    public double vipServicePrice;
    /**
     * 折扣后价格
     */
    public double discountPrice;
    /**
     * 介绍
     */
    public String introduce;
    /**
     * 有效期
     */
    public int termOfValidity;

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

    /**
     * pkId is a long with no validation; an instance built with the no-argument constructor keeps
     * 0 until a value is set.
     */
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
        // Lists the fields in a different order from Service.toString, and labels vipServiceName
        // under its own name.
        return "UserVip{" +
                "pkId=" + pkId +
                ", vipServiceName='" + vipServiceName + '\'' +
                ", firstPayDiscount=" + firstPayDiscount +
                ", vipServicePrice=" + vipServicePrice +
                ", discountPrice=" + discountPrice +
                ", introduce='" + introduce + '\'' +
                ", termOfValidity=" + termOfValidity +
                '}';
    }
}
