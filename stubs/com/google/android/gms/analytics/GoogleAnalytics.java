// Stand-in for Google Analytics: the settings it would apply are logged under the tag "Analytics".
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

public final class GoogleAnalytics {
	static final String TAG = "Analytics";
	private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

	public static GoogleAnalytics getInstance(Context context) {
		return INSTANCE;
	}

	public void setLocalDispatchPeriod(int seconds) {
		Log.i(TAG, "dispatch period " + seconds);
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}
}
