package com.priraro.app.worktop.event;

/**
 * Posted when the user has evaluated the lawyer of a conversation; targetId is that
 * conversation's target user.
 */
public class EvaluateEvent {
    public String targetId;

    public EvaluateEvent(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetId() {
        return targetId;
    }
}
