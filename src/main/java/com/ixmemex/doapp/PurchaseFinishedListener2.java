package com.ixmemex.doapp;

/**
 * Receives a purchase's result together with its Purchase details.
 */
public interface PurchaseFinishedListener2 {

	void onPurchaseFinished(IabResult result, Purchase info);

}
