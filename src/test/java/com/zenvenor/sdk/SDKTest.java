package com.zenvenor.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zenvenor.library.AFSDK;

import org.cocos2dx.lua.AppActivity;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SDKTest {
	private final AFSDK afsdk = AFSDK.getInstance();
	private final ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();

	private static String logs(String tag) {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining(", "));
	}

	@Test
	public void start() {
		ShadowLog.clear();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).runToEndOfTasks();
		assertTrue(splash.isFinishing());
		Robolectric.buildActivity(AppActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
		assertEquals("1000", logs("AppActivity"));
	}

	@Test
	public void startUpFailsWithoutProductKey() {
		afsdk.setValue("productKey", "");
		SDK.androidOnCreate();
		assertEquals("1000", logs("AppActivity"));
	}

	@Test
	public void lifecycleReachesSdk() {
		game.pause().stop().restart().resume().newIntent(new Intent());
		shadowOf(game.get()).callOnActivityResult(7, -1, null);
		game.destroy();
		assertEquals("onCreate, onStart, onStart, onResume, onPause, onStop, onRestart, onStart, onResume, onNewIntent, "
				+ "onActivityResult, onDestroy", logs("QuickSDK"));
	}
}
