// Stand-in for the billing library's request: the store's answer to a purchase asked of it.
package com.dumadugames.billing;

public class BillingRequest {

	public enum ResponseCode {
		RESULT_BILLING_UNAVAILABLE
	}
}
