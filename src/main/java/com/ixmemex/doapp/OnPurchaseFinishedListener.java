/*
 * Notified when a purchase flow ends, with its result status and the purchase details.
 */
package com.ixmemex.doapp;

public interface OnPurchaseFinishedListener {

	void onPurchaseFinished(IabResult result, Purchase info);

}
