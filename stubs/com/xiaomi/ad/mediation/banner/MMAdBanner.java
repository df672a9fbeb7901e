// Stand-in for the Xiaomi ad mediation SDK's banner: shows a plain placeholder ad in the given container.
package com.xiaomi.ad.mediation.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdBanner {
	private final Context context;
	private View adView;

	/**
	 * positionId is ignored in this stub; the Xiaomi SDK requests ads for that position.
	 */
	public MMAdBanner(Context context, String positionId) {
		this.context = context;
	}

	public void onCreate() {
	}

	public void loadAndShow(MMAdConfig config, BannerAdInteractionListener listener) {
		if (config.bannerContainer == null) {
			listener.onError(new MMAdError(-1, "no banner container"));
			return;
		}
		destroy();
		adView = new View(context);
		adView.setBackgroundColor(Color.rgb(255, 105, 0));
		config.bannerContainer.addView(adView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		listener.onAdLoad();
		listener.onAdShow();
	}

	public void destroy() {
		if (adView != null && adView.getParent() != null) {
			((ViewGroup) adView.getParent()).removeView(adView);
		}
		adView = null;
	}

	public interface BannerAdInteractionListener {
		void onAdClicked();

		void onAdShow();

		void onAdDismissed();

		void onAdLoad();

		void onError(MMAdError error);
	}
}
