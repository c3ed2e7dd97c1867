/*
 * Connects a game engine to the QuickSDK account, payment and lifecycle APIs through string-named
 * functions registered with AFSDK. androidOnCreate caches the activity from AFSDK, installs
 * QuickSDK notifiers, initializes QuickSDK and registers the lifecycle forwarders, while
 * globalInit registers the game-facing calls. A successful login is checked against the game
 * server's check_token endpoint, and only a status of 1 stores the uid and posts message 1002 back
 * through AFSDK. Role and order data are read each time from AFSDK string values. All state is
 * static, and mActivity must be set by androidOnCreate before any other method runs.
 */
package com.zenvenor.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.zenvenor.library.AFSDK;
import com.zenvenor.library.HttpUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.apache.http.Header;
import org.json.JSONObject;

public class SDK {
	/**
	 * Set by the login notifier and read by doTryEnterGame when it builds the token check request.
	 */
	private static String mUid = null;
	private static String mLoginToken = null;
	private static Context mContext = null;
	/**
	 * The same object as mContext, cast to Activity; every QuickSDK call below passes it.
	 */
	private static Activity mActivity = null;
	/**
	 * Shown when login succeeds and dismissed on every outcome of the check_token request.
	 */
	private static ProgressDialog progress;

	private static String payParams;

	public static boolean isRunFlashScreen = true;
	/**
	 * Set true by SDK_SwitchAccount so that the logout notifier can tell a game-requested logout
	 * from any other.
	 */
	private static Boolean isGameRelogin = false;

	public static void runBaiduFlashScreen(Context context) {
	}

	/**
	 * mContext and mActivity are assigned before doInit because doInit and the notifiers it
	 * installs use them.
	 */
	public static void androidOnCreate() {
		Log.d("Cocos2dx", "!!! androidOnCreate");
		mContext = AFSDK.getInstance().getContext();
		mActivity = (Activity)mContext;
		doInit();
		// Each lifecycle event name is mapped to the static forwarder of the same purpose defined
		// below.
		AFSDK.getInstance().registerFunction("Fun_Android_On_Start", "androidOnStart");
		AFSDK.getInstance().registerFunction("Fun_Android_On_Restart", "androidOnRestart");
		AFSDK.getInstance().registerFunction("Fun_Android_On_Pause", "androidOnPause");
		AFSDK.getInstance().registerFunction("Fun_Android_On_Resume", "androidOnResume");
		AFSDK.getInstance().registerFunction("Fun_Android_On_Stop", "androidOnStop");
		AFSDK.getInstance().registerFunction("Fun_Android_On_Destroy", "androidOnDestroy");
		AFSDK.getInstance().registerFunction("Fun_Android_On_New_Intent", "androidOnNewIntent");
		AFSDK.getInstance().registerFunction("Fun_Android_On_Activity_Result", "androidOnActivityResult");
	}

	/**
	 * Registers the names the game calls for login, account switch, exit, user center, entering
	 * the game, charging and role events.
	 */
	public static void globalInit() {
		Log.d("Cocos2dx", "!!! globalInit");
		AFSDK.getInstance().registerFunction("Fun_Login", "SDK_Login");
		AFSDK.getInstance().registerFunction("Fun_SwitchAccount", "SDK_SwitchAccount");
		AFSDK.getInstance().registerFunction("Fun_QuitDialog", "SDK_QuitDialog");
		AFSDK.getInstance().registerFunction("Fun_EnterUserCenter", "SDK_EnterUserCenter");
		AFSDK.getInstance().registerFunction("Fun_OnEnterGame", "SDK_EnterGame");
		AFSDK.getInstance().registerFunction("Fun_Charge", "SDK_ChargeCoin");
		AFSDK.getInstance().registerFunction("Fun_OnRoleCreate", "SDK_RoleCreate");
		AFSDK.getInstance().registerFunction("Fun_OnRoleLevelUp", "SDK_OnRoleLevelUp");
	}

	/**
	 * All notifiers are installed before Sdk.init so that callbacks raised during or after init
	 * are received.
	 */
	private static void doInit() {
		Sdk.getInstance().onCreate(mActivity);
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			@Override
			public void onSuccess() {
				// On init success, message 1000 is posted through AFSDK; a failed init posts
				// nothing.
				AFSDK.getInstance().sendEmptyMessage(1000);
			}

			@Override
			public void onFailed(String code, String msg) {
			}
		});

		QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				// The uid and token are stored before doTryEnterGame, which sends both to the
				// server.
				mUid = userInfo.getUID();
				mLoginToken = userInfo.getToken();
				// Cancelable is true, so the back key can close the dialog, while the next line
				// stops a touch outside from closing it.
				progress = ProgressDialog.show(mContext, "",
                        "正在登录...", false, true);
				progress.setCanceledOnTouchOutside(false);
				doTryEnterGame();
			}
			@Override
			public void onFailed(String code, String msg) {
			}

			@Override
			public void onCancel() {
			}
		});

		QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
			@Override
			public void onSuccess() {
				// A logout that follows SDK_SwitchAccount only clears the flag and posts nothing;
				// any other logout posts 1009.
				if(isGameRelogin == false){
					AFSDK.getInstance().sendEmptyMessage(1009);
				}
				else
				{
					isGameRelogin = false;
				}
			}

			@Override
			public void onFailed(String code, String msg) {
			}
		});
		QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				// A successful account switch posts 1009, the same message as an ordinary logout.
				AFSDK.getInstance().sendEmptyMessage(1009);
			}

			@Override
			public void onFailed(String code, String msg) {
			}

			@Override
			public void onCancel() {
			}
		});
		QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
			@Override
			public void onSuccess(String code, String msg, String str) {
			}

			@Override
			public void onFailed(String code, String msg, String str) {
			}

			@Override
			public void onCancel(String msg) {
			}
		});
		QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
			@Override
			public void onSuccess() {
				// Finishes the activity and then ends the process, so the game does not keep
				// running after the exit.
				mActivity.finish();
				System.exit(0);
			}

			@Override
			public void onFailed(String code, String msg) {
			}
		});
		// Product code and key come from AFSDK values and are passed unchanged to Sdk.init.
		String productCode = AFSDK.getInstance().getValue("productCode");
		String productKey = AFSDK.getInstance().getValue("productKey");
		Sdk.getInstance().init(mActivity, productCode, productKey);

		// Forwards one onStart to QuickSDK immediately after init.
		androidOnStart();
	}

	public static void androidOnStart() {
		Sdk.getInstance().onStart(mActivity);
	}

	public static void androidOnRestart() {
		Sdk.getInstance().onRestart(mActivity);
	}

	public static void androidOnPause() {
		Sdk.getInstance().onPause(mActivity);
	}

	public static void androidOnResume() {
		Sdk.getInstance().onResume(mActivity);
	}

	public static void androidOnStop() {
		Sdk.getInstance().onStop(mActivity);
	}

	public static void androidOnDestroy() {
		Sdk.getInstance().onDestroy(mActivity);
	}

	public static void androidOnNewIntent(Intent intent) {
		Sdk.getInstance().onNewIntent(intent);
	}

	public static void androidOnActivityResult(int requestCode, int resultCode, Intent data) {
		Sdk.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
	}

	public static void SDK_Login() {
		User.getInstance().login(mActivity);
	}

	@SuppressWarnings("deprecation")
	public static void doTryEnterGame() {
        // The URL is the Client_Url value followed by /check_token, and the token and uid are sent
        // as query parameters.
        final String url = AFSDK.getInstance().getValue("Client_Url") + "/check_token";
		RequestParams params = new RequestParams();
		params.put("token", mLoginToken);
		params.put("uid", mUid);
		HttpUtil.get(url, params, new JsonHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers,
				JSONObject response) {
				try {
					// Only status 1 accepts the login. Any other status just closes the dialog,
					// and a missing or non-integer status throws inside the try, so the catch also
					// closes it.
					Integer result = response.getInt("status");
					if(result==1){
						AFSDK.getInstance().setValue("Game_Sdk_Uid", mUid);
						AFSDK.getInstance().sendEmptyMessage(1002);
					}
					progress.dismiss();
		     	} catch (Exception e) {
		          e.printStackTrace();
		          progress.dismiss();
		          }	
		}
		@Override
		   public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		       // On a network or HTTP error the dialog is closed and no message is posted, so the
		       // player stays on the login step.
		       progress.dismiss();
		   }
		});
	}

	/**
	 * Sends the IMEI through AFSDK and reports the current role to QuickSDK as an existing role,
	 * not a new one.
	 */
	public static void SDK_EnterGame() {
		AFSDK.getInstance().sendImei();
        setRoleInfo(false);
	}

    public static void SDK_SwitchAccount(){
		// The flag must be set before logout so that the logout notifier skips message 1009 for
		// this request.
		isGameRelogin = true;
        User.getInstance().logout(mActivity);
    }

	public static void SDK_QuitDialog(){
	    // When QuickSDK shows its own exit dialog, exit is called directly. Otherwise a local
	    // confirmation dialog calls exit only on the positive button, and the ExitNotifier then
	    // closes the app.
	    if (QuickSDK.getInstance().isShowExitDialog()) {
	        Sdk.getInstance().exit(mActivity);
	    } else {
	        new AlertDialog.Builder(mContext)
	                .setTitle("退出")
	                .setMessage("是否退出游戏?")
	                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int which) {
	                        Sdk.getInstance().exit(mActivity);
	                    }

	                }).setNegativeButton("取消", null).show();
	    }
	}

	public static void SDK_EnterUserCenter(){
		AFSDK.getInstance().ToastMessage("请通过浮标进行操作");
	}

	/**
	 * Builds the role and order from AFSDK values that the game sets before calling this, then
	 * starts a QuickSDK payment.
	 */
	public static void SDK_ChargeCoin(){
        GameRoleInfo gameRoleInfo = new GameRoleInfo(); 
        String ServerID = AFSDK.getInstance().getValue("Game_Server_Id");
	    String ServerName = AFSDK.getInstance().getValue("Game_Server_Name");
	    String GameRoleName = AFSDK.getInstance().getValue("Game_Role_Name");
	    String GameRoleID = AFSDK.getInstance().getValue("Game_Role_Identityid");
	    String GameRoleVip = AFSDK.getInstance().getValue("Game_Role_Vip_Level");
	    String GameRoleLevel = AFSDK.getInstance().getValue("Game_Role_Level");
	    String GameRoleBalance = AFSDK.getInstance().getValue("Game_Role_Money_NUM");
	    String PartyName = AFSDK.getInstance().getValue("Game_Role_Level");
        gameRoleInfo.setServerID(ServerID);
        gameRoleInfo.setServerName(ServerName);
        gameRoleInfo.setGameRoleName(GameRoleName);
        gameRoleInfo.setGameRoleID(GameRoleID);
        gameRoleInfo.setGameUserLevel(GameRoleLevel);
        gameRoleInfo.setVipLevel(GameRoleVip);
        gameRoleInfo.setGameBalance(GameRoleBalance);
        gameRoleInfo.setPartyName(PartyName);
	    OrderInfo orderInfo = new OrderInfo();
	    String cpOrderId = AFSDK.getInstance().getValue("Game_Charge_Cpid");
	    String goodsName = AFSDK.getInstance().getValue("Game_Money_Name");
	    String goodsAmountStr = AFSDK.getInstance().getValue("Game_Charge_Money");
		// Integer.valueOf throws NumberFormatException if Game_Charge_Money or Rate is null or not
		// an integer, and the payment is not started.
		Integer goodsAmount = Integer.valueOf(goodsAmountStr);
		// Count is Rate times the charge amount, and the amount is the charge as a double. For
		// example, a charge of "6" and a Rate of "10" give a count of 60, an amount of 6.0 and a
		// goods ID of "60" followed by the Game_Money_Name value.
		Integer goodsCount = Integer.valueOf(AFSDK.getInstance().getValue("Rate")) * goodsAmount;
		Double amount = Double.valueOf(goodsAmount);
	    String goodsId = goodsCount + goodsName;
	    String extrasParams = "";
        orderInfo.setCpOrderID(cpOrderId);
        orderInfo.setGoodsName(goodsName);
        orderInfo.setCount(goodsCount);
        orderInfo.setAmount(amount);
        orderInfo.setGoodsID(goodsId);
        orderInfo.setExtrasParams(extrasParams);
        Payment.getInstance().pay(mActivity, orderInfo, gameRoleInfo);
	}

	public static void SDK_RoleCreate(){
		setRoleInfo(true);
	}

	public static void SDK_OnRoleLevelUp(){
        setRoleInfo(false);
	}

	/**
	 * Reads the role fields from AFSDK on each call, so the values reported are whatever the game
	 * last stored. Only SDK_RoleCreate passes true, and the boxed Boolean is unboxed in the if.
	 */
	public static void setRoleInfo(Boolean isCreate){
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        String ServerID = AFSDK.getInstance().getValue("Game_Server_Id");
	    String ServerName = AFSDK.getInstance().getValue("Game_Server_Name");
	    String GameRoleName = AFSDK.getInstance().getValue("Game_Role_Name");
	    String GameRoleID = AFSDK.getInstance().getValue("Game_Role_Identityid");
	    String GameRoleBalance = AFSDK.getInstance().getValue("Game_Role_Money_NUM");
	    String GameRoleVip = AFSDK.getInstance().getValue("Game_Role_Vip_Level");
	    String GameRoleLevel = AFSDK.getInstance().getValue("Game_Role_Level");
	    String PartyName = AFSDK.getInstance().getValue("Game_Role_Level");
	    // The creation time is passed as the stored string, with no parsing.
	    String GameRoleCTime = AFSDK.getInstance().getValue("Game_Role_Create_Date");
        gameRoleInfo.setServerID(ServerID);
        gameRoleInfo.setServerName(ServerName);
        gameRoleInfo.setGameRoleName(GameRoleName);
        gameRoleInfo.setGameRoleID(GameRoleID);
        gameRoleInfo.setGameBalance(GameRoleBalance);
        gameRoleInfo.setVipLevel(GameRoleVip);
        gameRoleInfo.setGameUserLevel(GameRoleLevel);
        gameRoleInfo.setPartyName(PartyName);
        gameRoleInfo.setRoleCreateTime(GameRoleCTime);
	    if(isCreate)
	    {
            User.getInstance().setGameRoleInfo(mActivity, gameRoleInfo, true);
	    }
	    else
	    {
            User.getInstance().setGameRoleInfo(mActivity, gameRoleInfo, false);
	    }
	}
}
