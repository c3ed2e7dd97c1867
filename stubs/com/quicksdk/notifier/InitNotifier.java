// Stand-in for QuickSDK's notifier.
package com.quicksdk.notifier;

public interface InitNotifier {
	void onSuccess();
	void onFailed(String code, String msg);
}
