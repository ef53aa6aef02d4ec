/*
 * Extends the list item data with audit, detail, deletion, creator and updater fields, each
 * exposed through plain getters and setters. It inherits transform from the parent unchanged, so
 * none of these extra fields reach the mapped Moment. The class is marked deprecated.
 */
package com.priraro.app.moments.api.dto;

/*
* 不使用
* */
@Deprecated
public class MomentDTO extends MomentItemDTO {

    /**
     * auditStatus : 2
     * contentDetail : <h1>今天天气不错</h1>
     * createdBy : 1
     * createdUserId : 1
     * isDeleted : false
     * isHotTrends : true
     * updatedBy : 1
     * updatedUserId : 1
     */
    public int auditStatus;
    public String contentDetail;
    public String createdBy;
    public String createdTime;
    public int createdUserId;
    public boolean isDeleted;
    public boolean isHotTrends;
    public String updatedBy;
    public String updatedTime;
    public String updatedUserId;

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getContentDetail() {
        return contentDetail;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    /**
     * Overrides the parent's accessor, so calls made through a MomentItemDTO reference on this
     * subclass also use the createdUserId declared in this class.
     */
    @Override
    public int getCreatedUserId() {
        return createdUserId;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public String getUpdatedUserId() {
        return updatedUserId;
    }

    /**
     * The method shares the field's name, which Java allows because fields and methods live in
     * separate namespaces.
     */
    public boolean isDeleted() {
        return isDeleted;
    }

    public boolean isHotTrends() {
        return isHotTrends;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setContentDetail(String contentDetail) {
        this.contentDetail = contentDetail;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    @Override
    public void setCreatedUserId(int createdUserId) {
        this.createdUserId = createdUserId;
    }

    /**
     * Setter names drop the field's "is" prefix, e.g. setDeleted writes isDeleted and setHotTrends
     * writes isHotTrends.
     */
    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setHotTrends(boolean hotTrends) {
        isHotTrends = hotTrends;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public void setUpdatedUserId(String updatedUserId) {
        this.updatedUserId = updatedUserId;
    }
}
