/*
 * Notified when billing setup completes, with a status describing the outcome.
 */
package com.ixmemex.doapp;

public interface OnSetupFinishedListener{
            
	void onSetupFinished(IabResult status);
    
}
