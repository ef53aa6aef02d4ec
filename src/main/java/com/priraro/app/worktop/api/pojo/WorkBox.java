/*
 * Carries the two counts shown in the mailbox row, documentCount and modelCount. isLocalCount
 * makes MailBoxShelves pick which one it writes: true puts modelCount in the template counter,
 * false puts documentCount in the doc-write counter.
 */
package com.priraro.app.worktop.api.pojo;

/**
 * 服务端接口输出的POJO。
 */
public class WorkBox {

    public boolean isLocalCount;

    public WorkBox() {
    }

    /**
     * This constructor leaves isLocalCount false, so only documentCount gets displayed.
     */
    public WorkBox(int documentCount, int modelCount) {
        this.documentCount = documentCount;
        this.modelCount = modelCount;
    }

    public WorkBox(boolean isLocalCount, int documentCount, int modelCount) {
        this.isLocalCount = isLocalCount;
        this.documentCount = documentCount;
        this.modelCount = modelCount;
    }

    public int documentCount;
    public int modelCount;

    public int getDocumentCount() {
        return documentCount;
    }

    public int getModelCount() {
        return modelCount;
    }

    public boolean isLocalCount() {
        return isLocalCount;
    }

    public void setDocumentCount(int documentCount) {
        this.documentCount = documentCount;
    }

    public void setLocalCount(boolean localCount) {
        isLocalCount = localCount;
    }

    public void setModelCount(int modelCount) {
        this.modelCount = modelCount;
    }
}
