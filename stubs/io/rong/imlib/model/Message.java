// Stand-in for RongCloud IMLib's io.rong.imlib.model.Message: one received message. With no IM
// cloud behind the stand-in, none arrives.
package io.rong.imlib.model;

public class Message {
    private MessageContent content;

    public MessageContent getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "Message{content=" + content + "}";
    }
}
