/*
 * Opens the screen for a tapped recipe in an AllRecipesFragment list: "unowned" items go to
 * ViewLockedRecipe, the entry named "Information" to InformationActivity, all others to
 * ViewRecipeActivity. Every branch records the name in selectedRecipe and passes it as the
 * "recipe" extra.
 */
package com.ixmemex.doapp;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

final class RecipeBookClickListener implements AdapterView.OnItemClickListener {

    final AllRecipesFragment fragment;
    final LayoutInflater inflater;
    RecipeBookClickListener(AllRecipesFragment allrecipesfragment, LayoutInflater layoutinflater)
    {
        fragment = allrecipesfragment;
        inflater = layoutinflater;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        Intent intent;
        // The availability test comes first, so an "unowned" item named "Information" still opens
        // the locked screen.
        if(((RecipeItem)fragment.recipes.get(i)).availability.equals("unowned")) {
            // Position i indexes fragment.recipes, so that list must be in the same order as the
            // list's adapter.
            intent = new Intent(inflater.getContext().getApplicationContext(), ViewLockedRecipe.class);
            String s = ((RecipeItem)fragment.recipes.get(i)).name;
            fragment.selectedRecipe = s;
            intent.putExtra("recipe", s);
            fragment.startActivity(intent);
        } else if(((RecipeItem)fragment.recipes.get(i)).name.equals("Information")) {
            intent = new Intent(inflater.getContext().getApplicationContext(), InformationActivity.class);
            String s1 = ((RecipeItem)fragment.recipes.get(i)).name;
            fragment.selectedRecipe = s1;
            intent.putExtra("recipe", s1);
            fragment.startActivity(intent);
        } else {
            intent = new Intent(inflater.getContext().getApplicationContext(), ViewRecipeActivity.class);
            String s2 = ((RecipeItem)fragment.recipes.get(i)).name;
            fragment.selectedRecipe = s2;
            intent.putExtra("recipe", s2);
            fragment.startActivity(intent);
        }
    }
}
