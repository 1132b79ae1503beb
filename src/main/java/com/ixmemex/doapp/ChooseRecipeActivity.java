/*
 * Shows one recipe category, with its expandable description on top and a grid of its recipe icons
 * below. Both are read from the recipe database once it has been copied into place. The category
 * and book come from the starting intent's extras.
 */
package com.ixmemex.doapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ExpandableListView;
import android.widget.GridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// The recipes of one category, under the category's description
public class ChooseRecipeActivity extends AppCompatActivity {
    List recipes;
    /**
     * Empty until a recipe is tapped, then holds that recipe's name.
     */
    String savedRecipe = "";
    String recipeCategory;
    String bookCategory;
    RecipeDbHelper database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_recipe);

        database = new RecipeDbHelper(getApplicationContext());
        try {
            // A failed copy is only printed, and the queries below still run.
            database.copyDatabase();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        recipeCategory = getIntent().getStringExtra("recipecategory");
        bookCategory = getIntent().getStringExtra("bookcategory");

        ExpandableListView description = (ExpandableListView) findViewById(R.id.elvDescription);
        description.setAdapter(new DescriptionAdapter(this, recipeCategory, database.getCategoryDescription(recipeCategory)));

        recipes = database.getRecipesByCategory(recipeCategory);
        List imageNames = new ArrayList();
        for (int i = 0; i < recipes.size(); i++)
            imageNames.add(((RecipeItem) recipes.get(i)).iconBaseName + "icon");

        GridView grid = (GridView) findViewById(R.id.gvRecipes);
        grid.setAdapter(new RecipeImageAdapter(this, imageNames, recipes));
        grid.setOnItemClickListener(new RecipeListClickListener(this));
    }
}
