// Stand-in for ByteDance's ad SDK (an ad service, not rebuilt here): only its permission request.
package com.bytedance.sdk.openadsdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

public class TTAdSdk {
	private static final TTAdSdk adManager = new TTAdSdk();

	public static TTAdSdk getAdManager() {
		return adManager;
	}

	public void requestPermissionIfNecessary(Context context) {
		if (context instanceof Activity && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
				!= PackageManager.PERMISSION_GRANTED) {
			((Activity) context).requestPermissions(new String[] {Manifest.permission.READ_PHONE_STATE}, 0);
		}
	}
}
