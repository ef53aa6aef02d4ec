/*
 * Starts a WeChat payment from a WXPayOrder. initWX must run first: it stores the activity,
 * creates and registers the SDK handle kept in the api field, then calls startPay. startPay copies
 * the order's fields into a PayReq and sends it. The outcome arrives later through
 * WXPayEntryActivity's broadcasts.
 */
package com.priraro.app.wxapi;

import android.app.Activity;
import android.content.Intent;

import com.priraro.app.LvdaAplication;
import com.priraro.app.pay.bean.WXPayOrder;
import com.orhanobut.logger.Logger;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import unnamed.ToastHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxHandler{
	public IWXAPI api;
	public static WxHandler instance;
	public Activity mActivity;
	/**
	 * Lazily creates one shared handler. It is synchronized so that concurrent first calls cannot
	 * create two instances.
	 */
	public static synchronized WxHandler getInstance() {
		if (instance == null) {
			instance = new WxHandler();
		}
		return instance;
	}

	private void startPay(WXPayOrder order) {
		// Without the app no callback would arrive, so the failure action is broadcast here
		// directly and listeners still hear an outcome.
		if (!api.isWXAppInstalled()) {
			ToastHelper.show("您尚未安装微信客户端");
			Intent intent = new Intent("INTENT_ACTION_PAY_FAILURE");
			intent.setPackage("com.priraro.app");
			LocalBroadcastManager.getInstance(LvdaAplication.context()).sendBroadcast(intent);
			return;
		}
		try {
			if (order != null) {
				Logger.d("支付方式：" + order.toString());
				PayReq req = new PayReq();
				req.appId = order.getAppid();
				req.partnerId = order.getPartnerid();
				req.prepayId = order.getPrepayid();
				req.nonceStr = order.getNoncestr();
				req.timeStamp = order.getTimestamp();
				req.packageValue = order.getPackageValue();
				req.sign = order.getSign();
				api.sendReq(req);
			} else {
				ToastHelper.show("订单信息有误!");
			}
		} catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * This reads api, so it only works after initWX has set it.
	 */
	public boolean check(){
		// minimum supported WeChat API level
		return api.getWXAppSupportAPI() >= 570425345;
	}
	
	public void initWX(Activity activity,WXPayOrder order){
		this.mActivity = activity;
        api = WXAPIFactory.createWXAPI(mActivity, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        startPay(order);
	}
}
