// Stand-in for the Cocos2d-x game activity: only the host's part.
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;
import android.os.*;
import android.util.Log;

import com.zenvenor.library.AFSDK;

public class AppActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AFSDK.getInstance().init(this, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				Log.d("AppActivity", "" + msg.what);
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		AFSDK.getInstance().callFunction("Fun_Android_On_Start");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		AFSDK.getInstance().callFunction("Fun_Android_On_Restart");
	}

	@Override
	protected void onPause() {
		super.onPause();
		AFSDK.getInstance().callFunction("Fun_Android_On_Pause");
	}

	@Override
	protected void onResume() {
		super.onResume();
		AFSDK.getInstance().callFunction("Fun_Android_On_Resume");
	}

	@Override
	protected void onStop() {
		super.onStop();
		AFSDK.getInstance().callFunction("Fun_Android_On_Stop");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AFSDK.getInstance().callFunction("Fun_Android_On_Destroy");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		AFSDK.getInstance().callFunction("Fun_Android_On_New_Intent", intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AFSDK.getInstance().callFunction("Fun_Android_On_Activity_Result", requestCode, resultCode, data);
	}
}
