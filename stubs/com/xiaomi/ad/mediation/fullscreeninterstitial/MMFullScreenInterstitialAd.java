// Stand-in for a loaded Xiaomi full-screen interstitial: a plain full-screen placeholder, closed by a tap.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

public class MMFullScreenInterstitialAd {
	public void showAd(Activity activity) {
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		View ad = new View(activity);
		ad.setBackgroundColor(Color.rgb(160, 60, 0));
		ad.setOnClickListener(v -> dialog.dismiss());
		dialog.setContentView(ad);
		dialog.show();
	}
}
