/*
 * Builds the all-recipes grid: it copies the recipe database into place, loads every recipe,
 * derives a drawable name for each and hands both lists to the grid adapter along with a click
 * listener. The column count depends on orientation and screen size.
 */
package com.ixmemex.doapp;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AllRecipesFragment extends Fragment
{
    List recipes;
    String selectedRecipe = "";
    RecipeDbHelper database;

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle savedInstanceState)
    {
        View view = layoutinflater.inflate(R.layout.fragment_all_recipes, viewgroup, false);
        database = new RecipeDbHelper(layoutinflater.getContext().getApplicationContext());
        try
        {
            // A failed copy is only logged; the queries below still run against whatever database
            // is present.
            database.copyDatabase();
        }
        catch(IOException ioexception)
        {
            ioexception.printStackTrace();
        }
        recipes = database.getAllRecipes();
        // Holds one icon name per recipe, in the same order as recipes, so adapter position i maps
        // to the same entry in both lists.
        List list = new ArrayList();
        for(int i = 0; i < recipes.size(); i++)
        {
            // The icon name is the recipe's base name with "icon" appended, e.g. base "salad"
            // gives "saladicon".
            String s = ((RecipeItem)recipes.get(i)).iconBaseName + "icon";
            list.add(s);
        }

        GridView gridview = (GridView)view.findViewById(R.id.gvAllRecipes);
        // Portrait on a non-large screen keeps this default of 2.
        gridview.setNumColumns(2);
        // Portrait gets 3 columns on large screens and otherwise 2; landscape gets 5 on large and
        // otherwise 3.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
                gridview.setNumColumns(3);
        } else
        if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
            gridview.setNumColumns(5);
        else
            gridview.setNumColumns(3);
        gridview.setAdapter(new RecipeImageAdapter(view.getContext(), list, recipes));
        gridview.setOnItemClickListener(new RecipeBookClickListener(this, layoutinflater));
        return view;
    }

}
