// Stand-in for the Google Mobile Ads banner: a loaded ad is a plain solid box, and what the ad
// service would receive is logged under the tag "AdMob".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	static final String TAG = "AdMob";

	private AdSize adSize;
	private String adUnitId;
	private AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		Log.i(TAG, "banner load " + adUnitId);
		new Handler(Looper.getMainLooper()).post(() -> {
			setBackgroundColor(Color.rgb(255, 193, 7));
			if (listener != null) {
				listener.onAdLoaded();
			}
		});
	}

	public void pause() {
		Log.i(TAG, "banner pause");
	}

	public void resume() {
		Log.i(TAG, "banner resume");
	}

	public void destroy() {
		Log.i(TAG, "banner destroy");
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		int width = adSize.width < 0 ? getDefaultSize(0, widthMeasureSpec) : (int) (adSize.width * density);
		setMeasuredDimension(width, (int) (adSize.height * density));
	}
}
