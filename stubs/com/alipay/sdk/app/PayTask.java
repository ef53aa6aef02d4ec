/*
 * Stands in for the Alipay SDK's com.alipay.sdk.app.PayTask. There is no Alipay client or
 * service here, so no payment can be made: every call answers unpaid, with resultStatus "4000"
 * (payment failed), the way the SDK answers when an order cannot be paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Blocking, like the SDK call; callers run it off the main thread. The map has the SDK's keys
     * resultStatus, result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", activity == null || orderInfo == null || orderInfo.isEmpty()
                ? "订单信息有误" : "支付宝支付不可用，订单未支付");
        return result;
    }
}
