// Stand-in for AdMob's interstitial: a load makes one ad ready; show() presents and dismisses it.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {

	private static final String TAG = "InterstitialAd";

	private AdListener listener;

	private boolean ready;

	public InterstitialAd(Activity activity, String adUnitId) {
		Log.i(TAG, "ad unit " + adUnitId);
	}

	public void loadAd(AdRequest request) {
		ready = true;
		Log.i(TAG, "loaded");
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) listener.onReceiveAd(this);
		});
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Dismisses at once; AdMob calls onDismissScreen only when the user closes the ad.
	 */
	public void show() {
		if (!ready) return;
		ready = false;
		Log.i(TAG, "shown");
		listener.onPresentScreen(this);
		listener.onDismissScreen(this);
	}
}
