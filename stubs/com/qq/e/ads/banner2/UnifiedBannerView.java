// Stand-in for Tencent's banner view: loading shows a plain placeholder.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
	private final String appId;
	private final UnifiedBannerADListener listener;

	/**
	 * posId is ignored in this stub; Tencent's SDK uses it to choose the ad placement.
	 */
	public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
		super(activity);
		this.appId = appId;
		this.listener = listener;
	}

	public void loadAD() {
		AdError error = GDTADManager.getInstance().notInitialisedError(appId);
		if (error != null) {
			listener.onNoAD(error);
			return;
		}
		setBackgroundColor(Color.rgb(0, 82, 217));
		setMinimumHeight(160);
		listener.onADReceive();
	}
}
