// Stand-in for AdColony's rewarded video in the first configured zone: shown, it plays to its end
// and every reward listener gets a successful reward.
package com.jirbo.adcolony;

import android.util.Log;

import java.util.ArrayList;

public class AdColonyV4VCAd {
	private final String zoneId = AdColony.zoneIds.length > 0 ? AdColony.zoneIds[0] : null;

	public boolean isReady() {
		return AdColony.appId != null && !AdColony.appId.isEmpty() && zoneId != null && !zoneId.isEmpty();
	}

	public void show() {
		if (!isReady()) {
			return;
		}
		Log.i(AdColony.TAG, "video played " + zoneId);
		for (AdColonyV4VCListener listener : new ArrayList<>(AdColony.listeners)) {
			listener.onAdColonyV4VCReward(new AdColonyV4VCReward(true));
		}
	}
}
