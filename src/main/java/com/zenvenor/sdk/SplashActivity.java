/*
 * Shows the QuickSDK splash on a white background, then starts the Lua AppActivity and finishes
 * itself, so pressing back does not return to the splash.
 */
package com.zenvenor.sdk;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

import org.cocos2dx.lua.AppActivity;

public class SplashActivity extends QuickSdkSplashActivity {
	@Override
	public int getBackgroundColor() {
		return Color.WHITE;
	}

	@Override
	public void onSplashStop() {
		Intent intent = new Intent(SplashActivity.this, AppActivity.class);
		startActivity(intent);
		finish();
	}
}
