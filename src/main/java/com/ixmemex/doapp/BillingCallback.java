/*
 * Receives an inventory query's status and the loaded index, which RefreshTask passes as null when
 * loading fails.
 */
package com.ixmemex.doapp;

public interface BillingCallback {
	
	void onInventoryQueried(IabResult status, RecipeIndex index);
	
}
