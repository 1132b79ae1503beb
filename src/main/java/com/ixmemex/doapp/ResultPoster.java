/*
 * Posted to a handler, it passes a finished refresh's status and index to the owning RefreshTask's
 * callback.
 */
package com.ixmemex.doapp;

final class ResultPoster implements Runnable {
    final RecipeIndex inventory;
    final RefreshTask parent;
    final IabResult status;

    ResultPoster(RefreshTask parent, IabResult status, RecipeIndex inventory) {
        this.parent = parent;
        this.status = status;
        this.inventory = inventory;
    }

    public final void run() {
        // The callback is non-null here because RefreshTask posts this only when it has one.
        parent.callback.onInventoryQueried(status, inventory);
    }
}
