// Stand-in for Unity Ads: the events of a fetch and of a shown video.
package com.unity3d.ads.android;

public interface IUnityAdsListener {
	void onShow();

	void onHide();

	void onVideoStarted();

	void onVideoCompleted(String rewardItemKey, boolean skipped);

	void onFetchCompleted();

	void onFetchFailed();
}
