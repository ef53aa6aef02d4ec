/*
 * Holds one invoicing record: when it was applied for, its content, id, status, total amount and
 * type. It has plain getters and setters and a toString, and no logic of its own.
 */
package com.priraro.app.mine.bean;

import java.io.Serializable;

/**
 * 开票记录信息
 */
public class InvoiceRecord implements Serializable {
    public String invoiceApplyTime; //申请开发票时间
    public String invoiceContent; //开票内容
    public long invoiceId; //发票ID
    public String invoiceStatus; //开票状态

    /**
     * The total is an int, while status and type are free strings. This class does no conversion,
     * rounding or formatting of any of them.
     */
    public int invoiceTotalAmount; //发票总金额
    public String invoiceType; //开票类型

    public String getInvoiceApplyTime() {
        return invoiceApplyTime;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public long getInvoiceId() {
        return invoiceId;
    }

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public int getInvoiceTotalAmount() {
        return invoiceTotalAmount;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceApplyTime(String invoiceApplyTime) {
        this.invoiceApplyTime = invoiceApplyTime;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public void setInvoiceId(long invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public void setInvoiceTotalAmount(int invoiceTotalAmount) {
        this.invoiceTotalAmount = invoiceTotalAmount;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    @Override
    public String toString() {
        return "InvoiceRecord{" +
                "invoiceApplyTime='" + invoiceApplyTime + '\'' +
                ", invoiceContent='" + invoiceContent + '\'' +
                ", invoiceId=" + invoiceId +
                ", invoiceStatus='" + invoiceStatus + '\'' +
                ", invoiceTotalAmount=" + invoiceTotalAmount +
                ", invoiceType='" + invoiceType + '\'' +
                '}';
    }
}
