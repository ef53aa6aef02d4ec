/*
 * Holds the invoice header details: company name, tax number, bank name and account, a registered
 * address in four parts, contact email and phone, and an invoice id. InvoiceDTO carries one of
 * these beside its page of orders. Apart from getters, setters and toString there is no logic.
 */
package com.priraro.app.mine.bean;

import java.io.Serializable;

/**
 * 发票详细信息
 */
public class InvoiceRise implements Serializable {

    /**
     * The address is kept in four separate fields: province, city, region and detailAddress.
     * Nothing here joins them, so callers that need one address line have to combine them in their
     * own order.
     */
    public String addressCity; //注册地址密 市/区
    public String addressProvince; //注册地址密 省份
    public String addressRegion; //注册地址密 县/区
    /**
     * The bank account is a String, so any leading zeros and separators survive exactly as set.
     */
    public String bankAcct; //开户银行账号
    public String bankName; //开户银行
    public String companyName; //单位名称
    public String detailAddress; //注册地址 详细地址
    public String emailAddress; //邮箱地址
    /**
     * A long, the same type as InvoiceRecord.invoiceId; nothing in this class links the two.
     */
    public long invoiceId; //发票ID
    /**
     * The phone number and tax number are strings, so a leading plus sign or zeros are kept as
     * they are.
     */
    public String mobileNum; //电话号码
    public String taxNumber; //纳税类识别号

    public String getAddressCity() {
        return addressCity;
    }

    public String getAddressProvince() {
        return addressProvince;
    }

    public String getAddressRegion() {
        return addressRegion;
    }

    public String getBankAcct() {
        return bankAcct;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public long getInvoiceId() {
        return invoiceId;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    public void setAddressProvince(String addressProvince) {
        this.addressProvince = addressProvince;
    }

    public void setAddressRegion(String addressRegion) {
        this.addressRegion = addressRegion;
    }

    public void setBankAcct(String bankAcct) {
        this.bankAcct = bankAcct;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setInvoiceId(long invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }

    @Override
    public String toString() {
        return "InvoiceRise{" +
                "addressCity='" + addressCity + '\'' +
                ", addressProvince='" + addressProvince + '\'' +
                ", addressRegion='" + addressRegion + '\'' +
                ", bankAcct='" + bankAcct + '\'' +
                ", bankName='" + bankName + '\'' +
                ", companyName='" + companyName + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                ", emailAddress='" + emailAddress + '\'' +
                ", invoiceId=" + invoiceId +
                ", mobileNum='" + mobileNum + '\'' +
                ", taxNumber='" + taxNumber + '\'' +
                '}';
    }
}
