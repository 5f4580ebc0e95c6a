// Stand-in for AdBuddiz's delegate: how the SDK tells the activity that it could not show an ad.
package com.purplebrain.adbuddiz.sdk;

public interface AdBuddizDelegate {

	enum AdBuddizFailToDisplayCause {
		NO_NETWORK_AVAILABLE
	}

	void failToLoadAd(String placement, AdBuddizFailToDisplayCause error);
}
