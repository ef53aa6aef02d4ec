package com.priraro.app.worktop.event;

/**
 * Posted by MailBoxShelves when the consult filter changes: 1 all, 2 unresolved only.
 */
public class ConsultFilterEvent {
    public int type;

    public ConsultFilterEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
