/*
 * Robolectric tests that drive AFSDK.callFunction and the game activity against the stubbed
 * QuickSDK classes and a loopback GameServer. Results are read from Log tags ("AppActivity" holds
 * Handler message codes, "QuickSDK" the stubs' calls), from dialogs and toasts, and from the /imei
 * queries the server records. Each test gets fresh fields: the activity is built, which runs
 * AFSDK.init, and the server is started. The constructor then points Client_Url at that server,
 * and stopServer shuts it down afterwards.
 */
package com.zenvenor.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.quicksdk.*;
import com.quicksdk.notifier.ExitNotifier;
import com.zenvenor.library.AFSDK;

import gameserver.GameServer;

import org.cocos2dx.lua.AppActivity;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SDKTest {
	private final AFSDK afsdk = AFSDK.getInstance();
	private final ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
	private final GameServer server = new GameServer();

	public SDKTest() throws Exception {
		// Runs after the field initializers, so it overrides any Client_Url that init loaded; the
		// port is the one the OS picked for GameServer's port 0.
		afsdk.setValue("Client_Url", "http://127.0.0.1:" + server.server.getAddress().getPort());
	}

	@After
	public void stopServer() {
		server.server.stop(0);
	}

	/**
	 * Polls up to 250 times, 20 ms apart (about 5 s), idling the main looper each round so
	 * callbacks posted by HTTP threads get handled; it returns the last check, so a timeout gives
	 * false.
	 */
	private static boolean waitFor(BooleanSupplier done) {
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			LockSupport.parkNanos(20000000);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return done.getAsBoolean();
	}

	/**
	 * Idles first so that queued Handler messages are logged; a tag with no entries yields an
	 * empty string.
	 */
	private static String logs(String tag) {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining(", "));
	}

	private static void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Called only to run what the click posted; the returned text is discarded.
		logs("");
	}

	/**
	 * Types the account into the stub's login dialog and confirms, which passes that account as
	 * the uid to the login notifier.
	 */
	private void signIn(String account) {
		afsdk.callFunction("Fun_Login");
		((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(account);
		click(AlertDialog.BUTTON_POSITIVE);
	}

	@Test
	public void start() {
		// Drops the 1000 logged by the field's activity, so only the activity that the splash
		// starts counts.
		ShadowLog.clear();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Runs delayed tasks at once, including the splash stub's one-second onSplashStop.
		shadowOf(Looper.getMainLooper()).runToEndOfTasks();
		assertTrue(splash.isFinishing());
		Robolectric.buildActivity(AppActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
		assertEquals("1000", logs("AppActivity"));
	}

	@Test
	public void startUpFailsWithoutProductKey() {
		// The expected log holds only the 1000 from the field's activity, so a start-up with an
		// empty productKey must add no message.
		afsdk.setValue("productKey", "");
		SDK.androidOnCreate();
		assertEquals("1000", logs("AppActivity"));
	}

	@Test
	public void lifecycleReachesSdk() {
		game.pause().stop().restart().resume().newIntent(new Intent());
		// Calls the protected callback directly; -1 is RESULT_OK.
		shadowOf(game.get()).callOnActivityResult(7, -1, null);
		game.destroy();
		assertEquals("onCreate, onStart, onStart, onResume, onPause, onStop, onRestart, onStart, onResume, onNewIntent, "
				+ "onActivityResult, onDestroy", logs("QuickSDK"));
	}

	@Test
	public void loginNeedsTheTokenChecked() {
		// GameServer answers status 0 when uid or token is empty; the later "1000, 1002" shows
		// that this rejected login sends no message, unlike the one for "alice".
		signIn("");
		ProgressDialog rejected = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("正在登录...", shadowOf(rejected).getMessage());
		assertTrue(waitFor(() -> !rejected.isShowing()));
		signIn("alice");
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(waitFor(() -> !progress.isShowing()));
		assertEquals("1000, 1002", logs("AppActivity"));
		assertEquals("alice", afsdk.getValue("Game_Sdk_Uid"));
		// With the server down the request fails, yet the dialog must still close.
		server.server.stop(0);
		signIn("bob");
		Dialog failed = ShadowDialog.getLatestDialog();
		assertTrue(waitFor(() -> !failed.isShowing()));
	}

	@Test
	public void onlyTheChannelsLogoutReachesTheGame() {
		afsdk.callFunction("Fun_SwitchAccount");
		User.getInstance().logout(game.get());
		QuickSDK.getInstance().switchAccountNotifier.onSuccess(null);
		assertEquals("1000, 1009, 1009", logs("AppActivity"));
	}

	@Test
	public void quitAsksFirst() {
		afsdk.callFunction("Fun_QuitDialog");
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("退出: 是否退出游戏?", dialog.getTitle() + ": " + dialog.getMessage());
		// Swaps in a notifier that does nothing, so the stub's exit, which calls
		// exitNotifier.onSuccess, triggers nothing further.
		QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
			public void onSuccess() {
			}

			public void onFailed(String code, String msg) {
			}
		});
		click(AlertDialog.BUTTON_POSITIVE);
		assertTrue(logs("QuickSDK").endsWith("exit"));
	}

	@Test
	public void userCentreToasts() {
		afsdk.callFunction("Fun_EnterUserCenter");
		assertEquals("请通过浮标进行操作", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void enterGameSendsTheDeviceId() {
		shadowOf(game.get().getSystemService(TelephonyManager.class)).setDeviceId("8601");
		afsdk.setValue("Game_Sdk_Uid", "alice");
		afsdk.callFunction("Fun_OnEnterGame");
		assertTrue(waitFor(() -> !server.imei.isEmpty()));
		// The lookaheads match both parameters in either order; each one needs the leading & that
		// GameServer prepends to the query.
		assertTrue(server.imei.get(0).matches("(?=.*&imei=8601)(?=.*&uid=alice).*"));
	}

	@Test
	public void chargeBuildsTheOrderFromValues() {
		afsdk.setValue("Game_Charge_Cpid", "c1");
		afsdk.setValue("Game_Money_Name", "gold");
		afsdk.setValue("Game_Charge_Money", "6");
		// The expected order turns money 6 into count 60, amount 6.0 and goodsID "60gold", which
		// is the count followed by the money name.
		afsdk.callFunction("Fun_Charge");
		assertTrue(logs("QuickSDK").contains("{cpOrderID=c1, goodsName=gold, count=60, amount=6.0, goodsID=60gold"));
	}

	@Test
	public void rolesReportCreation() {
		afsdk.callFunction("Fun_OnRoleCreate");
		afsdk.callFunction("Fun_OnRoleLevelUp");
		assertTrue(logs("QuickSDK").matches(".*setGameRoleInfo true .*setGameRoleInfo false .*"));
	}
}
