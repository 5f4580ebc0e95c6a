// Stand-in for the billing library: no store is reached, so purchases go unpaid. It records the states
// that the store reports through onPurchaseStateChanged and hands them to the registered observers.
package com.dumadugames.billing;

import android.content.Context;
import android.util.Log;

import com.dumadugames.billing.helper.AbstractBillingObserver;
import com.dumadugames.billing.model.Transaction;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BillingController {

	private static final Set<AbstractBillingObserver> observers = new HashSet<>();

	private static final Map<String, Transaction.PurchaseState> states = new HashMap<>();

	public static void registerObserver(AbstractBillingObserver observer) {
		observers.add(observer);
	}

	public static void unregisterObserver(AbstractBillingObserver observer) {
		observers.remove(observer);
	}

	public static void requestPurchase(Context context, String itemId, boolean confirm,
			String developerPayload) {
		Log.i("Billing", "purchase of " + itemId + " unpaid");
		for (AbstractBillingObserver observer : observers) {
			observer.onRequestPurchaseResponse(itemId, BillingRequest.ResponseCode.RESULT_BILLING_UNAVAILABLE);
		}
	}

	public static void restoreTransactions(Context context) {
		Log.i("Billing", "restoring transactions");
		states.forEach((itemId, state) -> {
			if (state == Transaction.PurchaseState.PURCHASED) onPurchaseStateChanged(itemId, state);
		});
	}

	// The store reports an item's new state.
	public static void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state) {
		states.put(itemId, state);
		for (AbstractBillingObserver observer : observers) {
			observer.onPurchaseStateChanged(itemId, state);
		}
	}
}
