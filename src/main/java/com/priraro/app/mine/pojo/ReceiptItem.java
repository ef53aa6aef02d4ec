/*
 * An order that can be invoiced, shown as a selectable row. transform builds a MineReceiptShelves
 * and registers this item as that row's listener. When the row's icon is tapped, the row flips
 * select on this item and calls onSelect, which passes the item on to mSelectLitener if one has
 * been set. Selection therefore lives in this data object and not in the view, and the outer
 * listener can be set before or after transform.
 */
package com.priraro.app.mine.pojo;

import com.priraro.app.base.api.Mapper;
import com.priraro.app.base.tile.TileItem;
import com.priraro.app.mine.vo.MineReceiptShelves;

public class ReceiptItem extends TileItem implements Mapper<MineReceiptShelves>, MineReceiptShelves.onSelectLitener {
    /**
     * 下单时间
     */
    public String createdTime;
    /**
     * 订单主键
     */
    public long orderId;
    /**
     * 订单标题
     */
    public String orderName;
    /**
     * 订单号
     */
    public String orderNo;
    /**
     * 订单类型
     */
    public int orderType;
    /**
     * 支付金额
     */
    public String paymentAmount;
    /**
     * 支付时间
     */
    public String paymentTime;
    /**
     * 合同下载链接
     */
    public String contractDownloadUrl;
    /**
     * 订单状态
     */
    public int orderStatus;

    /**
     * Read by MineReceiptShelves on every bind and flipped by its click handler. Because it is
     * stored here, a recycled or rebound row shows the right icon again.
     */
    public boolean select;

    /**
     * Outer listener. While it is null, a tap only toggles select and changes the icon; no one
     * else is told.
     */
    public MineReceiptShelves.onSelectLitener mSelectLitener;

    public ReceiptItem() {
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

    public String getOrderName() {
        return orderName;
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

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public boolean isSelect() {
        return select;
    }

    @Override
    public void onSelect(ReceiptItem item) {
        if (mSelectLitener != null) {
            mSelectLitener.onSelect(item);
        }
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

    public void setOrderName(String orderName) {
        this.orderName = orderName;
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

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Replaces any earlier listener; pass null to stop forwarding.
     */
    public void setSelectLitener(MineReceiptShelves.onSelectLitener selectLitener) {
        mSelectLitener = selectLitener;
    }

    @Override
    public String toString() {
        // Includes select but leaves out the listener, so the output shows only order data and
        // selection.
        return "ReceiptItem{" +
                "createdTime='" + createdTime + '\'' +
                ", orderId=" + orderId +
                ", orderName='" + orderName + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", orderType=" + orderType +
                ", paymentAmount='" + paymentAmount + '\'' +
                ", paymentTime='" + paymentTime + '\'' +
                ", contractDownloadUrl='" + contractDownloadUrl + '\'' +
                ", orderStatus=" + orderStatus +
                ", select=" + select +
                '}';
    }

    /**
     * Sets only the TileItem values. All order fields keep their defaults: null for the strings, 0
     * for the numbers and false for select.
     */
    public ReceiptItem(String msg, String title) {
        super(0, title, msg);
    }

    @Override
    public MineReceiptShelves transform() {
        MineReceiptShelves shelves = new MineReceiptShelves();
        // Registering this item, and not mSelectLitener directly, means a listener set later on
        // the item is still reached through onSelect.
        shelves.setSelectLitener(this);
        shelves.setData(this);
        return shelves;
    }
}
