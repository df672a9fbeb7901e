// Stand-in for Tencent's interstitial: a plain placeholder shown over the activity, closed by a tap.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
	private final Activity activity;
	private final String appId;
	private final UnifiedInterstitialADListener listener;

	/**
	 * posId is ignored in this stub, unlike Tencent's SDK, which loads ads for that placement.
	 */
	public UnifiedInterstitialAD(Activity activity, String appId, String posId,
			UnifiedInterstitialADListener listener) {
		this.activity = activity;
		this.appId = appId;
		this.listener = listener;
	}

	public void loadAD() {
		AdError error = GDTADManager.getInstance().notInitialisedError(appId);
		if (error != null) {
			listener.onNoAD(error);
			return;
		}
		listener.onADReceive();
	}

	public void show() {
		final Dialog dialog = new Dialog(activity);
		View ad = new View(activity);
		ad.setBackgroundColor(Color.rgb(0, 40, 110));
		ad.setOnClickListener(v -> dialog.dismiss());
		dialog.setContentView(ad);
		dialog.setOnDismissListener(d -> listener.onADClosed());
		dialog.show();
		listener.onADOpened();
	}
}
