// Stand-in for QuickSDK's sign-in: a dialog with one account field.
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
	private static final User instance = new User();

	public static User getInstance() {
		return instance;
	}

	public void login(Activity activity) {
		final EditText account = new EditText(activity);
		new AlertDialog.Builder(activity).setView(account).setNegativeButton("Cancel", null)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The token is a random UUID in this stub, whereas QuickSDK supplies a
						// login token for the game server to verify.
						QuickSDK.getInstance().loginNotifier.onSuccess(new UserInfo(account.getText().toString(), UUID.randomUUID().toString()));
					}
				}).show();
	}

	public void logout(Activity activity) {
		QuickSDK.getInstance().logoutNotifier.onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
		Log.d("QuickSDK", "setGameRoleInfo " + isCreate + " " + roleInfo);
	}
}
