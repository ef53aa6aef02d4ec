package com.priraro.app.alipay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alipay.sdk.app.PayTask;
import com.priraro.app.LvdaAplication;
import com.priraro.app.base.ActivityManager;
import com.priraro.app.utils.LogTools;
import com.priraro.app.utils.StringTools;

import java.util.Map;

/**
 * Alipay payment. pay() runs the Alipay SDK off the main thread on the current activity and turns
 * its answer into the same local broadcasts as WxHandler: INTENT_ACTION_PAY_SUCCESS for
 * resultStatus "9000", INTENT_ACTION_PAY_CANCEL for "6001", INTENT_ACTION_PAY_FAILURE for
 * anything else.
 */
public class AlipayHandler {
    public static AlipayHandler instance;

    public Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so that concurrent first calls still create a single shared instance.
     */
    public static synchronized AlipayHandler getInstance() {
        if (instance == null) {
            instance = new AlipayHandler();
        }
        return instance;
    }

    /**
     * orderInfo is the signed order string from the server (see ALiPayOrder.getOrderInfo). With
     * no order or no activity on screen the failure broadcast is sent at once.
     */
    public void pay(final String orderInfo) {
        final Activity activity = ActivityManager.getInstance().currentActivity();
        if (StringTools.isEmpty(orderInfo) || activity == null) {
            sendResult("INTENT_ACTION_PAY_FAILURE");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                final Map<String, String> result = alipay.payV2(orderInfo, true);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPayResult(result);
                    }
                });
            }
        }, "alipay").start();
    }

    private void onPayResult(Map<String, String> result) {
        String resultStatus = result == null ? null : result.get("resultStatus");
        LogTools.d("支付宝支付结果：" + result);
        if ("9000".equals(resultStatus)) {
            sendResult("INTENT_ACTION_PAY_SUCCESS");
        } else if ("6001".equals(resultStatus)) {
            sendResult("INTENT_ACTION_PAY_CANCEL");
        } else {
            sendResult("INTENT_ACTION_PAY_FAILURE");
        }
    }

    private void sendResult(String action) {
        Intent intent = new Intent(action);
        intent.setPackage("com.priraro.app");
        LocalBroadcastManager.getInstance(LvdaAplication.context()).sendBroadcast(intent);
    }
}
