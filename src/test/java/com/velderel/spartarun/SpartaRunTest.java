/*
 * Drives the SpartaRun activity under Robolectric against the ad, billing and Unity stubs, and
 * judges it only from outside. It checks the lines the stubs log (counted through ShadowLog), the
 * isFull flag in the RemoveAds preferences, the bottom banner's visibility and the intents
 * started. BillingController keeps its observers and states in static fields, so a report() made
 * before start() is still held afterwards.
 */
package com.velderel.spartarun;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.dumadugames.billing.BillingController;
import com.dumadugames.billing.model.Transaction;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SpartaRunTest {

	private static final String REMOVE_ADS = "com.spartarun.removeads";

	/**
	 * The UnityPlayer stub logs UnitySendMessage as gameObject.method(message), so this is the
	 * line for sending true to ExternalInterfaceHandler.Receiver.
	 */
	private static final String TOLD = "ExternalInterfaceHandler.Receiver(true)";

	private ActivityController<SpartaRun> controller;

	private SpartaRun activity;

	private void start() {
		controller = Robolectric.buildActivity(SpartaRun.class).setup();
		activity = controller.get();
	}

	// The billing stand-in outlives the test.
	@After
	public void destroy() {
		// Skipped where the test already destroyed the activity, as lifeIsHandedToUnity does, so
		// the controller is not destroyed twice.
		if (!activity.isDestroyed()) controller.destroy();
	}

	private static long logged(String tag, String msg) {
		// Counts exact matches only, so each stub call that logs msg under tag adds one.
		return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.equals(msg)).count();
	}

	private static boolean isFull() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("RemoveAds", 0).getBoolean("isFull", false);
	}

	private int banner() {
		return activity.findViewById(R.id.banner_view_bottom).getVisibility();
	}

	private static void report(String itemId) {
		// Acts as the store: the stub records PURCHASED for itemId and hands it at once to every
		// registered observer.
		BillingController.onPurchaseStateChanged(itemId, Transaction.PurchaseState.PURCHASED);
	}

	@Test
	public void startShowsUnityAndHidesBanner() {
		start();
		assertEquals(1, ((FrameLayout) activity.findViewById(R.id.game_view)).getChildCount());
		assertEquals(1, logged("AdBuddiz", "started"));
		assertEquals(View.GONE, banner());
	}

	@Test
	public void lifeIsHandedToUnity() {
		start();
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		controller.pause().resume();
		// A pause while not finishing must leave the Unity player running.
		assertEquals(0, logged("Unity", "quit"));
		activity.finish();
		controller.pause();
		assertEquals(1, logged("Unity", "quit"));
		controller.stop().destroy();
		report("com.spartarun.other");
		assertEquals(0, logged("Unity", TOLD));
	}

	@Test
	public void bannerShowsAtBottomOnlyAndHides() {
		start();
		SpartaRun.showBanner(true, activity);
		assertEquals(View.GONE, banner());
		SpartaRun.showBanner(false, activity);
		assertEquals(View.VISIBLE, banner());
		SpartaRun.hideBanner(false, activity);
		assertEquals(View.GONE, banner());
	}

	@Test
	public void interstitialFallsBackToAdMobAndReloads() {
		start();
		SpartaRun.showIntrestitial(activity);
		SpartaRun.showIntrestitial(activity);
		// Each show asks AdBuddiz, whose stub always fails to its delegate, and the activity falls
		// back to the interstitial. The stub's show() clears ready, so the second "shown" needs a
		// fresh loadAd between the two calls. That reload can only follow the onDismissScreen that
		// show() fires inside itself.
		assertEquals(2, logged("AdBuddiz", "ad asked"));
		assertEquals(2, logged("InterstitialAd", "shown"));
	}

	@Test
	public void removedAdsShowNone() {
		RuntimeEnvironment.getApplication().getSharedPreferences("RemoveAds", 0).edit().putBoolean("isFull", true).commit();
		start();
		SpartaRun.showBanner(false, activity);
		SpartaRun.showIntrestitial(activity);
		activity.failToLoadAd("Default", null);
		assertEquals(View.GONE, banner());
		assertEquals(0, logged("AdBuddiz", "started") + logged("AdBuddiz", "ad asked") + logged("InterstitialAd", "shown"));
	}

	@Test
	public void purchaseRemovesAdsOnlyWhenPaid() {
		start();
		// The stub answers RESULT_BILLING_UNAVAILABLE and reports no state, so nothing is stored
		// and Unity hears nothing.
		SpartaRun.purchaseItem(REMOVE_ADS, activity);
		assertEquals(0, logged("Unity", TOLD));
		assertFalse(isFull());
		report("com.spartarun.other");
		assertEquals(1, logged("Unity", TOLD));
		assertFalse(isFull());
		report(REMOVE_ADS);
		assertEquals(2, logged("Unity", TOLD));
		assertTrue(isFull());
	}

	@Test
	public void restoreStoresRemovedAdsAgain() {
		report(REMOVE_ADS);
		start();
		assertFalse(isFull());
		// The earlier report came before any activity existed, so only the stub's map held it. The
		// stub's restoreTransactions replays every PURCHASED state to the observers, and that is
		// how the report reaches the activity now.
		SpartaRun.restorePurchases(activity);
		assertTrue(isFull());
	}

	@Test
	public void likeAndFollowOpenPages() {
		start();
		SpartaRun.like(activity);
		// getNextStartedActivity removes the intent it returns, so the next check sees only the
		// one started by follow.
		assertEquals("https://www.facebook.com/examplegames", shadowOf(activity).getNextStartedActivity().getDataString());
		SpartaRun.follow(activity);
		assertEquals("https://twitter.com/examplegames", shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
