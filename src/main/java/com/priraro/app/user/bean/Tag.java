package com.priraro.app.user.bean;

/**
 * An industry label from api/user/getLabelList. labelId is what registration sends as
 * industryLabelId.
 */
public class Tag {
    public long labelId;

    public String labelName;

    public long getLabelId() {
        return labelId;
    }

    public String getLabelName() {
        return labelName;
    }
}
