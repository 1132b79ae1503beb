/*
 * Builds the one-item SKU list "nann_book" and hands it to the screen's billingHelper, whose
 * result goes to the screen's inventoryListener.
 */
package com.ixmemex.doapp;

import java.util.ArrayList;
import java.util.List;

// Queries the book's SKU once billing setup has finished
final class BillingSetupListener implements OnSetupFinishedListener {

    final ViewLockedRecipe recipe;

    BillingSetupListener(ViewLockedRecipe viewlockedrecipe)
    {
        recipe = viewlockedrecipe;
    }

    @Override
    public final void onSetupFinished(IabResult result)
    {
        List list = new ArrayList();
        list.add("nann_book");
        recipe.billingHelper.queryInventoryAsync(list, recipe.inventoryListener);
    }
}
