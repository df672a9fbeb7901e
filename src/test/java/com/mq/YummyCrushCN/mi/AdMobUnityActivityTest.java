/*
 * Robolectric tests of AdMobUnityActivity against the stub SDKs. Each test builds a fresh activity
 * through its start-up lifecycle, runs the main looper until it is idle, and then checks what the
 * activity did. The checks read messages the stub UnityPlayer logged under the tag "Unity", the
 * activity's own log lines, the views added to the window, the latest dialog, the latest toast and
 * the stored preferences. Some state is static and outlives a single activity, namely
 * AdMobUnityActivity.pendingPurchase and the MiCommplatform singleton, so the tests set or reset
 * it directly where the outcome depends on it.
 */
package com.mq.YummyCrushCN.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdMobUnityActivityTest {
	private ActivityController<AdMobUnityActivity> controller;
	private AdMobUnityActivity activity;

	@Before
	public void start() {
		// setup() takes the activity through create, start and resume, so start-up work such as
		// the permission request, sign-in and the first ad load has already run when a test
		// begins.
		controller = Robolectric.buildActivity(AdMobUnityActivity.class).setup();
		activity = controller.get();
		// Work the activity posts to the main thread stays queued until the looper is idled, so
		// without this call the start-up banner and interstitial results would not be visible yet.
		idle();
	}

	private static void idle() {
		// Runs every task now queued on the main looper; tests call it after each activity call
		// that may post UI work, such as showing or hiding a banner.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What reached the game through UnityPlayer.UnitySendMessage. */
	private static List<String> unity() {
		// Messages keep the order in which they were logged, which lets a test compare the whole
		// list. The list already holds the start-up "AdBanner.NotifyMiInterstitialLoaded(Test)"
		// unless the test cleared the log.
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			messages.add(item.msg);
		}
		return messages;
	}

	private static int count(String message) {
		// Counts exact matches only: after setup, "AdBanner.NotifyMiInterstitialLoaded(Test)"
		// counts 1, and one further Mi interstitial load raises it to 2.
		return Collections.frequency(unity(), message);
	}

	private static boolean logged(String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AdMobUnityActivity.TAG)) {
			// This is a substring match, so "finishPayProcess" is true for any logged pay result,
			// while "finishPayProcess   arg0=-18003" pins one code, spacing included.
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	/** The banner layout that the activity added to the window, or null. */
	private static LinearLayout bannerLayout() {
		for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
			// Returns the first LinearLayout among all root views in the window, so a removed
			// banner layout shows as null here.
			if (view instanceof LinearLayout) {
				return (LinearLayout) view;
			}
		}
		return null;
	}

	private static boolean dialogShowing() {
		// Only the most recent dialog is checked, so an older dialog that is still open does not
		// count.
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing();
	}

	@Test
	public void appStartInitialisesTheSdks() {
		assertNotNull(FishCN.instance());
		// The stub Init calls onMiSplashEnd straight away, so this flag is already set once
		// start-up has finished.
		assertTrue(FishCN.miSplashEnd);
	}

	@Test
	public void activityStartAsksPermissionPreloadsAdsAndSignsIn() {
		// READ_PHONE_STATE is not granted under Robolectric here, so start-up requests it.
		assertEquals(Manifest.permission.READ_PHONE_STATE,
				shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
		assertEquals(1, count("AdBanner.NotifyMiInterstitialLoaded(Test)"));
		assertNotNull(bannerLayout());
		assertTrue(MiCommplatform.getInstance().isIsLoggedIn());
		assertTrue(activity.loginFlag);
	}

	@Test
	public void signInWhileSignedInCountsAsSignedIn() {
		AdMobUnityActivity second = Robolectric.buildActivity(AdMobUnityActivity.class).setup().get();
		// The first activity already signed in on the shared platform, so this second sign-in gets
		// LOGIN_ALREADY (-18006), and the activity still sets loginFlag.
		assertTrue(logged("arg0=-18006"));
		assertTrue(second.loginFlag);
	}

	@Test
	public void failedSignInFailsTheWaitingPurchase() {
		// The flag is static and must be set before the failed sign-in; -18001 is neither 0 nor
		// -18006.
		AdMobUnityActivity.pendingPurchase = true;
		activity.finishLoginProcess(-18001, null);
		// Only the start-up load message comes before FAIL, which shows that a failed sign-in
		// sends FAIL without any pay attempt.
		assertEquals(List.of("AdBanner.NotifyMiInterstitialLoaded(Test)", "GameEngine.PurchaseCorns(FAIL)"), unity());
		assertFalse(logged("finishPayProcess"));
		assertFalse(activity.loginFlag);
		assertFalse(AdMobUnityActivity.pendingPurchase);
	}

	@Test
	public void purchaseWhileSignedInIsAnsweredUnpaid() {
		// The activity is signed in after setup, so this goes straight to the stub payment, which
		// answers PAY_FAILED.
		AdMobUnityActivity.PurchaseItem(activity, "coins_10", "Coins", "10 coins", "");
		assertTrue(logged("finishPayProcess   arg0=" + MiCommplatform.PAY_FAILED));
		assertEquals(1, count("GameEngine.PurchaseCorns(FAIL)"));
	}

	@Test
	public void purchaseWhileSignedOutSignsInFirstThenPays() {
		// Running onCreate again lets the stub Init replace the platform with a signed-out one, as
		// the next line checks.
		FishCN.instance().onCreate();
		assertFalse(MiCommplatform.getInstance().isIsLoggedIn());
		AdMobUnityActivity.PurchaseItem(activity, "coins_10", "Coins", "10 coins", "");
		assertTrue(MiCommplatform.getInstance().isIsLoggedIn());
		// Sign-in returned code 0 while the purchase was waiting, so the activity went on to pay;
		// the pay attempt fails in the stub.
		assertTrue(logged("arg0=0, pendingPurchase=true"));
		assertTrue(logged("finishPayProcess"));
		assertEquals(1, count("GameEngine.PurchaseCorns(FAIL)"));
		assertFalse(AdMobUnityActivity.pendingPurchase);
	}

	@Test
	public void payResultCodes() {
		// The purchase itself already logs one FAIL through the stub; it also stores "coins_10",
		// which code 0 then reports as the bought product.
		AdMobUnityActivity.PurchaseItem(activity, "coins_10", "Coins", "10 coins", "");
		activity.finishPayProcess(0);
		assertEquals(1, count("GameEngine.PurchaseCorns(coins_10)"));
		for (int code : new int[] {-18005, -18004, -18003, -12, -102}) {
			// The log is cleared on each pass, so unity() holds only the message for the current
			// code.
			ShadowLog.clear();
			activity.finishPayProcess(code);
			assertEquals(List.of("GameEngine.PurchaseCorns(FAIL)"), unity());
		}
		ShadowLog.clear();
		// Code -1 sends nothing to the game.
		activity.finishPayProcess(-1);
		assertTrue(unity().isEmpty());
	}

	@Test
	public void miBannerShowsInTheLayoutHidesAndIsDestroyed() {
		// Setup already attached this layout, so it can be taken before any banner is shown.
		LinearLayout layout = bannerLayout();
		activity.ShowMiBanner();
		idle();
		assertEquals(1, layout.getChildCount());
		activity.hideMiBanner();
		idle();
		// Hiding removes the whole layout from the window, not just the ad view inside it.
		assertEquals(null, bannerLayout());
		// A second hide while the layout is already detached must not throw.
		activity.hideMiBanner();
		idle();
		activity.ShowMiBanner();
		idle();
		// Showing again re-attaches the same layout instance.
		assertEquals(layout, bannerLayout());
		controller.pause().stop().destroy();
		// Destroying the activity takes the ad view out of the layout.
		assertEquals(0, layout.getChildCount());
	}

	@Test
	public void miBannerErrorReachesUnity() {
		// With no container, the stub banner reports onError, which the activity forwards as
		// NotifyMiBannerFailed.
		activity.adBannerConfig.setBannerContainer(null);
		activity.ShowMiBanner();
		idle();
		assertEquals(1, count("AdBanner.NotifyMiBannerFailed(Test)"));
	}

	@Test
	public void miInterstitialShowsAndLoadsTheNext() {
		activity.showMiInterstitial();
		idle();
		assertTrue(dialogShowing());
		// One message comes from start-up and one from the load that follows the show.
		assertEquals(2, count("AdBanner.NotifyMiInterstitialLoaded(Test)"));
	}

	@Test
	public void miInterstitialNotLoadedOnlyLoads() {
		// With no loaded ad, show opens no dialog but still starts a load, so the count still
		// reaches 2.
		activity.mInterstitialLoaded = false;
		activity.showMiInterstitial();
		idle();
		assertFalse(dialogShowing());
		assertEquals(2, count("AdBanner.NotifyMiInterstitialLoaded(Test)"));
	}

	@Test
	public void miInterstitialLoadErrorReachesUnity() {
		activity.mInterstitialLoaded = false;
		// A null activity makes the stub load fail; the loaded flag stays false.
		activity.adInterstitialConfig.setInsertActivity(null);
		activity.loadMiInterstitial();
		idle();
		assertEquals(1, count("AdBanner.NotifyMiInterstitialFailed(Test)"));
		assertFalse(activity.mInterstitialLoaded);
	}

	@Test
	public void qqBannerLoadsIntoTheLayoutAndWrapsItsHeight() {
		activity.ShowQQBanner();
		idle();
		LinearLayout layout = bannerLayout();
		assertTrue(layout.getChildAt(0) instanceof UnifiedBannerView);
		// The layout height is WRAP_CONTENT, so the window fits the banner's own height.
		assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, layout.getLayoutParams().height);
		activity.hideQQBanner();
		idle();
		assertEquals(null, bannerLayout());
		activity.ShowQQBanner();
		idle();
		assertEquals(layout, bannerLayout());
	}

	@Test
	public void qqInterstitialLoadsShowsAndLoadsAgainWhenClosed() {
		activity.loadQQInterstitial();
		idle();
		assertEquals(1, count("AdBanner.NotifyQQInterstitialLoaded(Test)"));
		activity.showQQInterstitial();
		idle();
		assertTrue(dialogShowing());
		// Dismissing the dialog triggers onADClosed through the stub's dismiss listener, and the
		// activity then loads the next ad.
		ShadowDialog.getLatestDialog().dismiss();
		idle();
		assertEquals(2, count("AdBanner.NotifyQQInterstitialLoaded(Test)"));
	}

	@Test
	public void qqInterstitialNotLoadedOnlyLoads() {
		activity.showQQInterstitial();
		idle();
		assertFalse(dialogShowing());
		// Start-up does not load a QQ interstitial, so this single message comes from the load
		// that show starts.
		assertEquals(1, count("AdBanner.NotifyQQInterstitialLoaded(Test)"));
	}

	@Test
	public void qqInterstitialWithoutAdReachesUnity() {
		// The listener is called directly, with no ad object involved.
		activity.qqInterstitialListener.onNoAD(new AdError(5004, "no ad"));
		assertEquals(1, count("AdBanner.NotifyQQInterstitialFailed(Test)"));
	}

	@Test
	public void enableSplashAdIsStored() {
		activity.EnableSplashAd();
		// The flag is stored as the string "true" under "splashAd" in the "user_info" preferences.
		assertEquals("true", activity.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("splashAd", null));
	}

	@Test
	public void tipsShowAsToastOnTheMainThread() {
		activity.showTipsInUiThread("hello", Toast.LENGTH_LONG);
		idle();
		// The toast exists only after the looper runs, because the call posts it to the main
		// thread.
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rateOpensTheStoreWhenInstalled() {
		PackageInfo market = new PackageInfo();
		market.packageName = "com.xiaomi.market";
		// Registering a package named com.xiaomi.market is enough for UserRate to treat the store
		// as installed.
		shadowOf(activity.getPackageManager()).installPackage(market);
		AdMobUnityActivity.UserRate(activity);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(new ComponentName("com.xiaomi.market", "com.xiaomi.market.ui.AppDetailActivity"), intent.getComponent());
		assertEquals("market://details?id=com.mq.YummyCrushCN.mi", intent.getDataString());
	}

	@Test
	public void rateAsksToInstallTheStoreWhenMissing() {
		AdMobUnityActivity.UserRate(activity);
		// With no store package installed, no activity is started and a toast is shown instead.
		assertEquals("请下载小米应用商店", ShadowToast.getTextOfLatestToast());
	}
}
