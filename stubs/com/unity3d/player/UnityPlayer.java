// Stand-in for Unity's player: a message meant for the game's scripts is written to the Android log.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	public static final String TAG = "Unity";

	public static void UnitySendMessage(String gameObject, String method, String arg) {
		Log.i(TAG, gameObject + "." + method + "(" + arg + ")");
	}
}
