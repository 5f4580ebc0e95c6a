// Stand-in for AdMob's banner: a plain bar saying "Ad"; a load is answered with onReceiveAd, later.
package com.google.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {

	private AdListener listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(0xFF000000);
		setBackgroundColor(0xFFFFC107);
	}

	/**
	 * Always succeeds here; AdMob fetches over the network and may answer onFailedToReceiveAd.
	 */
	public void loadAd(AdRequest request) {
		Log.i("AdView", "banner loading");
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) listener.onReceiveAd(this);
		});
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}
}
