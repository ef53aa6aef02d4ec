/*
 * Holds one enterprise's registration details as nine strings: address parts, license number and
 * image path, company name and size, and a mobile number. EnterpriseInfoPresenterImpl builds it
 * from the info request's reply and hands it to its view. Being Serializable, it can also be
 * placed in an Intent or Bundle.
 */
package com.priraro.app.identify.bean;

import java.io.Serializable;

public class EnterpriseInfo implements Serializable {
    /**
     * The fields are public as well as having accessors, so code may read or write them directly
     * and bypass the getters and setters.
     */
    public String addressCity;
    public String addressProvince;
    public String addressRegion;
    public String businessLicenseNum;
    public String businessLicensePath;
    public String companyName;
    public String companySize;
    public String detailAddress;
    public String mobileNum;

    public String getAddressCity() {
        return addressCity;
    }

    public String getAddressProvince() {
        return addressProvince;
    }

    public String getAddressRegion() {
        return addressRegion;
    }

    public String getBusinessLicenseNum() {
        return businessLicenseNum;
    }

    public String getBusinessLicensePath() {
        return businessLicensePath;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanySize() {
        return companySize;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getMobileNum() {
        return mobileNum;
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

    public void setBusinessLicenseNum(String businessLicenseNum) {
        this.businessLicenseNum = businessLicenseNum;
    }

    public void setBusinessLicensePath(String businessLicensePath) {
        this.businessLicensePath = businessLicensePath;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanySize(String companySize) {
        this.companySize = companySize;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, writing a null as the text null. For example,
        // companyName "A" with all else null gives EnterpriseInfo{addressCity='null', ...,
        // companyName='A', ...}.
        return "EnterpriseInfo{" +
                "addressCity='" + addressCity + '\'' +
                ", addressProvince='" + addressProvince + '\'' +
                ", addressRegion='" + addressRegion + '\'' +
                ", businessLicenseNum='" + businessLicenseNum + '\'' +
                ", businessLicensePath='" + businessLicensePath + '\'' +
                ", companyName='" + companyName + '\'' +
                ", companySize='" + companySize + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                ", mobileNum='" + mobileNum + '\'' +
                '}';
    }
}
