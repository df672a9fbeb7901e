// Stand-in for the Xiaomi ad mediation SDK's ad request.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {
	public boolean supportDeeplink;
	public int imageWidth;
	public int imageHeight;
	public int viewWidth;
	public int viewHeight;
	public Activity insertActivity;
	public ViewGroup bannerContainer;
	public Activity bannerActivity;

	public void setInsertActivity(Activity activity) {
		insertActivity = activity;
	}

	public void setBannerContainer(ViewGroup container) {
		bannerContainer = container;
	}

	public void setBannerActivity(Activity activity) {
		bannerActivity = activity;
	}
}
