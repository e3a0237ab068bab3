// Stand-in for the Flurry Analytics SDK: what Flurry would receive is logged under the tag "Flurry".
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
	private static final String TAG = "Flurry";

	// Flurry's own debug output; the stand-in has none to turn on.
	public static void setLogEnabled(boolean enabled) {
	}

	public static void init(Context context, String apiKey) {
		Log.i(TAG, "init " + apiKey);
	}

	public static void logEvent(String eventName) {
		Log.i(TAG, "event " + eventName);
	}

	public static void onStartSession(Context context) {
		Log.i(TAG, "session start");
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "session end");
	}
}
