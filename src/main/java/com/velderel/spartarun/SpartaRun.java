/*
 * Hosts a Unity game view in an Activity and wraps it with ads and in-app billing. onCreate builds
 * everything: the layout with a bottom AdMob banner, the AdBuddiz cache with this class as
 * delegate, an AdMob interstitial, the UnityPlayer view, a billing observer and a static Handler.
 * The static methods reach the live activity only through that static handler and the static
 * isFull flag, so onCreate must run before them. isFull comes from the "RemoveAds" preferences and
 * suppresses the banner and both kinds of interstitial. Lifecycle, key and focus callbacks are
 * forwarded to the UnityPlayer.
 */
package com.velderel.spartarun;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.dumadugames.billing.BillingController;
import com.dumadugames.billing.BillingRequest;
import com.dumadugames.billing.helper.AbstractBillingObserver;
import com.dumadugames.billing.model.Transaction;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizDelegate;
import com.savegame.SavesRestoring;
import com.unity3d.player.UnityPlayer;

public class SpartaRun extends Activity implements AdListener,
		AdBuddizDelegate {

	/**
	 * Message codes for the handler's switch. Only msg.what is read, and SHOW_BANNER_TOP leads to
	 * a runnable with an empty body.
	 */
	private final static int SHOW_BANNER_TOP = 2;

	private final static int SHOW_BANNER_BOTTOM = 3;

	private final static int HIDE_BANNERS = 4;

	private final static int SHOW_INTRESTITIAL = 5;

	private AbstractBillingObserver billingObserver;

	/**
	 * Static so that the static entry points and the handler's runnables can test it. It is true
	 * once the remove-ads product has been recorded.
	 */
	private static boolean isFull;

	private AdBuddiz adBuddiz;

	private FrameLayout layout;

	private AdView bannerBottom;

	/**
	 * Null until onCreate assigns it, so the static show and hide methods fail if they are called
	 * earlier. A later onCreate replaces it with a handler bound to the new instance.
	 */
	private static Handler handler;

	private UnityPlayer mUnityPlayer;

	private InterstitialAd interstitial;

	private AdRequest adRequest;

	// Setup activity layout
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		SavesRestoring.DoSmth( this );

		// The same long toast is queued twice, so it stays on screen for two long durations.
		Toast.makeText(
				SpartaRun.this,
				"小哥分享，更多免费游戏\n请访问 freegames.example ",
				Toast.LENGTH_LONG).show();
		Toast.makeText(
				SpartaRun.this,
				"小哥分享，更多免费游戏\n请访问 freegames.example ",
				Toast.LENGTH_LONG).show();
 
		super.onCreate(savedInstanceState);

		setContentView(R.layout.unity_game_screen);

		layout = findViewById(R.id.game_view);

		bannerBottom = findViewById(R.id.banner_view_bottom);

		bannerBottom.loadAd(new AdRequest());

		// The banner and the interstitial both use this activity as their listener, so
		// onDismissScreen and onReceiveAd fire for either ad.
		bannerBottom.setAdListener(this);

		adBuddiz = AdBuddiz.getInstance();

		adBuddiz.cacheAds(this);

		adBuddiz.setDelegate(this);

		interstitial = new InterstitialAd(this, getString(R.string.admob));

		adRequest = new AdRequest();

		interstitial.loadAd(adRequest);

		interstitial.setAdListener(this);

		mUnityPlayer = new UnityPlayer(this);

		// Reads the GL mode from Unity's own settings and uses 1 when the key is absent.
		int glesMode = mUnityPlayer.getSettings()
				.getInt("gles_mode", 1);

		// Create a new GL view and add to the layout.
		mUnityPlayer.init(glesMode, false);
		layout.addView(mUnityPlayer.getView());

		billingObserver = new AbstractBillingObserver(this) {

			@Override
			public void onBillingChecked(boolean supported) {

			}

			@Override
			public void onPurchaseStateChanged(String purchaseId,
					Transaction.PurchaseState state) {
				// Unity receives "true" for every purchased product. Only the remove-ads id is
				// also written to preferences, and isFull is read back from there only in
				// onCreate.
				if (state.equals(Transaction.PurchaseState.PURCHASED)) {

					// Notify Unity of the purchase
					UnityPlayer.UnitySendMessage("ExternalInterfaceHandler",
							"Receiver", "true");

					if (purchaseId.equals("com.spartarun.removeads")) {

						SharedPreferences.Editor edit = getSharedPreferences("RemoveAds",
								MODE_PRIVATE).edit();
						edit.putBoolean("isFull", true);
						// commit writes synchronously, so the flag is stored before the callback
						// returns.
						edit.commit();
					}

				}

			}

			@Override
			public void onRequestPurchaseResponse(String purchaseId,
					BillingRequest.ResponseCode code) {

			}

			@Override
			public void onSubscriptionChecked(boolean supported) {

			}

		};

		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The static methods call handleMessage directly instead of sending the message,
				// so this switch runs on the caller's thread. Each case therefore moves its view
				// work onto the UI thread with runOnUiThread.
				switch (msg.what) {
				case SHOW_BANNER_TOP:

					SpartaRun.this.runOnUiThread(new Runnable() {
						public void run() {
						}
					});
					break;

				case SHOW_BANNER_BOTTOM:

					SpartaRun.this.runOnUiThread(new Runnable() {
						public void run() {
							if (!isFull) {
								bannerBottom.setVisibility(View.VISIBLE);
								Log.e("Bottom", "Banner Displayed");
							}
						}
					});
					break;

				// Hides the bottom banner even when isFull is set, whatever isUp was passed to
				// hideBanner.
				case HIDE_BANNERS:

					SpartaRun.this.runOnUiThread(new Runnable() {
						public void run() {
							bannerBottom.setVisibility(View.GONE);

							Log.e("TopBottom", "Hidden");
						}
					});
					break;

				case SHOW_INTRESTITIAL:

					// AdBuddiz is tried first. If it cannot display an ad, failToLoadAd falls back
					// to the AdMob interstitial.
					SpartaRun.this.runOnUiThread(new Runnable() {
						public void run() {
							if (!isFull) {
								adBuddiz.showAd();
							}
						}
					});

					break;

				}
			}
		};
		
		BillingController.registerObserver(billingObserver);

		// Read last, after the observer and the handler have been set up.
		isFull = getSharedPreferences("RemoveAds", MODE_PRIVATE).getBoolean(
				"isFull", false);

	}

	// Notify Unity of the focus change.
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (!isFull) {
			adBuddiz.onStart(this);
		}

	}

	// Pass key events straight to UnityPlayer
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return mUnityPlayer.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return mUnityPlayer.onKeyUp(keyCode, event);
	}

	// Forward configuration changes to Unity.
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	// Notify Unity of the OnPause/OnResume events.
	@Override
	protected void onPause() {
		super.onPause();
		mUnityPlayer.pause();

		// A finishing activity stops the Unity player here, and onDestroy stops it again.
		if (this.isFinishing()) {
			mUnityPlayer.quit();

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mUnityPlayer.resume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mUnityPlayer.quit();
		BillingController.unregisterObserver(billingObserver);
	

	}

	public void onSignInFailed() {

	}

	public void onSignInSucceeded() {

	}

	public static void submitScore(String leaderboardID, int score,
			Activity context) {

	}

	public static void unlockAchievement(String achievementID, Activity context) {

	}

	public static void showLeaderBoards(Activity context) {

	}

	public static void showAchievements(Activity context) {

	}

	/**
	 * Ignores context, like the other display methods, and routes the request through the static
	 * handler.
	 */
	public static void showIntrestitial(Activity context) {

		Message msg = new Message();
		msg.what = SHOW_INTRESTITIAL;
		handler.handleMessage(msg);
	}

	/**
	 * A true isUp selects the top-banner case, whose runnable does nothing. A false isUp shows the
	 * bottom banner unless isFull is set.
	 */
	public static void showBanner(boolean isUp, Activity context) {

		if (isUp) {

			Message msg = new Message();
			msg.what = SHOW_BANNER_TOP;
			handler.handleMessage(msg);
		}

		else {
			Message msg = new Message();
			msg.what = SHOW_BANNER_BOTTOM;
			handler.handleMessage(msg);
		}

	}

	public static void hideBanner(boolean isUp, Activity context) {

		Message msg = new Message();
		msg.what = HIDE_BANNERS;
		handler.handleMessage(msg);

	}

	public static void purchaseItem(String uniqueID, Activity context) {

		// The outcome arrives later through billingObserver's onPurchaseStateChanged, not through
		// a return value.
		BillingController.requestPurchase(context, uniqueID, true, null);

	}

	public static void restorePurchases(Activity context) {

		BillingController.restoreTransactions(context);

	}

	public static void like(Activity context) {

		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse("https://www.facebook.com/examplegames")));

	}

	public static void follow(Activity context) {

		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse("https://twitter.com/examplegames")));

	}

	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {

	}

	public void onDismissScreen(Ad ad) {

		// Reloads with the same AdRequest so that a fresh interstitial is ready for the next
		// fallback from failToLoadAd.
		interstitial.loadAd(adRequest);
	}

	public void onLeaveApplication(Ad ad) {

	}

	public void onPresentScreen(Ad ad) {

	}

	public void onReceiveAd(Ad ad) {
		Log.e("AdMob", "loaded");

	}

	/**
	 * AdBuddiz calls this when it cannot show an ad. The AdMob interstitial is shown in its place
	 * unless isFull is set.
	 */
	public void failToLoadAd(String placement,
			AdBuddizDelegate.AdBuddizFailToDisplayCause error) {
		if (!isFull) {
			interstitial.show();
		}
	}

}
