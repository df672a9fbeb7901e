// Stand-in for the Xiaomi game-centre SDK (sign-in and billing services, not rebuilt here).
// Sign-in is local; billing always answers unpaid.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.ArrayList;
import java.util.UUID;

public class MiCommplatform {
	public static final int LOGIN_ALREADY = -18006;
	public static final int PAY_FAILED = -18003;

	private static MiCommplatform instance = new MiCommplatform();
	private boolean loggedIn = false;

	public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
		instance = new MiCommplatform();
		listener.finishInitProcess(new ArrayList<String>(), 0);
		listener.onMiSplashEnd();
	}

	public static MiCommplatform getInstance() {
		return instance;
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		if (loggedIn) {
			listener.finishLoginProcess(LOGIN_ALREADY, null);
			return;
		}
		loggedIn = true;
		listener.finishLoginProcess(0, new MiAccountInfo(UUID.randomUUID().toString()));
	}

	public boolean isIsLoggedIn() {
		return loggedIn;
	}

	/**
	 * Ignores the order and answers PAY_FAILED at once, where the Xiaomi SDK reports the result of
	 * its own payment flow.
	 */
	public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
		listener.finishPayProcess(PAY_FAILED);
	}
}
