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
        if(recipe.billingHelper != null) {
            if(result.isFailure()) {
                recipe.setWaitScreen(false);
            } else {
                Purchase purchase = (Purchase)index.recipeMap.get("nann_book");
                boolean flag;
                if(purchase != null)
                    flag = true;
                else
                    flag = false;
                recipe.purchased = flag;
                StringBuilder stringbuilder = (new StringBuilder("User is ")).append(recipe.purchased ? "PREMIUM" : "NOT PREMIUM");
                recipe.unlockRecipes();
                recipe.setWaitScreen(false);
            }
        }
    }
}
