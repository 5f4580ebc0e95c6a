// Stand-in for the billing library's observer: what the store tells the activity.
package com.dumadugames.billing.helper;

import android.app.Activity;

import com.dumadugames.billing.BillingRequest;
import com.dumadugames.billing.model.Transaction;

public abstract class AbstractBillingObserver {

	public AbstractBillingObserver(Activity activity) {
	}

	public abstract void onBillingChecked(boolean supported);

	public abstract void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state);

	public abstract void onRequestPurchaseResponse(String itemId, BillingRequest.ResponseCode response);

	public abstract void onSubscriptionChecked(boolean supported);
}
