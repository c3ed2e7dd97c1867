// Stand-in for QuickSDK's notifier.
package com.quicksdk.notifier;

public interface LogoutNotifier {
	void onSuccess();
	void onFailed(String code, String msg);
}
