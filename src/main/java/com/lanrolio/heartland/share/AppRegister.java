/*
 * Broadcast receiver that, each time it receives a broadcast, creates a WeChat API object for the
 * context and calls registerApp on it.
 */
package com.lanrolio.heartland.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		WXAPIFactory.createWXAPI(context, null, false).registerApp("");
	}
}
