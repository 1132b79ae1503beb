/*
 * After a purchase, a successful "nann_book" result marks the book bought, unlocks the recipes and
 * hides the wait screen; a failure only hides the wait screen.
 */
package com.ixmemex.doapp;

final class PurchaseFinishedListener implements OnPurchaseFinishedListener {

    final ViewLockedRecipe recipe;

    PurchaseFinishedListener(ViewLockedRecipe viewlockedrecipe)
    {
        recipe = viewlockedrecipe;
    }

    @Override
    public final void onPurchaseFinished(IabResult result, Purchase purchase)
    {
        if(recipe.billingHelper != null) {
            if(result.isFailure()) {
                recipe.setWaitScreen(false);
            } else {
                // Success with any other SKU changes nothing, the wait screen included.
                if(purchase.sku.equals("nann_book")) {
                    recipe.purchased = true;
                    recipe.unlockRecipes();
                    recipe.setWaitScreen(false);
                    return;
                }
            }
        }
    }
}
