// Stand-in for Tencent's ad SDK (an ad service, not rebuilt here): it serves plain placeholder ads.
package com.qq.e.comm.managers;

import android.content.Context;

import com.qq.e.comm.util.AdError;

public class GDTADManager {
	private static final GDTADManager instance = new GDTADManager();
	private String appId;

	public static GDTADManager getInstance() {
		return instance;
	}

	public void initWith(Context context, String appId) {
		this.appId = appId;
	}

	/** The error an ad answers when the SDK was not initialised for its app id, else null. */
	public AdError notInitialisedError(String appId) {
		return appId.equals(this.appId) ? null : new AdError(4001, "SDK not initialised for " + appId);
	}
}
