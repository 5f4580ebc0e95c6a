// Stand-in for the billing library's transaction: the purchase state that the store reports.
package com.dumadugames.billing.model;

public class Transaction {

	public enum PurchaseState {
		PURCHASED
	}
}
