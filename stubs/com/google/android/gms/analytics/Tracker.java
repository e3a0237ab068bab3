// Stand-in for the Google Analytics tracker: each hit it would send is logged under the tag "Analytics".
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public final class Tracker {
	private final String trackingId;
	private String screenName;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	/**
	 * These only log the flag; the real tracker changes what it collects.
	 */
	public void enableExceptionReporting(boolean enabled) {
		Log.i(GoogleAnalytics.TAG, trackingId + " exception reporting " + enabled);
	}

	public void enableAdvertisingIdCollection(boolean enabled) {
		Log.i(GoogleAnalytics.TAG, trackingId + " advertising id " + enabled);
	}

	public void enableAutoActivityTracking(boolean enabled) {
		Log.i(GoogleAnalytics.TAG, trackingId + " activity tracking " + enabled);
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> hit) {
		Log.i(GoogleAnalytics.TAG, trackingId + " hit screen=" + screenName + " " + hit);
	}
}
