/*
 * Initializes the Mi game-center SDK, the Mi ad mediation SDK and the QQ ad SDK when the
 * application process is created, before any activity runs. It keeps the application in a static
 * instance and records in miSplashEnd when the Mi splash finishes.
 */
package com.mq.YummyCrushCN.mi;

import android.app.Application;
import android.util.Log;

import com.qq.e.comm.managers.GDTADManager;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

/**
 * 主Application
 *
 */
public class FishCN extends Application {

	static private FishCN _instance;
	/**
	 * Set true by onMiSplashEnd and never reset.
	 */
	public static boolean miSplashEnd = false;
	public static FishCN instance(){
		return _instance;
	}

	/**
	 * 小米AppID
	 */
	private static final String MI_ADS_APP_ID = "YOUR_MI_APP_ID";

	/**
	 * 腾讯AppID
	 */                  
	public static final String QQ_ADS_APP_ID = "YOUR_QQ_ADS_APP_ID";
	/**
	 * App id and key object passed to MiCommplatform.Init.
	 */
	public static MiAppInfo appInfo;

	@Override
	public void onCreate() {
		super.onCreate();
		_instance = this;
		Log.e("MiSDK", "FishCN onCreate " + android.os.Process.myPid());

		// appinfo为应用全局信息对象
		appInfo = new MiAppInfo();
		appInfo.setAppId("YOUR_MI_APP_ID"); // 初始化传入appId，appKey。
		appInfo.setAppKey("YOUR_MI_APP_KEY");
		
		// The init result is only logged; the arguments of finishInitProcess are not checked.
		MiCommplatform.Init(this, appInfo, new OnInitProcessListener() {
			@Override
			public void finishInitProcess(List<String> arg0, int arg1) 
			{		
				Log.i("Demo", "Init success");		
			}
			@Override
			public void onMiSplashEnd() {
				miSplashEnd = true;
			}
		});

		//小米广告
		MIMOAdSdkConfig config = new MIMOAdSdkConfig.Builder().setDebug(true).setStaging(false).build();
		MiMoNewSdk.init(this, "YOUR_MI_APP_ID", "曲奇消消乐", config, new IMediationConfigInitListener() {
			@Override
			public void onSuccess() {
				MLog.d("MiSDK", "mediation config init success");
			}

			// Both mediation outcomes are only logged, so startup continues either way.
			public void onFailed() {
				MLog.d("MiSDK", "mediation config init failed");
			}
		});
		// 腾讯广告
		GDTADManager.getInstance().initWith(this, QQ_ADS_APP_ID);
	}

	@Override
	public void onTerminate() {
		// 程序终止的时候执行
		super.onTerminate();
	}

}
