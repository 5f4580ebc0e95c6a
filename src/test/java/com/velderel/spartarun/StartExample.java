/*
 * Runs the activity once from setup to destroy and calls each static entry point the Unity scripts
 * use, asserting nothing. What the stubs log is echoed to standard output, along with game_view's
 * first child and the pages that like and follow open. finish() comes before the pause so that the
 * activity pauses as a finishing one.
 */
package com.velderel.spartarun;

import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

// The start, not a test: Robolectric is the Android host, then come the calls of the Unity scripts.
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() {
		// Set before setup so that the lines logged while the activity is created are printed too.
		ShadowLog.stream = System.out;
		ActivityController<SpartaRun> controller = Robolectric.buildActivity(SpartaRun.class).setup();
		SpartaRun activity = controller.get();
		System.out.println("game_view holds " + ((ViewGroup) activity.findViewById(R.id.game_view)).getChildAt(0));
		SpartaRun.showBanner(false, activity);
		SpartaRun.hideBanner(false, activity);
		SpartaRun.showIntrestitial(activity);
		SpartaRun.purchaseItem("com.spartarun.removeads", activity);
		SpartaRun.restorePurchases(activity);
		SpartaRun.like(activity);
		System.out.println("opened " + shadowOf(activity).getNextStartedActivity().getData());
		SpartaRun.follow(activity);
		System.out.println("opened " + shadowOf(activity).getNextStartedActivity().getData());
		activity.finish();
		controller.pause().stop().destroy();
	}
}
