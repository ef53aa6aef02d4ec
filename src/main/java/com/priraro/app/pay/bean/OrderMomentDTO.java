/*
 * Carries one order record with its content and membership-service details, and transform copies
 * it into a new PayOrderItem. The content fields move onto the item's general tile fields under
 * other names, while the order fields keep their names. OrderDTO calls transform once for each
 * record of a page.
 */
package com.priraro.app.pay.bean;

import com.priraro.app.base.api.Mapper;
import com.priraro.app.pay.pojo.PayOrderItem;

import java.io.Serializable;

public class OrderMomentDTO implements Mapper<PayOrderItem>,Serializable {
    public String contentCoverImgUrl;//文章图片地址
    /**
     * Becomes the item's id in transform, while the order's own identifiers are orderId, orderNo
     * and pkId.
     */
    public int contentId;//文章id
    public String contentIntrudution;//文章简述
    public String contentTitle;//文章标题
    public String contentVideoUrl;//文章视频地址
    public String contractDownloadUrl;//合同文件地址
    public String createdTime;//订单创建时间
    public long orderId;//订单id
    public String orderNo;//订单编号
    public int orderStatus;//订单状态
    public int orderType;//订单类型
    public String paymentTime;//支付时间
    public long pkId;//主键
    public boolean usedFlag;//是否使用
    public String vipServiceName;//会员服务名称
    /**
     * Held as a double and copied to the item unchanged, with no rounding.
     */
    public double vipServicePrice;//会员服务价格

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

    public String getContractDownloadUrl() {
        return contractDownloadUrl;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public long getPkId() {
        return pkId;
    }

    public String getVipServiceName() {
        return vipServiceName;
    }

    public double getVipServicePrice() {
        return vipServicePrice;
    }

    public boolean isUsedFlag() {
        return usedFlag;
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

    public void setContractDownloadUrl(String contractDownloadUrl) {
        this.contractDownloadUrl = contractDownloadUrl;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }

    public void setUsedFlag(boolean usedFlag) {
        this.usedFlag = usedFlag;
    }

    public void setVipServiceName(String vipServiceName) {
        this.vipServiceName = vipServiceName;
    }

    public void setVipServicePrice(double vipServicePrice) {
        this.vipServicePrice = vipServicePrice;
    }

    /**
     * Builds a fresh item on each call, so changing the returned item never alters this record;
     * strings are assigned by reference, and null strings stay null.
     */
    @Override
    public PayOrderItem transform() {
        PayOrderItem item = new PayOrderItem();
        // The first five assignments rename content fields onto inherited tile fields: contentId
        // to id, contentTitle to name, contentCoverImgUrl to imageUrl, contentVideoUrl to url and
        // contentIntrudution to headingTxt.
        item.setId(contentId);
        item.setName(contentTitle);
        item.setImageUrl(contentCoverImgUrl);
        item.setUrl(contentVideoUrl);
        item.setHeadingTxt(contentIntrudution);
        // The remaining order fields keep the same names on the item, so a field added to this
        // record also needs a setter on PayOrderItem and a line here to survive the conversion.
        item.setOrderId(orderId);
        item.setVipServiceName(vipServiceName);
        item.setCreatedTime(createdTime);
        item.setVipServicePrice(vipServicePrice);
        item.setPaymentTime(paymentTime);
        item.setOrderNo(orderNo);
        item.setOrderType(orderType);
        item.setOrderStatus(orderStatus);
        item.setContractDownloadUrl(contractDownloadUrl);
        item.setPkId(pkId);
        // Primitive fields that were never set keep the Java defaults (0, 0.0, false), so the item
        // cannot tell an unset status or price from a real zero.
        item.setUsedFlag(usedFlag);
        return item;
    }
}
