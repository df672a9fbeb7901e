/*
 * Hosts the Unity game on Android and bridges it to the Mi game-center SDK for login and payment,
 * and to the Mi and QQ ad SDKs for banners and interstitials. Unity calls the public methods, and
 * each ad method posts its work to a main-looper Handler. Ad load outcomes go back to the Unity
 * object "AdBanner", and purchase results go to "GameEngine", both through UnitySendMessage. The
 * static _instance, set in onCreate, is used by the static purchase and rating methods, so
 * onCreate must run before them. A purchase requested while logged out is held in pendingPurchase
 * and purchaseId, then completed or failed from finishLoginProcess.
 */
package com.mq.YummyCrushCN.mi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.banner.MMAdBanner;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The activity is its own login and pay listener, so the SDK sends its results to
 * finishLoginProcess and finishPayProcess on this object.
 */
public class AdMobUnityActivity extends UnityPlayerActivity implements
        OnPayProcessListener, OnLoginProcessListener {

	private static final String MI_ADS_BANNER_POSITION_ID = "YOUR_MI_ADS_BANNER_POSITION_ID";
	private static final String MI_ADS_INTERSTITIAL_POSITION_ID = "YOUR_MI_ADS_INTERSTITIAL_POSITION_ID";
	public static final String MI_ADS_SPLASH_POSITION_ID ="YOUR_MI_ADS_SPLASH_POSITION_ID"; 

	public static final String QQ_ADS_APP_ID = "YOUR_QQ_ADS_APP_ID";
	public static final String QQ_ADS_BANNER_ID = "YOUR_QQ_ADS_BANNER_ID";
	public static final String QQ_ADS_INTERSTITIAL_ID = "YOUR_QQ_ADS_INTERSTITIAL_ID";
	public static final String QQ_ADS_SPLASH_ID = "YOUR_QQ_ADS_SPLASH_ID";

	/**
	 * Set in onCreate and read by the static methods and posted runnables; it is null until the
	 * activity has been created.
	 */
	private static AdMobUnityActivity _instance;
	private static MiAccountInfo accountInfo;

	public static AdMobUnityActivity instance() {
		return _instance;
	}

	/**
	 * True while a purchase waits for login; PurchaseItem sets it, and finishLoginProcess clears
	 * it in whichever branch finds it set.
	 */
	static boolean pendingPurchase = false;

	/**
	 * Product code of the latest purchase request; finishPayProcess sends it to Unity as the
	 * success payload.
	 */
	private static String purchaseId;

	private static long userId;

	private static Context context;
	/**
	 * One container window docked at the bottom of the screen; both the Mi banner and the QQ
	 * banner view are placed inside it.
	 */
	private LinearLayout miBannerlayout;
	private View miBannerView;
	private LinearLayout miInterstitiallayout;

	// Ads Var
	MMAdBanner mBannerAd;
	MMAdFullScreenInterstitial mInterstitialAd;
	MMFullScreenInterstitialAd mInterstitialAdView;
	private WindowManager mWindowManager;
	QQBannerListener qqBannerListener;
	private UnifiedInterstitialAD qqInterstitialAd;
	QQInterstitialListener qqInterstitialListener;
	MMAdConfig adBannerConfig;
	MMAdConfig adInterstitialConfig;
	private WindowManager.LayoutParams mInterstitialParams;

	/**
	 * Bound to the main looper, so ad and toast work requested from Unity's thread runs on the UI
	 * thread.
	 */
	private static Handler mHandler = new Handler(Looper.getMainLooper());
	private WindowManager.LayoutParams mWmParams;
	/**
	 * Becomes true only after the Mi load callback stores a non-null ad; it is cleared after a
	 * show or a load failure.
	 */
	boolean mInterstitialLoaded = false;
	/**
	 * Set by QQInterstitialListener.onADReceive and cleared by showQQInterstitial after showing.
	 */
	boolean qqInterstitialLoaded = false;

	private UnifiedBannerView qqBannerView = null;
	/**
	 * Makes repeat InitAds calls no-ops; a throw in either setup block resets it, so the next call
	 * reruns both blocks.
	 */
	boolean adsInited = false;
	/**
	 * Makes the window height switch to WRAP_CONTENT only once, on the first QQ banner.
	 */
	boolean bannerShowed = false;
	static final String TAG = "MiSDK";

	boolean loginFlag = false;
	private String session;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate  enter  ==");
		super.onCreate(savedInstanceState);
		
		// Must be assigned before InitAds, which reads _instance for the window manager and the
		// banner layout.
		_instance = this;
		mInterstitialLoaded = false;

		requestPermission();
		InitAds();

		Log.d(TAG, "onCreate  start login");
		pendingPurchase = false;
		// Login starts at launch; its result arrives in finishLoginProcess.
		MiCommplatform.getInstance().miLogin(this, this);
		Log.d(TAG, "onCreate  leave");
	}

	/**
	 * Asks TTAdSdk for any permissions it needs; an exception is printed and startup continues.
	 */
	private void requestPermission() {
		try {
			TTAdSdk.getAdManager().requestPermissionIfNecessary(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates the Mi interstitial and starts its first load, then attaches the banner container
	 * window and configures the Mi banner and the QQ listeners. ShowMiBanner calls this again, and
	 * adsInited turns that repeat call into a no-op.
	 */
	void InitAds() {
		if (adsInited)
			return;

		Log.d(TAG, "InitAds &*  enter");
		adsInited = true;

		try {
			mInterstitialAd = new MMAdFullScreenInterstitial(this,
					MI_ADS_INTERSTITIAL_POSITION_ID);
			mInterstitialAd.onCreate();
			adInterstitialConfig = new MMAdConfig();
			adInterstitialConfig.supportDeeplink = true; // 是否支持 DeepLink 直接唤起应用。
			adInterstitialConfig.imageHeight = 1920;// 广告素材大小。
			adInterstitialConfig.imageWidth = 1080;// 广告素材大小
			adInterstitialConfig.setInsertActivity(this);
			loadMiInterstitial();
		} catch (Exception e) {
			Log.e(TAG, "OnCreate Interstitial  init  exception");
			adsInited = false;
			e.printStackTrace();
		}

		try {
			mWindowManager = (WindowManager) _instance
					.getSystemService(Context.WINDOW_SERVICE);
			mWmParams = new WindowManager.LayoutParams();
			// FLAG_NOT_TOUCH_MODAL with FLAG_NOT_FOCUSABLE passes touches outside the banner, and
			// key input, to the game window underneath.
			mWmParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
					| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

			float scale = _instance.getResources().getDisplayMetrics().density;
			// A fixed height of 160 pixels holds until the first QQ banner switches it to
			// WRAP_CONTENT; the density scale is only logged.
			mWmParams.height = 160;
			Log.d(TAG, "InitAds    scale=" + scale);
			Log.d(TAG, "InitAds    mWmParams.height=" + mWmParams.height);

			mWmParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			mWmParams.alpha = 1.0f;
			mWmParams.format = PixelFormat.RGBA_8888;
			mWmParams.gravity = Gravity.BOTTOM;
			// The container is attached right away. The hide methods detach it, and the show
			// methods reattach it when getParent() returns null.
			miBannerlayout = new LinearLayout(_instance);
			// 把自定义的view添加到Window中
			mWindowManager.addView(miBannerlayout, mWmParams);

			mBannerAd = new MMAdBanner(this, MI_ADS_BANNER_POSITION_ID);
			mBannerAd.onCreate();
			adBannerConfig = new MMAdConfig();
			adBannerConfig.supportDeeplink = true; // 是否支持 DeepLink 直接唤起应用
			adBannerConfig.imageWidth = 640;
			adBannerConfig.imageHeight = 320;
			adBannerConfig.viewWidth = 600;
			adBannerConfig.viewHeight = 90;
			// The Mi banner draws into the same container that the QQ banner uses.
			adBannerConfig.setBannerContainer(miBannerlayout);
			adBannerConfig.setBannerActivity(this);

			qqBannerListener = new QQBannerListener();
			qqInterstitialListener = new QQInterstitialListener();
		} catch (Exception e) {
			Log.e(TAG, "OnCreate Banner  init  exception");
			adsInited = false;
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		Log.d(TAG, "onDestroy  enter  ==");
		// Exceptions from destroy are swallowed, so window cleanup and super.onDestroy still run.
		try {
			mBannerAd.destroy();
		} catch (Exception e) {
		}
		// The view is removed only while attached, because removeViewImmediate throws for a view
		// that is not in the window.
		if (miBannerlayout != null && miBannerlayout.getParent() != null) {
			mWindowManager.removeViewImmediate(miBannerlayout);
		}

		super.onDestroy();
	}

	/**
	 * Stores the string "true" under the key splashAd in the private user_info preferences; commit
	 * writes synchronously.
	 */
	public void EnableSplashAd() {
		Log.i(TAG, "EnableSplashAd  enter");
		SharedPreferences sp = getSharedPreferences("user_info", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("splashAd", "true");
		editor.commit();
	}

	/**
	 * When no ad is ready, it only starts a load and returns, so the caller must call again after
	 * NotifyMiInterstitialLoaded. Otherwise it shows the ad on the UI thread and preloads the next
	 * one.
	 */
	public void showMiInterstitial() {
		Log.d(TAG, "showMiInterstitial  enter  ==");
		if (!mInterstitialLoaded) {
			Log.d(TAG, "showMiInterstitial  loaded nod load. Call load");
			loadMiInterstitial();
			return;
		}
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					mInterstitialAdView.showAd(_instance);
					// The flag must be cleared before loadMiInterstitial, which returns early
					// while the flag is true.
					mInterstitialLoaded = false;
					loadMiInterstitial(); // 加载下一个插屏广告
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Starts an asynchronous Mi load unless an ad is already held. The flag changes only inside
	 * the callbacks, so calls made while a load is in flight each start another load.
	 */
	public void loadMiInterstitial() {
		Log.d(TAG, "loadMiInterstitial  enter  ==");
		if (mInterstitialLoaded) {
			Log.d(TAG, "loadMiInterstitial  loaded return");
			return;
		}
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					mInterstitialAd.load(adInterstitialConfig,
							new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
								@Override
								public void onFullScreenInterstitialAdLoadError(
										MMAdError mmAdError) {
									Log.e(TAG,
											"Interstitial onFullScreenInterstitialAdLoadError  errorMessage="
													+ mmAdError.errorMessage);
									Log.e(TAG,
											"Interstitial onFullScreenInterstitialAdLoadError  errorCode="
													+ mmAdError.errorCode);
									UnityPlayer.UnitySendMessage("AdBanner",
											"NotifyMiInterstitialFailed",
											"Test");
									mInterstitialLoaded = false;
								}

								@Override
								public void onFullScreenInterstitialAdLoaded(
										MMFullScreenInterstitialAd adInterstitialView) {
									Log.e(TAG,
											"Interstitial ad onFullScreenInterstitialAdLoaded");
									// A null ad is reported to Unity as a failure and leaves the
									// flag false.
									if (adInterstitialView == null) {
										UnityPlayer.UnitySendMessage(
												"AdBanner",
												"NotifyMiInterstitialFailed",
												"Test");
										mInterstitialLoaded = false;
										return;
									}
									// The ad is stored before the flag is set, because
									// showMiInterstitial uses mInterstitialAdView as soon as the
									// flag is true.
									mInterstitialAdView = adInterstitialView;
									UnityPlayer.UnitySendMessage("AdBanner",
											"NotifyMiInterstitialLoaded",
											"Test");
									mInterstitialLoaded = true;
								}
							});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Calls InitAds first so the container and config exist, reattaches the container if a hide
	 * detached it, then lets the Mi SDK load and render into it. Only load errors reach Unity, as
	 * NotifyMiBannerFailed.
	 */
	public void ShowMiBanner() {
		InitAds();
		Log.d(TAG, "ShowMiBanner  enter");
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					if (miBannerlayout.getParent() == null) {
						mWindowManager.addView(miBannerlayout, mWmParams);
					}
					Log.d(TAG, "ShowMiBanner  request ads");
					mBannerAd.loadAndShow(adBannerConfig,
							new MMAdBanner.BannerAdInteractionListener() {
								@Override
								// 广告加载失败时的回调方法。
								public void onError(MMAdError mmAdError) {
									Log.e(TAG, "Banner onError  errorMessage="+ mmAdError.errorMessage);
									Log.e(TAG, "Banner onError  errorCode="+ mmAdError.errorCode);
									UnityPlayer.UnitySendMessage("AdBanner",
											"NotifyMiBannerFailed", "Test");
								}

								// 广告展示回调方法。
								@Override
								public void onAdShow() {
									Log.e(TAG, "Banner onAdShow");

								}

								// 广告点击回调方法。
								@Override
								public void onAdClicked() {
									Log.e(TAG, "Banner onAdClicked");
								}

								// 广告关闭回调方法。
								@Override
								public void onAdDismissed() {
									Log.e(TAG, "Banner onAdDismissed");
								}

								// 广告加载成功回调方法。
								@Override
								public void onAdLoad() {
									Log.e(TAG, "Banner onAdLoad");
								}
							});
				} catch (Exception e) {
					Log.d(TAG, "ShowMiBanner  exception  e=" + e.getMessage());
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Detaches the whole container window, which also hides any QQ banner inside it; mBannerAd is
	 * kept for the next ShowMiBanner.
	 */
	public void hideMiBanner() {
		Log.d(TAG, "hideMiBanner  enter");
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (miBannerlayout != null && miBannerlayout.getParent() != null) {
					mWindowManager.removeViewImmediate(miBannerlayout);
				}

			}
		});
	}

	/**
	 * Creates and loads the QQ banner only on the first call; later calls just reattach the
	 * container holding the same view. It does not call InitAds, so the container and listener
	 * must already exist from onCreate.
	 */
	public void ShowQQBanner() {
		Log.i(TAG, "ShowQQBanner enter");
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					if (miBannerlayout.getParent() == null) {
						mWindowManager.addView(miBannerlayout, mWmParams);
					}
					if (qqBannerView == null) {
						Log.i(TAG, "ShowQQBanner  request  banner ads");
						qqBannerView = new UnifiedBannerView(_instance,
								QQ_ADS_APP_ID, QQ_ADS_BANNER_ID,
								qqBannerListener);
						qqBannerView.loadAD();
						miBannerlayout.addView(qqBannerView);
						Log.e(TAG, "Banner onAdLoad");

						if (!bannerShowed) {
							bannerShowed = true;
							// WRAP_CONTENT lets the window take the QQ banner's own height instead
							// of the fixed 160.
							mWmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
							mWindowManager.updateViewLayout(miBannerlayout,
									mWmParams);
						}
						Log.i(TAG, "ShowQQBanner 2.0 request  banner ads leave");
					}
				} catch (Exception e) {
					Log.i(TAG, "ShowQQBanner 2.0 exception");
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * Detaches the container without checking whether it is attached; the exception from removing
	 * an unattached view is swallowed.
	 */
	public void hideQQBanner() {
		Log.i(TAG, "hideQQBanner  enter");
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (miBannerlayout != null) {
					try {
						mWindowManager.removeViewImmediate(miBannerlayout);
					} catch (Exception e) {
					}
				}

			}
		});
	}

	/**
	 * Builds a new UnifiedInterstitialAD for each load while none is ready; the listener sets
	 * qqInterstitialLoaded and notifies Unity when the ad arrives.
	 */
	public void loadQQInterstitial() {
		Log.i(TAG, "loadQQInterstitial  enter  ==");
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					if (!qqInterstitialLoaded) {
						// 初始化广告插屏
						qqInterstitialAd = new UnifiedInterstitialAD(_instance,
								QQ_ADS_APP_ID, QQ_ADS_INTERSTITIAL_ID,
								qqInterstitialListener);
						qqInterstitialAd.loadAD();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * Shows a ready ad and clears the flag; otherwise it starts a load, and the caller retries
	 * after NotifyQQInterstitialLoaded. The next load after a show starts from onADClosed.
	 */
	public void showQQInterstitial() {
		Log.i(TAG, "showQQInterstitial 2.0 enter  ==");
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					if (qqInterstitialLoaded) {
						qqInterstitialAd.show();
						qqInterstitialLoaded = false;
					} else {
						loadQQInterstitial();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * Posting lets callers off the UI thread show a toast; duration goes to Toast.makeText
	 * unchanged, for example Toast.LENGTH_SHORT.
	 */
	public void showTipsInUiThread(final String text, final int duration) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(_instance, text, duration).show();

			}

		});

	}

	/**
	 * 开始充值，未登录时先登录再购买
	 * 
	 * @param context
	 * @param id
	 *            商品代码
	 */
	static public void PurchaseItem(Context context, String id, String orderName,
			String orderDesc, String extraInfo) {
		Log.d(TAG, "PurchaseItem  new order id pay purchase called id=" + id);
		// Saved before the login check, so finishLoginProcess can resume the purchase and
		// finishPayProcess can report it.
		purchaseId = id;

		if (!MiCommplatform.getInstance().isIsLoggedIn()) {
			// The flag is set before miLogin, which delivers its result to finishLoginProcess on
			// _instance.
			pendingPurchase = true;
			MiCommplatform.getInstance().miLogin(_instance, _instance);
			return;
		}

		PurchaseItemDo(id);
	}

	/**
	 * Buys one unit of the product with a random UUID as the order id, so each call makes a new
	 * order; the result arrives in finishPayProcess.
	 */
	public static void PurchaseItemDo(String id) {
		MiBuyInfo miBuyInfo = new MiBuyInfo();
		miBuyInfo.setProductCode(id); // 提供用于购买的产品代码
		miBuyInfo.setCount(1); // 设置希望购买的游戏物品数量
		miBuyInfo.setCpOrderId(UUID.randomUUID().toString()); // 由CP提供该次购买的相关订单ID

		MiCommplatform.getInstance().miUniPay(_instance, miBuyInfo, _instance);
	}

	/**
	 * 对应用进行评分
	 * 
	 * @param context
	 */
	static public void UserRate(Context context) {
		Log.d(TAG, "doComment   enter");
		// Opens this package's detail page in the Mi market app only if that app is installed;
		// otherwise it shows a toast asking the user to download the Mi app store.
		if (isAvilible(_instance, "com.xiaomi.market")) {
			Log.d(TAG, "doComment   xiaomi exist   jump URL  1231");

			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setComponent(new ComponentName("com.xiaomi.market",
					"com.xiaomi.market.ui.AppDetailActivity"));
			intent.setData(Uri
					.parse("market://details?id=com.mq.YummyCrushCN.mi"));
			_instance.startActivity(intent);
		} else {
			Log.d(TAG, "doComment   xiaomi not exist");

			Toast.makeText(_instance.getApplicationContext(), "请下载小米应用商店",
					Toast.LENGTH_SHORT).show();
		}

		Log.d(TAG, "doComment   leave");
	}

	/**
	 * 检查指定的应用是否存在与设备上
	 * 
	 * @param context
	 * @param packageName
	 *            应用包名
	 * @return true:存在；false:不存在
	 */
	public static boolean isAvilible(Context context, String packageName) {
		Log.d(TAG, "isAvilible   enter");

		// Collects every installed package name and checks whether the given one is among them; a
		// null package list gives false.
		final PackageManager packageManager = context.getPackageManager();
		List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
		List<String> packageNames = new ArrayList<String>();
		if (packageInfos != null) {
			for (int i = 0; i < packageInfos.size(); i++) {
				packageNames.add(packageInfos.get(i).packageName);
			}
		}
		return packageNames.contains(packageName);
	}

	/**
	 * 支付结果回调函数
	 */

	@Override
	public void finishPayProcess(int code) {
		Log.d(TAG, " finishPayProcess   arg0=" + code);
		if (code == 0) {
			UnityPlayer.UnitySendMessage("GameEngine", "PurchaseCorns",
					purchaseId);
			return;
		}
		switch (code) {
		case -18005:
			UnityPlayer.UnitySendMessage("GameEngine", "PurchaseCorns", "FAIL");
			return;
		case -18004:
			UnityPlayer.UnitySendMessage("GameEngine", "PurchaseCorns", "FAIL");
			return;
		case -18003:
			UnityPlayer.UnitySendMessage("GameEngine", "PurchaseCorns", "FAIL");
			return;
		case -12:
			UnityPlayer.UnitySendMessage("GameEngine", "PurchaseCorns", "FAIL");
			return;
		case -102:
			UnityPlayer.UnitySendMessage("GameEngine", "PurchaseCorns", "FAIL");
			return;
		default:
			return;
		}

	}

	@Override
	public void finishLoginProcess(int code, MiAccountInfo info) {
		Log.d(TAG, "finishLoginProcess  enter   arg0=" + code
				+ ", pendingPurchase=" + pendingPurchase);
		if (code == 0) {
			// 登陆成功
			accountInfo = info;
			session = info.getSessionId();
			loginFlag = true;

			if (pendingPurchase) {
				PurchaseItemDo(purchaseId);
				pendingPurchase = false;
			}
			return;
		} else if (-18006 == code) {
			// 已登陆
			loginFlag = true;

			if (pendingPurchase) {
				PurchaseItemDo(purchaseId);
				pendingPurchase = false;
			}
		} else {
			// 登陆失败
			loginFlag = false;

			if (pendingPurchase) {
				UnityPlayer.UnitySendMessage("GameEngine", "PurchaseCorns",
						"FAIL");
				pendingPurchase = false;
			}

			return;
		}
	}

	/**
	 * Only logs banner events; nothing is reported to Unity, and onNoAD leaves the view in the
	 * container.
	 */
	public class QQBannerListener implements UnifiedBannerADListener {

		@Override
		public void onADClicked() {
			Log.i(TAG, "QQ Banner  onADClicked  enter");

		}

		@Override
		public void onADCloseOverlay() {
			Log.i(TAG, "QQ Banner  onADCloseOverlay  enter");

		}

		@Override
		public void onADClosed() {
			Log.i(TAG, "QQ Banner  onADClosed  enter");

		}

		@Override
		public void onADExposure() {
			Log.i(TAG, "QQ Banner  onADExposure  enter");

		}

		@Override
		public void onADLeftApplication() {
			Log.i(TAG, "QQ Banner  onADLeftApplication  enter");

		}

		@Override
		public void onADOpenOverlay() {
			Log.i(TAG, "QQ Banner  onADOpenOverlay  enter");

		}

		@Override
		public void onADReceive() {
			Log.i(TAG, "QQ Banner  onADReceive  enter");

		}

		@Override
		public void onNoAD(AdError error) {
			Log.i(TAG, "QQ Banner  onNoAD  getErrorCode=" + error.getErrorCode());
			Log.i(TAG, "QQ Banner  onNoAD  getErrorMsg=" + error.getErrorMsg());

		}

	}

	/**
	 * Reports load results to AdBanner as NotifyQQInterstitialLoaded or
	 * NotifyQQInterstitialFailed, and requests a new ad each time one closes.
	 */
	public class QQInterstitialListener implements UnifiedInterstitialADListener {

		@Override
		public void onADReceive() {
			Log.i(TAG, "QQ Interstitial  onADReceive  enter");

			UnityPlayer.UnitySendMessage("AdBanner",
					"NotifyQQInterstitialLoaded", "Test");
			qqInterstitialLoaded = true;
		}

		@Override
		public void onADClicked() {
			Log.i(TAG, "QQ Interstitial  onADClicked  enter");
		}

		/**
		 * Leaves qqInterstitialLoaded unchanged, so the next showQQInterstitial tries loading
		 * again.
		 */
		@Override
		public void onNoAD(AdError error) {
			Log.i(TAG, "QQ Interstitial  onNoAD  getErrorCode="
					+ error.getErrorCode());
			Log.i(TAG, "QQ Interstitial  onNoAD  getErrorMsg="
					+ error.getErrorMsg());

			Log.i(TAG,
					String.format(
							"LoadInterstitialAd Fail, error code: %d, error msg: %s",
							error.getErrorCode(), error.getErrorMsg()));
			UnityPlayer.UnitySendMessage("AdBanner",
					"NotifyQQInterstitialFailed", "Test");
		}

		@Override
		public void onADOpened() {
			Log.i(TAG, "QQ Interstitial  onADOpened  enter");
		}

		@Override
		public void onADExposure() {
			Log.i(TAG, "QQ Interstitial  onADExposure  enter");
		}

		@Override
		public void onADLeftApplication() {
			Log.i(TAG, "QQ Interstitial  onADLeftApplication  enter");
		}

		@Override
		public void onADClosed() {
			// showQQInterstitial already cleared qqInterstitialLoaded, so this load is not
			// skipped.
			Log.i(TAG, "onADClosed  call load AD");
			loadQQInterstitial();
		}

		@Override
		public void onVideoCached() {
		}
	}

}
