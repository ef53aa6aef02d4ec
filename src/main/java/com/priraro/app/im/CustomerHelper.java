/*
 * Opens a RongIM customer-service chat with the fixed service id, and both overloads use the same
 * referrer and chat title.
 */
package com.priraro.app.im;

import android.content.Context;

import com.priraro.app.user.bean.UserInfo;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

public class CustomerHelper {
    public static final String CUSTOMER_SERVICE_ID = "service";

    public static final String CUSTOMER_SERVICE_REFERRER = "20001";

    /**
     * userInfo must be non-null; its display name fills both nickname and name, and the mobile
     * number and avatar URL also go into the service profile.
     */
    public static void openCustomerIM(Context context, UserInfo userInfo) {
        CSCustomServiceInfo customServiceInfo = new CSCustomServiceInfo.Builder()
                .nickName(userInfo.getDisplayName())
                .name(userInfo.getDisplayName())
                .referrer(CUSTOMER_SERVICE_REFERRER)
                .loginName(userInfo.getMobileNum())
                .portraitUrl(userInfo.getHeadPicUrl())
                .build();
        RongIM.getInstance().startCustomerServiceChat(context, CUSTOMER_SERVICE_ID, "在线客服", customServiceInfo);
    }

    /**
     * For callers without a user profile: only a fixed name and the referrer are sent, with no
     * login name or portrait.
     */
    public static void openCustomerIM(Context context) {
        CSCustomServiceInfo customServiceInfo = new CSCustomServiceInfo.Builder()
                .nickName("演示应用")
                .name("演示应用")
                .referrer(CUSTOMER_SERVICE_REFERRER)
                .build();
        RongIM.getInstance().startCustomerServiceChat(context, CUSTOMER_SERVICE_ID, "在线客服", customServiceInfo);
    }
}
