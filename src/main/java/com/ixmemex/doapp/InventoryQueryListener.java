/*
 * Fills tvPrice from the "nann_book" details, then queries again with a null SKU list so
 * premiumCheckListener receives the purchases.
 */
package com.ixmemex.doapp;

import android.widget.TextView;

// Shows the book's price, then checks whether it was already bought
final class InventoryQueryListener implements BillingCallback {

    final ViewLockedRecipe recipe;
    InventoryQueryListener(ViewLockedRecipe viewlockedrecipe)
    {
        recipe = viewlockedrecipe;
    }

    @Override
    public final void onInventoryQueried(IabResult result, RecipeIndex index)
    {
        // On failure nothing runs: no price, no second query.
        if(result.isSuccess()) {
            TextView textview = (TextView)recipe.findViewById(R.id.tvPrice);
            SkuDetails skudetails = (SkuDetails)index.skuDetailsMap.get("nann_book");
            textview.setText(skudetails.price);
            recipe.billingHelper.queryInventoryAsync(null, recipe.premiumCheckListener);
        }
    }
}
