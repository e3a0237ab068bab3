/*
 * Wraps several ad and analytics libraries (AdMob, Flurry, Google Analytics, Unity Ads, AdColony)
 * behind one object bound to a single Activity. The constructor stores the ids, starts Flurry and
 * hands the activity to Unity Ads. initializeAds must run before loadAdmob, showAdMobInterstitial,
 * logGoogleAnalyticsEvent and the pause, resume and destroy callbacks, since those use the banner
 * view, interstitial and tracker it creates. The activity's lifecycle methods forward to the
 * libraries. A finished AdColony or Unity video shows a toast and broadcasts an intent limited to
 * the app's own package.
 */
package com.pelvovan.adssdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

/**
 * Implementing both listener interfaces lets this one object receive Unity Ads and AdColony video
 * callbacks; it registers itself in initUnityAds, onResume and initAdColony.
 */
public class PelvoVanAds implements IUnityAdsListener, AdColonyV4VCListener {
	
	
	private static final String TAG = "Chartboost";	
	/**
	 * Every library call, layout, dialog, toast and broadcast below goes through this activity.
	 */
	private Activity context;	

	/**
	 * Ids are kept exactly as given; no value is checked for null or empty before it reaches a
	 * library.
	 */
	private String FLURRY_ID;
	private String ADMOB_Banner_ID;
	private String ADMOB_Interstitial_ID;
	private String Google_Analytics_ID;
	private String ChartBoost_App_ID;
	private String ChartBoost_Signature;
	private String UnityAds_ID;
	private String HeyzAp_ID;
	private String AdColony_ID;
	private String AdColony_Zone_ID;
	private String AdColony_Client_Options;
	private String LeadBolt_ID;
	private String Vungle_ID;
	private String PlayHaven_Token;
	private String PlayHaven_Secret;
	private String Tapjoy_Key;
	
	private static int level_no = 1;
	/**
	 * Static, so all instances share one banner view, and each call to initializeAds replaces it.
	 * It is null until initAdMob runs, so loadAdmob, onPause, onResume and onDestroy throw
	 * NullPointerException if called earlier.
	 */
	static AdView adView;
	private static GoogleAnalytics analytics;
	private static Tracker tracker;
	private InterstitialAd mInterstitialAd;
	/**
	 * Set to true only by the banner listener in initAdMob, once an ad has loaded.
	 */
	private boolean bannerAdLoaded = false;
	private static int eventLabel = 1;
	
	private String appPackage;
	
	public PelvoVanAds(
			Activity _context,
			String _FLURRY_ID,
			String _ADMOB_Banner_ID,
			String _ADMOB_Interstitial_ID,
			String _Google_Analytics_ID,
			String _ChartBoost_App_ID,
			String _ChartBoost_Signature,
			String _UnityAds_ID,
			String _HeyzAp_ID,
			String _AdColony_Client_Options,
			String _AdColony_ID,
			String _AdColony_Zone_ID,
			String _LeadBolt_ID,
			String _Vungle_ID,
			String _PlayHaven_Token,
			String _PlayHaven_Secret,
			String _Tapjoy_Key
			) 
	{
		
		context = _context;
		FLURRY_ID = _FLURRY_ID;
		ADMOB_Banner_ID = _ADMOB_Banner_ID;
		ADMOB_Interstitial_ID = _ADMOB_Interstitial_ID;
		Google_Analytics_ID = _Google_Analytics_ID;
		ChartBoost_App_ID = _ChartBoost_App_ID;
		ChartBoost_Signature = _ChartBoost_Signature;
		UnityAds_ID = _UnityAds_ID;
		HeyzAp_ID = _HeyzAp_ID;
		AdColony_ID = _AdColony_ID;
		AdColony_Zone_ID = _AdColony_Zone_ID;
		AdColony_Client_Options = _AdColony_Client_Options;
		LeadBolt_ID = _LeadBolt_ID;
		Vungle_ID = _Vungle_ID;
		PlayHaven_Token = _PlayHaven_Token; 
		PlayHaven_Secret = _PlayHaven_Secret; 
		Tapjoy_Key = _Tapjoy_Key;

		// Read once here and used for both the broadcast action and its target package.
		appPackage = context.getPackageName();

		// Only these run in the constructor; the other libraries wait for initializeAds.
		initChartBoost();
		initFlurry();
		UnityAds.changeActivity(context);
	}
	
	public void initializeAds(){
		
		initAdMob();
		initAdMobInterstitial();
		initGoogleAnalytics();
		initUnityAds();
		initAdColony();
	}
	
	private void initFlurry() {
		FlurryAgent.setLogEnabled(false);
		FlurryAgent.init(context, FLURRY_ID);		
	}
	
	/**
	 * Creates and configures the banner but neither attaches nor loads it; loadAdmob does both.
	 */
	private void initAdMob() {		
		adView = new AdView(context);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(ADMOB_Banner_ID);
		
		adView.setAdListener(new AdListener() {						
			@Override
			public void onAdLoaded() {
				bannerAdLoaded = true;
			}
		});
	}
	
	private void initAdMobInterstitial(){
		mInterstitialAd = new InterstitialAd(context);
		mInterstitialAd.setAdUnitId(ADMOB_Interstitial_ID);
		// The first load starts at once. The listener below then asks for the next ad, so each
		// shown interstitial or failed load is followed by a new request.
		requestNewInterstitial();
		
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				requestNewInterstitial();
			}
		});
	}
	
	
	
	private void initGoogleAnalytics() {
		analytics = GoogleAnalytics.getInstance(context);
		// The period is in seconds, so queued hits are sent about every 30 minutes.
		analytics.setLocalDispatchPeriod(1800);

		tracker = analytics.newTracker(Google_Analytics_ID);
		tracker.enableExceptionReporting(true);
		tracker.enableAdvertisingIdCollection(true);
		tracker.enableAutoActivityTracking(true);		
	}
	
	private void initChartBoost() {
	}
	
	private void initUnityAds() {
		UnityAds.init(context, UnityAds_ID, this);
	}
	
	/**
	 * The zone id must match a zone set up for this app, because showVideoAd and showAdColonyAd
	 * create ads without naming a zone.
	 */
	private void initAdColony() {
		AdColony.configure(
				context, 		
				AdColony_Client_Options, 
				AdColony_ID, 
				AdColony_Zone_ID
				);
		AdColony.addV4VCListener(this);

		
	}
	
	public void logFlurryEvent(String _eventName) {

		FlurryAgent.logEvent(_eventName);
	}
	
	/**
	 * The category, action and label are fixed, so the event name reaches the hit only through the
	 * screen name. That screen name stays on the shared tracker and is sent with later hits too.
	 */
	public void logGoogleAnalyticsEvent(String _eventName){
		tracker.setScreenName(_eventName);
		tracker.send(new HitBuilders.EventBuilder()			
			.setCategory("Game")
			.setAction("Playing")
			.setLabel("Game")
			.build());		
	}
	
	/**
	 * Sends the same name to Flurry and then to Google Analytics.
	 */
	public void logEvent(String _eventName){
		logFlurryEvent(_eventName);	
		logGoogleAnalyticsEvent(_eventName);
	}
	
	public void loadAdmob(){
				// The flag becomes true only after an ad has loaded; until then a call does nothing
				// while the adView is already in a layout.
				if(!bannerAdLoaded && adView.getParent() == null){
					RelativeLayout layout = new RelativeLayout(context );
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.MATCH_PARENT);
		
					RelativeLayout.LayoutParams smartBannerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);			
					smartBannerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
					smartBannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
		
					//Create Ad Request
					AdRequest adRequest = new AdRequest.Builder().build();  						
					
					// The banner sits at the top centre of a full-screen layout, and
					// addContentView puts that layout over the existing content rather than
					// replacing it.
					layout.addView(adView, smartBannerParams);
					context.addContentView(layout, params);

					// Start loading the ad in the background.
					adView.loadAd(adRequest);
					adView.resume();
				}
	}
	
	public void showAdMobInterstitial(){
				// If no ad is loaded, this does nothing, and the next load comes from the listener.
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
	}
	
	public void showChartBoost(){
	};
	
	/**
	 * Tries AdColony first, then Unity Ads, and only if neither is ready tells the user that no
	 * video is available.
	 */
	public void showVideoAd(){
				final AdColonyV4VCAd ad = new AdColonyV4VCAd();
				if (ad.isReady()) {
					ad.show();
				} else if (UnityAds.canShow()) {
					showUnityVideoAd();
				} else {

					new AlertDialog.Builder(context)
						.setTitle("No Video Available!")
						.setMessage("Currently no videos are available. Please try again later.")						
						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
	
						    // The button does nothing itself; the dialog simply closes on the tap.
						    public void onClick(DialogInterface dialog, int which) { 
						    }
						 })
						.setIcon(android.R.drawable.ic_dialog_info)
						.show();
				}
	}
	
	public void showUnityVideoAd(){
					if (UnityAds.canShow())
						UnityAds.show();
	}
	
	public void showHeyzAp(){
	}
	
	/**
	 * Unlike showVideoAd, this shows the AdColony ad without checking isReady.
	 */
	public void showAdColonyAd(){
				final AdColonyV4VCAd ad = new AdColonyV4VCAd();
				ad.show();
	}
	

	private void requestNewInterstitial() {
		//Create Ad Request
		AdRequest adRequest = new AdRequest.Builder().build();  

		// Start loading the ad now so that it is ready when it is to be shown.
		mInterstitialAd.loadAd(adRequest);
	}

	/**
	 * Only Unity Ads is checked, so this returns false even when an AdColony ad is ready and
	 * showVideoAd would play it.
	 */
	public boolean isVideoAdAvailable() {
		if (UnityAds.canShow())
			return true;
		return false;
	}
	
	/*
	 * Callbacks
	 */
	
	public void onStart() {		
		// Paired with onStop so that each Flurry session spans the activity's visible time.
		FlurryAgent.onStartSession(context);
	}
	
	public void onStop() {		
		FlurryAgent.onEndSession(context);
	}

	public void onPause() {
		adView.pause();
		AdColony.pause();
	}

	/**
	 * Binds Unity Ads to the activity again and re-registers this object as its listener.
	 */
	public void onResume() {
		adView.resume();
		UnityAds.changeActivity(context);
		UnityAds.setListener(this);
		AdColony.resume(context);
	}
	
	public void onDestroy() {
		adView.destroy();
	}
	
	public boolean isShowingChartBoost() {
		return false;
	}
		

	/*
	 * Video Advertisments Rewarded Callbacks
	 */
	public void onAdColonyV4VCReward(AdColonyV4VCReward reward) {
		// Only a successful reward unlocks anything; a failed one is ignored without logging.
		if(reward.success()) {
			logEvent("AdColony Video Completed");
			
			Toast.makeText(context.getApplicationContext(),
					"Congratulations!\n" + "Item Unlocked",
					Toast.LENGTH_SHORT).show();
			
			try{
				Intent i = new Intent();
				// The action is the package name plus a suffix, e.g. package a.b gives
				// a.b.CUSTOM_INTENT, and setPackage keeps delivery inside the app. Any exception
				// from sending is swallowed, so a failed broadcast still leaves the toast shown.
				i.setAction(appPackage + ".CUSTOM_INTENT");
				i.setPackage(appPackage);
				context.sendBroadcast(i);
			} catch (Exception e){}

		}
	}
	
	/**
	 * Unity Ads show and hide events need no action here.
	 */
	@Override
	public void onShow() {
	}

	@Override
	public void onHide() {
	}
	
	public void onVideoStarted() {
	}

	@Override
	public void onVideoCompleted(String placementId, boolean skipped) {
		// Logged even for skipped videos; the skip flag becomes part of the name, e.g. "Unity
		// Video Completed true".
		logEvent("Unity Video Completed " + skipped);

		// A skipped video grants nothing: there is no toast and no broadcast.
		if (skipped) {
			return;
		}

		Toast.makeText(context.getApplicationContext(),
				"Congratulations!\n" + "Item Unlocked",
				Toast.LENGTH_SHORT).show();
		
		try{
			Intent i = new Intent();
			i.setAction(appPackage + ".CUSTOM_INTENT");
			i.setPackage(appPackage);
			context.sendBroadcast(i);

		} catch (Exception e){}
	}
	
	/*
	 * Unity Ads Fetch Callback 
	 */
	
	@Override
	public void onFetchCompleted() {
	}
	
	/**
	 * Fetch results are ignored; showVideoAd and isVideoAdAvailable ask UnityAds.canShow instead.
	 */
	@Override
	public void onFetchFailed() {
	}

	
}
