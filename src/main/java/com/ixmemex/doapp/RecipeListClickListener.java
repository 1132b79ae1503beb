/*
 * Opens the screen for a tapped recipe in a ChooseRecipeActivity list and records its name in
 * savedRecipe. "unowned" items open ViewLockedRecipe with the recipe, recipe category and book
 * category as extras; any other item opens ViewRecipeActivity with only the recipe name.
 */
package com.ixmemex.doapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class RecipeListClickListener implements AdapterView.OnItemClickListener {
    final ChooseRecipeActivity activity;

    RecipeListClickListener(ChooseRecipeActivity chooserecipeactivity)
    {
        activity = chooserecipeactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        Intent intent;
        // Any availability other than "unowned" counts as viewable.
        if(((RecipeItem)activity.recipes.get(i)).availability.equals("unowned")) {
            intent = new Intent(activity.getApplicationContext(), ViewLockedRecipe.class);
            String s = ((RecipeItem)activity.recipes.get(i)).name;
            activity.savedRecipe = s;
            intent.putExtra("recipe", s);
            intent.putExtra("recipecategory", activity.recipeCategory);
            intent.putExtra("bookcategory", activity.bookCategory);
            activity.startActivity(intent);
        } else {
            intent = new Intent(activity.getApplicationContext(), ViewRecipeActivity.class);
            String s1 = ((RecipeItem)activity.recipes.get(i)).name;
            activity.savedRecipe = s1;
            intent.putExtra("recipe", s1);
            activity.startActivity(intent);
        }
    }
}
