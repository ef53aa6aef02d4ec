/*
 * Push receiver whose notification-arrived and notification-clicked callbacks take no action on
 * the message and return false.
 */
package com.priraro.app.im.push;

import android.content.Context;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class LvdaNotificationReceiver extends PushMessageReceiver {
    /**
     * The false return value is passed back to the PushMessageReceiver base class unchanged.
     */
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        // 收到通知的回调, 不做处理
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        // 点击通知的回调, 不做处理
        return false;
    }
}
