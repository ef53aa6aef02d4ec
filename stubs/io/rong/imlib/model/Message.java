// Stand-in for RongCloud IMLib's io.rong.imlib.model.Message: one received message. With no IM
// cloud behind the stand-in, none arrives.
package io.rong.imlib.model;

public class Message {
    private MessageContent content;
    private String targetId;

    public MessageContent getContent() {
        return content;
    }

    /** The other party of the conversation the message belongs to. */
    public String getTargetId() {
        return targetId;
    }

    @Override
    public String toString() {
        return "Message{content=" + content + "}";
    }
}
