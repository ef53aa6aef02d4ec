// Stand-in for RongCloud Push's io.rong.push.notification.PushNotificationMessage: the
// notification's conversation (type name and target) and title, read from the push intent's extras.
package io.rong.push.notification;

import android.content.Intent;

public class PushNotificationMessage {
    private String conversationType;
    private String targetId;
    private String pushTitle;

    static PushNotificationMessage from(Intent intent) {
        PushNotificationMessage message = new PushNotificationMessage();
        message.conversationType = intent.getStringExtra("conversationType");
        message.targetId = intent.getStringExtra("targetId");
        message.pushTitle = intent.getStringExtra("pushTitle");
        return message;
    }

    String getConversationType() {
        return conversationType;
    }

    String getTargetId() {
        return targetId;
    }

    String getPushTitle() {
        return pushTitle;
    }
}
