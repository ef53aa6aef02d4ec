/*
 * Receives the WeChat SDK's payment callback, turns its result code into one of three local
 * broadcasts within the app package, and then closes itself. onCreate and onNewIntent both hand
 * the current intent to the SDK, which calls back onReq or onResp on this activity. Only onResp
 * acts.
 */
package com.priraro.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.priraro.app.LvdaAplication;
import com.priraro.app.R;
import com.orhanobut.logger.Logger;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends Activity implements
		IWXAPIEventHandler {

	public IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);

		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		// Passing this activity as the handler routes the parsed result to onResp below.
		api.handleIntent(getIntent(), this);
	}



	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent pointing at the newest launch rather than the one that first
		// created the activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}


	@Override
	public void onResp(BaseResp resp) {
		Logger.d("onResp: resp.errCode==>"+resp.errCode+"\n resp.errStr==>"+resp.errStr+
				"\n resp.openId==>"+resp.openId+"\n resp.getType()==>"+resp.getType());
		
		if (resp.getType() == 5) { //Identify WeChat payment callback results
			// The code is compared as a string: 0 sends the success action, -2 the cancel action,
			// and any other code the failure action. Listeners receive only the action, with no
			// error details.
			if (String.valueOf(resp.errCode).equals("0")) {
				Intent intent = new Intent("INTENT_ACTION_PAY_SUCCESS");
				intent.setPackage("com.priraro.app");
				LocalBroadcastManager.getInstance(LvdaAplication.context()).sendBroadcast(intent);
			} else if (String.valueOf(resp.errCode).equals("-2")) {
				Intent intent = new Intent("INTENT_ACTION_PAY_CANCEL");
				intent.setPackage("com.priraro.app");
				LocalBroadcastManager.getInstance(LvdaAplication.context()).sendBroadcast(intent);
			} else {
				Intent intent = new Intent("INTENT_ACTION_PAY_FAILURE");
				intent.setPackage("com.priraro.app");
				LocalBroadcastManager.getInstance(LvdaAplication.context()).sendBroadcast(intent);
			}
		}
		// This runs for every response type, so the activity closes even when nothing was
		// broadcast.
		this.finish();
	}
}
