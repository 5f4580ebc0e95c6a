// Stand-in for the AdBuddiz SDK: no ad can be fetched, so each ad asked for fails to its delegate.
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.util.Log;

public class AdBuddiz {

	private static final String TAG = "AdBuddiz";

	private static final AdBuddiz instance = new AdBuddiz();

	private AdBuddizDelegate delegate;

	public static AdBuddiz getInstance() {
		return instance;
	}

	public void cacheAds(Activity activity) {
		Log.i(TAG, "caching ads");
	}

	public void setDelegate(AdBuddizDelegate delegate) {
		this.delegate = delegate;
	}

	public void onStart(Activity activity) {
		Log.i(TAG, "started");
	}

	/**
	 * Always fails here; the real SDK shows an ad when one is cached.
	 */
	public void showAd() {
		Log.i(TAG, "ad asked");
		delegate.failToLoadAd("Default", AdBuddizDelegate.AdBuddizFailToDisplayCause.NO_NETWORK_AVAILABLE);
	}
}
