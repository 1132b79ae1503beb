/*
 * Sets purchased from whether the inventory holds a "nann_book" purchase, refreshes the locks and
 * hides the wait screen; a failed query only hides it.
 */
package com.ixmemex.doapp;

// Unlocks the recipes when the book has been bought
final class PremiumCheckListener implements BillingCallback {

    final ViewLockedRecipe recipe;

    PremiumCheckListener(ViewLockedRecipe viewlockedrecipe)
    {
        recipe = viewlockedrecipe;
    }

    @Override
    public final void onInventoryQueried(IabResult result, RecipeIndex index)
    {
        // With no helper the callback changes nothing, not even the wait screen.
        if(recipe.billingHelper != null) {
            if(result.isFailure()) {
                recipe.setWaitScreen(false);
            } else {
                Purchase purchase = (Purchase)index.purchaseMap.get("nann_book");
                recipe.purchased = purchase != null;
                recipe.unlockRecipes();
                recipe.setWaitScreen(false);
            }
        }
    }
}
