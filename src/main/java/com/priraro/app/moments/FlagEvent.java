/*
 * Carries one MomentActionStatus over EventBus, so a registered GeneralMomentsFragment can pass it
 * to its adapter's updateFlag.
 */
package com.priraro.app.moments;

import com.priraro.app.moments.api.pojo.MomentActionStatus;

public class FlagEvent {
    public MomentActionStatus flag;

    public FlagEvent() {
    }

    public MomentActionStatus getFlag() {
        return flag;
    }

    public FlagEvent(MomentActionStatus flag) {
        this.flag = flag;
    }

    public void setFlag(MomentActionStatus flag) {
        this.flag = flag;
    }
}
