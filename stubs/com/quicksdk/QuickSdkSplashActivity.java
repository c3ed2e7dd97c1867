// Stand-in for QuickSDK's splash: the app's colour, then onSplashStop.
package com.quicksdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public abstract class QuickSdkSplashActivity extends Activity {
	public abstract int getBackgroundColor();

	public abstract void onSplashStop();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View splash = getWindow().getDecorView();
		splash.setBackgroundColor(getBackgroundColor());
		splash.postDelayed(new Runnable() {
			public void run() {
				onSplashStop();
			}
		}, 1000);
	}
}
