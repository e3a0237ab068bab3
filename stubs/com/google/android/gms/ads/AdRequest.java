// Stand-in for Google Mobile Ads: a request for one ad; there is no ad server to target.
package com.google.android.gms.ads;

public final class AdRequest {
	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
