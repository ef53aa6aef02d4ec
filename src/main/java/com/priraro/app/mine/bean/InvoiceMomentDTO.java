/*
 * Holds one order entry, combining the content it refers to with order, payment and contract
 * details. transform copies these into a fresh ReceiptItem, renaming the content fields and
 * passing the order fields across under the same names. InvoiceDTO calls it once for each entry of
 * its page.
 */
package com.priraro.app.mine.bean;

import com.priraro.app.base.api.Mapper;
import com.priraro.app.mine.pojo.ReceiptItem;

import java.io.Serializable;

public class InvoiceMomentDTO implements Mapper<ReceiptItem>, Serializable {
    //合同下载地址
    public String contractDownloadUrl;

    // 订单状态
    public int orderStatus;
    /**
     * The content fields match the ones in FavoriteMomentDTO and NoticeMomentDTO, and transform
     * maps them the same way.
     */
    public String contentCoverImgUrl;
    public int contentId;
    public String contentIntrudution;
    public String contentTitle;
    public String contentVideoUrl;
    //订单类型
    public int orderType;
    public int orderId;
    public String orderName;
    /**
     * The amount and time are kept as strings and passed on unparsed, so their format is whatever
     * was deserialized into them.
     */
    public String paymentAmount;
    public String paymentTime;
    //订单创建时间
    public String createdTime;
    //订单编号
    public String orderNo;

    public String getContentCoverImgUrl() {
        return contentCoverImgUrl;
    }

    public int getContentId() {
        return contentId;
    }

    public String getContentIntrudution() {
        return contentIntrudution;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentVideoUrl() {
        return contentVideoUrl;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setContentCoverImgUrl(String contentCoverImgUrl) {
        this.contentCoverImgUrl = contentCoverImgUrl;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public void setContentIntrudution(String contentIntrudution) {
        this.contentIntrudution = contentIntrudution;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setContentVideoUrl(String contentVideoUrl) {
        this.contentVideoUrl = contentVideoUrl;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getContractDownloadUrl() {
        return contractDownloadUrl;
    }

    public void setContractDownloadUrl(String contractDownloadUrl) {
        this.contractDownloadUrl = contractDownloadUrl;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * The content fields are renamed: contentId becomes id, contentTitle becomes name,
     * contentCoverImgUrl becomes imageUrl, contentVideoUrl becomes url, and contentIntrudution
     * becomes headingTxt.
     */
    @Override
    public ReceiptItem transform() {
        ReceiptItem item = new ReceiptItem();
        item.setId(getContentId());
        item.setName(contentTitle);
        item.setImageUrl(contentCoverImgUrl);
        item.setUrl(contentVideoUrl);
        item.setHeadingTxt(contentIntrudution);

        // The order fields keep their names. For example, orderNo "A1" and paymentAmount "9.90"
        // arrive in the ReceiptItem unchanged.
        item.setOrderId(orderId);
        item.setOrderName(orderName);
        item.setCreatedTime(createdTime);
        item.setPaymentAmount(paymentAmount);
        item.setPaymentTime(paymentTime);
        item.setOrderNo(orderNo);

        // Type and status are copied as raw ints, so any meaning given to their values is applied
        // by the code that reads ReceiptItem, not here.
        item.setOrderType(orderType);
        item.setOrderStatus(orderStatus);
        item.setContractDownloadUrl(contractDownloadUrl);

        return item;
    }
}
