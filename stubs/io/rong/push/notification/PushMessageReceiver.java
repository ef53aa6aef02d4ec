// Stand-in for RongCloud Push's io.rong.push.notification.PushMessageReceiver: hands arrived and
// clicked push intents to the subclass; a click it does not handle opens the notification's
// conversation through the rong:// URI, as the SDK does.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = String.valueOf(intent.getAction());
        PushType pushType = action.startsWith("io.rong.push.intent.MI_") ? PushType.XIAOMI : PushType.RONG;
        PushNotificationMessage message = PushNotificationMessage.from(intent);
        if (action.endsWith("MESSAGE_ARRIVED")) {
            // This stub ignores the return value and posts no notification, unlike the RongCloud
            // SDK, which shows its default notification when this returns false.
            onNotificationMessageArrived(context, pushType, message);
        } else if (action.endsWith("MESSAGE_CLICKED")) {
            if (!onNotificationMessageClicked(context, pushType, message) && message.getConversationType() != null
                    && message.getTargetId() != null) {
                Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                        .appendPath("conversation").appendPath(message.getConversationType())
                        .appendQueryParameter("targetId", message.getTargetId())
                        .appendQueryParameter("title", message.getPushTitle())
                        .build();
                Intent open = new Intent(Intent.ACTION_VIEW, uri);
                open.setPackage(context.getPackageName());
                open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(open);
            }
        }
    }
}
