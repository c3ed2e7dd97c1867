/*
 * Bridges a game activity to the SDK class through one shared instance: init keeps the activity
 * and a Handler, loads settings from the config.properties asset and starts SDK, and callFunction
 * runs SDK methods by a registered name through reflection. The context and handler stay null
 * until init, so ToastMessage, sendEmptyMessage and sendImei need init to have run first.
 */
package com.zenvenor.library;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zenvenor.sdk.SDK;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Properties;

public class AFSDK {
	/**
	 * Created eagerly, so every caller shares one function table, one settings store and one
	 * context.
	 */
	private static final AFSDK instance = new AFSDK();
	private final HashMap<String, String> functions = new HashMap<>();
	private final Properties values = new Properties();
	private Context mContext;
	private Handler mHandler;

	public static AFSDK getInstance() {
		return instance;
	}

	public void init(Activity activity, Handler handler) {
		mContext = activity;
		mHandler = handler;
		// A missing or unreadable config.properties fails init with an unchecked exception before
		// SDK starts; loading adds to, rather than clears, values already set.
		try (InputStream settings = activity.getAssets().open("config.properties")) {
			values.load(settings);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		SDK.globalInit();
		SDK.androidOnCreate();
	}

	public void registerFunction(String name, String method) {
		functions.put(name, method);
	}

	/**
	 * Invokes, with a null receiver, each public SDK method whose name is the one registered for
	 * name and which takes args.length parameters, so only static methods can succeed. A name that
	 * was never registered looks up null, matches no method and does nothing. With no args, only
	 * zero-parameter methods of that name run. Any failure, including an argument of the wrong
	 * type, surfaces wrapped in a RuntimeException.
	 */
	public void callFunction(String name, Object... args) {
		for (Method m : SDK.class.getMethods()) {
			if (m.getName().equals(functions.get(name)) && m.getParameterTypes().length == args.length) {
				try {
					m.invoke(null, args);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}
	}

	public Context getContext() {
		return mContext;
	}

	public String getValue(String name) {
		return values.getProperty(name);
	}

	public void setValue(String name, String value) {
		values.setProperty(name, value);
	}

	public void sendEmptyMessage(int what) {
		mHandler.sendEmptyMessage(what);
	}

	public void ToastMessage(String text) {
		Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Falls back to ANDROID_ID when reading the telephony device id throws SecurityException;
	 * nothing in this code reads the server's reply.
	 */
	public void sendImei() {
		String imei;
		try {
			imei = ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (SecurityException e) {
			imei = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		RequestParams params = new RequestParams();
		params.put("imei", imei);
		params.put("uid", getValue("Game_Sdk_Uid"));
		HttpUtil.get(getValue("Client_Url") + "/imei", params, new JsonHttpResponseHandler());
	}
}
