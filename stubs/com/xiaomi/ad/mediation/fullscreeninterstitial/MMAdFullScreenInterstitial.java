// Stand-in for the Xiaomi ad mediation SDK's full-screen interstitial: loads a plain placeholder ad.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdFullScreenInterstitial {
	/**
	 * positionId is ignored in this stub; the Xiaomi SDK loads ads for that position.
	 */
	public MMAdFullScreenInterstitial(Context context, String positionId) {
	}

	public void onCreate() {
	}

	public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
		if (config.insertActivity == null) {
			listener.onFullScreenInterstitialAdLoadError(new MMAdError(-1, "no activity"));
			return;
		}
		listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd());
	}

	public interface FullScreenInterstitialAdListener {
		void onFullScreenInterstitialAdLoadError(MMAdError error);

		void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);
	}
}
