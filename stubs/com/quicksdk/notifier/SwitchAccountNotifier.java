// Stand-in for QuickSDK's notifier.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface SwitchAccountNotifier {
	void onSuccess(UserInfo userInfo);
	void onFailed(String code, String msg);
	void onCancel();
}
