// Stand-in for RongCloud IMLib's io.rong.message.TextMessage: a text message body with an extra
// field.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class TextMessage extends MessageContent {
    private String extra;

    public String getExtra() {
        return extra;
    }
}
