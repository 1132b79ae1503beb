package com.ixmemex.doapp;

/**
 * Receives the status reached by billing setup.
 */
public interface BillingSetupListener2{
            
	void onSetupFinished(IabResult status);
    
}
