// Stand-in for Google Mobile Ads' AdListener: the callbacks the detail screens override.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
