// Stand-in for QuickSDK's notifier.
package com.quicksdk.notifier;

public interface PayNotifier {
	void onSuccess(String code, String msg, String str);
	void onFailed(String code, String msg, String str);
	void onCancel(String msg);
}
