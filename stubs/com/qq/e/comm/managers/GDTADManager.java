// Stand-in for Tencent's ad SDK (an ad service, not rebuilt here): it serves plain placeholder ads.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {
	private static final GDTADManager instance = new GDTADManager();
	private String appId;

	public static GDTADManager getInstance() {
		return instance;
	}

	public void initWith(Context context, String appId) {
		this.appId = appId;
	}

	/** Whether the SDK was initialised for this app id. */
	public boolean isInitialisedFor(String appId) {
		return appId.equals(this.appId);
	}
}
