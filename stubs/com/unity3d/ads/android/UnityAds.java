// Stand-in for the Unity Ads SDK: a fetch succeeds for a non-empty game ID, a shown video plays to
// its end, and what the ad service would receive is logged under the tag "UnityAds".
package com.unity3d.ads.android;

import android.app.Activity;
import android.util.Log;

public final class UnityAds {
	private static final String TAG = "UnityAds";
	private static Activity activity;
	private static IUnityAdsListener listener;
	private static String gameId;
	private static boolean fetched;

	public static void changeActivity(Activity activity) {
		UnityAds.activity = activity;
	}

	public static void setListener(IUnityAdsListener listener) {
		UnityAds.listener = listener;
	}

	public static void init(Activity activity, String gameId, IUnityAdsListener listener) {
		UnityAds.activity = activity;
		UnityAds.listener = listener;
		UnityAds.gameId = gameId;
		fetched = gameId != null && !gameId.isEmpty();
		Log.i(TAG, "fetch " + gameId + (fetched ? " completed" : " failed"));
		if (fetched) {
			listener.onFetchCompleted();
		} else {
			listener.onFetchFailed();
		}
	}

	public static boolean canShow() {
		return fetched && activity != null;
	}

	public static void show() {
		if (!canShow()) {
			return;
		}
		Log.i(TAG, "video played " + gameId);
		listener.onShow();
		listener.onVideoStarted();
		listener.onVideoCompleted(gameId, false);
		listener.onHide();
	}
}
