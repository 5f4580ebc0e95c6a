// Stand-in for AdMob's ad request: no ad network is reached, so no load fails.
package com.google.ads;

public class AdRequest {

	/**
	 * Empty here, unlike AdMob's ErrorCode, which names causes such as NO_FILL.
	 */
	public enum ErrorCode {
	}
}
