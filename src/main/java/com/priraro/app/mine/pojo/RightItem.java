package com.priraro.app.mine.pojo;

/**
 * One line of a membership's benefits, shown by MemberRightShelves.
 */
public class RightItem {
    public String msg;

    public RightItem() {
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
