/*
 * Drives PelvoVanAds under Robolectric against the stub SDKs and checks what those stubs log under
 * their tags, plus the toasts, alert dialogs and broadcasts Robolectric records. An empty Unity
 * game ID, AdColony app ID or zone ID leaves that network unable to play a video. Stub ad loads
 * finish only when idle() runs the main looper.
 */
package com.pelvovan.adssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jirbo.adcolony.AdColonyV4VCReward;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PelvoVanAdsTest {
	private static final String UNLOCKED = "Congratulations!\nItem Unlocked";
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());

	/**
	 * Only the Unity game ID, AdColony app ID and zone ID vary between instances. initializeAds()
	 * runs before the instance is returned, so its log lines come first.
	 */
	private PelvoVanAds ads(String unityId, String adColonyId, String zoneId) {
		PelvoVanAds ads = new PelvoVanAds(activity, "flurry", "banner", "interstitial", "UA-1", "cb", "cbsig",
				unityId, "heyzap", "options", adColonyId, zoneId, "leadbolt", "vungle", "phtoken", "phsecret", "tapjoy");
		ads.initializeAds();
		return ads;
	}

	private static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}

	/**
	 * Runs the tasks posted to the main looper, which is where the stub ads set their loaded
	 * state.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * A reward shows this toast and sends a broadcast whose action is the package name plus
	 * ".CUSTOM_INTENT", limited to the app's own package. Clearing the recorded intents lets a
	 * later check in the same test see only new broadcasts.
	 */
	private void assertUnlocked() {
		assertEquals(UNLOCKED, ShadowToast.getTextOfLatestToast());
		String pkg = activity.getPackageName();
		assertTrue(application.getBroadcastIntents().stream().anyMatch(i ->
				(pkg + ".CUSTOM_INTENT").equals(i.getAction()) && pkg.equals(i.getPackage())));
		application.clearBroadcastIntents();
	}

	@Test
	public void logEventReachesFlurryAndAnalytics() {
		PelvoVanAds ads = ads("game", "app", "zone");
		ads.logEvent("Level 1");
		ads.logEvent("Level 2");
		assertTrue(logs("Flurry").containsAll(List.of("init flurry", "event Level 1", "event Level 2")));
		// The screen name is the event text, and the map prints in insertion order (category,
		// action, label) as the tracker stub formats it.
		assertTrue(logs("Analytics").containsAll(List.of(
				"UA-1 hit screen=Level 1 {category=Game, action=Playing, label=Game}",
				"UA-1 hit screen=Level 2 {category=Game, action=Playing, label=Game}")));
	}

	@Test
	public void loadAdmobPutsTheBannerOverTheContentOnce() {
		PelvoVanAds ads = ads("game", "app", "zone");
		ViewGroup content = activity.findViewById(android.R.id.content);
		ads.loadAdmob();
		ads.loadAdmob();
		idle();
		ads.loadAdmob();
		// There is one child after two calls before the load finishes and one after it, so
		// repeated calls never add a second banner.
		assertEquals(1, content.getChildCount());
		RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, layout.getLayoutParams().height);
		int[] rules = ((RelativeLayout.LayoutParams) layout.getChildAt(0).getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
		// Index 0 is the interstitial load made by initializeAds().
		assertEquals(List.of("banner load banner", "banner resume"), logs("AdMob").subList(1, 3));
	}

	@Test
	public void interstitialShowsOnlyWhenLoadedAndReloadsOnClose() {
		PelvoVanAds ads = ads("game", "app", "zone");
		ads.showAdMobInterstitial();
		// Before idle() the ad is not loaded, so showing it neither logs a show nor starts another
		// load.
		assertEquals(List.of("interstitial load interstitial"), logs("AdMob"));
		idle();
		ads.showAdMobInterstitial();
		// The stub closes a shown ad at once, and that close triggers the reload seen as the third
		// entry.
		assertEquals(List.of("interstitial load interstitial", "interstitial shown interstitial",
				"interstitial load interstitial"), logs("AdMob"));
	}

	@Test
	public void showVideoAdTriesAdColonyThenUnityThenTheDialog() {
		ads("game", "app", "zone").showVideoAd();
		assertTrue(logs("AdColony").contains("video played zone"));
		assertTrue(logs("Flurry").contains("event AdColony Video Completed"));
		assertUnlocked();

		// With an empty zone ID the AdColony ad is not ready, so Unity Ads plays instead.
		ads("game", "app", "").showVideoAd();
		assertTrue(logs("UnityAds").contains("video played game"));
		assertTrue(logs("Flurry").contains("event Unity Video Completed false"));
		assertUnlocked();

		ads("", "", "").showVideoAd();
		assertEquals("No Video Available!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// This holds only because assertUnlocked() cleared the two earlier broadcasts.
		assertTrue(application.getBroadcastIntents().isEmpty());
	}

	@Test
	public void skippedOrFailedRewardsGiveNothing() {
		PelvoVanAds ads = ads("game", "app", "zone");
		// A skipped Unity video is still logged to Flurry, while a failed AdColony reward logs
		// nothing, as the exact list shows. Neither one gives the reward.
		ads.onVideoCompleted("game", true);
		ads.onAdColonyV4VCReward(new AdColonyV4VCReward(false));
		assertEquals(List.of("init flurry", "event Unity Video Completed true"), logs("Flurry"));
		assertNull(ShadowToast.getLatestToast());
		assertTrue(application.getBroadcastIntents().isEmpty());
	}

	@Test
	public void onlyUnityAdsCountsAsAvailableVideo() {
		assertTrue(ads("game", "", "").isVideoAdAvailable());
		assertFalse(ads("", "app", "zone").isVideoAdAvailable());
	}

	@Test
	public void lifecycleReachesFlurryBannerAndAdColony() {
		PelvoVanAds ads = ads("game", "app", "zone");
		ads.onStart();
		ads.onStop();
		ads.onPause();
		ads.onResume();
		ads.onDestroy();
		// The banner gets pause, resume and destroy even though loadAdmob() is never called.
		// onDestroy() reaches neither Flurry nor AdColony.
		assertEquals(List.of("init flurry", "session start", "session end"), logs("Flurry"));
		assertEquals(List.of("interstitial load interstitial", "banner pause", "banner resume", "banner destroy"),
				logs("AdMob"));
		assertEquals(List.of("configure app", "pause", "resume"), logs("AdColony"));
	}
}
