/*
 * Holds one consult dialog entry as returned by the server, with public fields and matching
 * accessors. transform turns it into a ConsultItemShelves list row and hands this same object to
 * the row as its data. The row reads the label, title, time, content, status, evaluate flag and
 * target user id when it binds and when it is clicked, so a field changed after transform shows up
 * the next time the row binds.
 */
package com.priraro.app.worktop.api.pojo;

import com.priraro.app.base.api.Mapper;
import com.priraro.app.worktop.vo.ConsultItemShelves;

import java.io.Serializable;

/**
 * 咨询项描述。
 */
public class ConsultItem implements Mapper<ConsultItemShelves>, Serializable {

    public int dialogId;
    public String dialogContent;
    public String consultLabel;
    public String consultTitle;
    public String dateTime;
    /**
     * ConsultItemShelves reads this value when it binds: 0 shows the unresolved text, 1 the
     * resolved text, and any other value the will-resolve text.
     */
    public int itemStatus;
    public boolean evaluateFlag;
    public String targetUserId;

    public String getConsultLabel() {
        return consultLabel;
    }

    public String getConsultTitle() {
        return consultTitle;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getDialogContent() {
        return dialogContent;
    }

    public int getDialogId() {
        return dialogId;
    }

    public int getItemStatus() {
        return itemStatus;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public boolean isEvaluateFlag() {
        return evaluateFlag;
    }

    public void setConsultLabel(String consultLabel) {
        this.consultLabel = consultLabel;
    }

    public void setConsultTitle(String consultTitle) {
        this.consultTitle = consultTitle;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDialogContent(String dialogContent) {
        this.dialogContent = dialogContent;
    }

    public void setDialogId(int dialogId) {
        this.dialogId = dialogId;
    }

    public void setEvaluateFlag(boolean evaluateFlag) {
        this.evaluateFlag = evaluateFlag;
    }

    public void setItemStatus(int itemStatus) {
        this.itemStatus = itemStatus;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    @Override
    public ConsultItemShelves transform() {
        // Each call builds a new row; nothing is cached, so two calls give two rows sharing this
        // one item.
        ConsultItemShelves consultItemShelves = new ConsultItemShelves();
        consultItemShelves.setData(this);
        return consultItemShelves;
    }
}
