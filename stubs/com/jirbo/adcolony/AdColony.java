// Stand-in for the AdColony SDK: it keeps the configuration and reward listeners, and what the ad
// service would receive is logged under the tag "AdColony".
package com.jirbo.adcolony;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class AdColony {
	static final String TAG = "AdColony";
	static String appId = "";
	static String[] zoneIds = {};
	static final List<AdColonyV4VCListener> listeners = new ArrayList<>();

	public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
		AdColony.appId = appId;
		AdColony.zoneIds = zoneIds;
		Log.i(TAG, "configure " + appId);
	}

	public static void addV4VCListener(AdColonyV4VCListener listener) {
		listeners.add(listener);
	}

	public static void pause() {
		Log.i(TAG, "pause");
	}

	public static void resume(Activity activity) {
		Log.i(TAG, "resume");
	}
}
