// Stand-in for QuickSDK's Sdk: init needs code and key; the calls log.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

public class Sdk {
	private static final Sdk instance = new Sdk();

	public static Sdk getInstance() {
		return instance;
	}

	public void init(Activity activity, String productCode, String productKey) {
		if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
			QuickSDK.getInstance().initNotifier.onFailed("-1", "no code or key");
		} else {
			QuickSDK.getInstance().initNotifier.onSuccess();
		}
	}

	public void onCreate(Activity activity) {
		Log.d("QuickSDK", "onCreate");
	}

	public void onStart(Activity activity) {
		Log.d("QuickSDK", "onStart");
	}

	public void onRestart(Activity activity) {
		Log.d("QuickSDK", "onRestart");
	}

	public void onPause(Activity activity) {
		Log.d("QuickSDK", "onPause");
	}

	public void onResume(Activity activity) {
		Log.d("QuickSDK", "onResume");
	}

	public void onStop(Activity activity) {
		Log.d("QuickSDK", "onStop");
	}

	public void onDestroy(Activity activity) {
		Log.d("QuickSDK", "onDestroy");
	}

	public void onNewIntent(Intent intent) {
		Log.d("QuickSDK", "onNewIntent");
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.d("QuickSDK", "onActivityResult");
	}

	public void exit(Activity activity) {
		Log.d("QuickSDK", "exit");
		QuickSDK.getInstance().exitNotifier.onSuccess();
	}
}
