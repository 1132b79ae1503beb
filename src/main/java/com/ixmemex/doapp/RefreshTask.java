/*
 * Loads the inventory on whatever thread runs it, always forcing a refresh, then posts the outcome
 * to the handler's thread for the callback. It calls endOperation on the helper before checking
 * whether the helper was disposed, and delivers nothing if it was or if no callback was given.
 */
package com.ixmemex.doapp;

import android.os.Handler;

import java.util.List;

final class RefreshTask implements Runnable {
    final BillingHelper refresher;
    final BillingCallback callback;
    final Handler handler;

    final List items;
    final boolean forceRefresh;

    RefreshTask(BillingHelper refresher, List items, 
    			BillingCallback callback, Handler handler) {
        this.refresher = refresher;
        // Always true here, since no constructor parameter sets it.
        forceRefresh = true;
        this.items = items;
        this.callback = callback;
        this.handler = handler;
    }

    public final void run() {
        RecipeIndex index = null;
        // Starts as a code 0 success status; it is replaced only if loading throws
        // ServiceException, and then index stays null.
        IabResult result = new IabResult(0, 
        		"Inventory refresh successful.");
        
        try {
            index = refresher.loadInventory(forceRefresh, items);
        }
        catch (ServiceException serviceException) {
            result = serviceException.status;
        }
        
        // Runs whether loading failed or not, and before the disposed check, so the operation is
        // ended even when no result is delivered.
        refresher.endOperation(); 
        
        if (refresher.disposed)
            return;
        
        if (callback != null) {
        	ResultPoster resultTask = new ResultPoster(this, result, index);
            // Posting moves the callback onto the handler's thread instead of this worker thread.
            handler.post(resultTask);
        }
    }
}
