/*
 * Extends the tile item with order and membership-service fields so that one order can be shown or
 * passed on as a tile. OrderMomentDTO.transform fills both the inherited tile fields and these,
 * and the getters and setters read and write the public fields directly.
 */
package com.priraro.app.pay.pojo;

import com.priraro.app.base.tile.TileItem;

/**
 * The id, name, imageUrl, url and headingTxt values set in OrderMomentDTO.transform go through the
 * inherited tile setters, not through fields declared here.
 */
public class PayOrderItem extends TileItem{
    public String createdTime;//订单创建时间
    public long orderId;//订单id
    public String vipServiceName;//会员服务名称
    public String orderNo;//订单编号
    public int orderType;//订单类型
    public String paymentTime;//支付时间
    public String contractDownloadUrl;//合同文件地址
    public double vipServicePrice;//会员服务价格
    /**
     * Kept as the raw int from the source record, and this class attaches no meaning to its
     * values.
     */
    public int orderStatus;//订单状态
    public boolean usedFlag;//是否使用
    /**
     * Separate from orderId, since transform copies each from its own source field, so the two
     * need not match.
     */
    public long pkId;//主键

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
     * Prints only the fields declared here, so inherited tile values such as id and name do not
     * appear in the output.
     */
    @Override
    public String toString() {
        return "PayOrderItem{" +
                "createdTime='" + createdTime + '\'' +
                ", orderId=" + orderId +
                ", vipServiceName='" + vipServiceName + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", orderType=" + orderType +
                ", paymentTime='" + paymentTime + '\'' +
                ", contractDownloadUrl='" + contractDownloadUrl + '\'' +
                ", vipServicePrice=" + vipServicePrice +
                ", orderStatus=" + orderStatus +
                ", usedFlag=" + usedFlag +
                ", pkId=" + pkId +
                '}';
    }
}
