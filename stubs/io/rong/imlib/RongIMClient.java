// Stand-in for RongCloud IMLib's io.rong.imlib.RongIMClient: the callback types of connect and of
// received messages.
package io.rong.imlib;

import io.rong.imlib.model.Message;

public class RongIMClient {

    public enum ErrorCode {
        PARAMETER_ERROR
    }

    public static abstract class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }

    public interface OnReceiveMessageListener {
        /**
         * left is the number of messages still to come in this batch.
         */
        boolean onReceived(Message message, int left);
    }
}
