// Stand-in for QuickSDK's billing: logs the order, answers unpaid.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
	private static final Payment instance = new Payment();

	public static Payment getInstance() {
		return instance;
	}

	public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
		Log.d("QuickSDK", "pay " + orderInfo);
		// Every order fails at once with code -1 in this stub, while the real QuickSDK runs its
		// payment flow before it reports a result.
		QuickSDK.getInstance().payNotifier.onFailed("-1", "unpaid", "");
	}
}
