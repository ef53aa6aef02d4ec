/*
 * Holds the WeChat Pay order parameters as plain public strings with getters and a toString that
 * prints all seven fields.
 */
package com.priraro.app.pay.bean;

/**
 * WeChat pay parameters from api/order/wxPaymentProduct. WxHandler copies each field into the
 * PayReq of the same name.
 */
public class WXPayOrder {
    public String appid;

    public String partnerid;

    public String prepayid;

    public String noncestr;

    /**
     * Kept as a String, so the value is passed on as received, with no numeric parsing here.
     */
    public String timestamp;

    public String packageValue;

    public String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Prints every field, including sign, in one line for logging or debugging.
     */
    @Override
    public String toString() {
        return "WXPayOrder{" +
                "appid='" + appid + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", packageValue='" + packageValue + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
