/*
 * Checks RecipeDbHelper against the database copied from the app's asset: how many recipes it
 * holds, that a second copy keeps earlier changes, how categories are looked up by collection, and
 * that an unknown recipe has no ingredients.
 */
package com.ixmemex.doapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecipeDbHelperTest {

    /**
     * Each call builds a new helper on the Robolectric application and runs copyDatabase, so a
     * test can reread the database as a second helper would.
     */
    static RecipeDbHelper copied() throws IOException {
        RecipeDbHelper database = new RecipeDbHelper(RuntimeEnvironment.getApplication());
        database.copyDatabase();
        return database;
    }

    @Test
    public void freshInstallCopiesTheAssetOnceAndKeepsLaterChanges() throws IOException {
        RecipeDbHelper database = copied();
        assertEquals(9, database.getAllRecipes().size());
        // Marking nann_book owned must turn the recipe at position 4 owned, and the copied() call
        // after it must not undo that.
        database.markCollectionOwned("nann_book");
        copied();
        assertEquals("owned", database.getAllRecipes().get(4).availability);
    }

    @Test
    public void collectionsAreFoundByTheBookTitleOnly() throws IOException {
        RecipeDbHelper database = copied();
        assertEquals(Arrays.asList("Snacks", "Breakfasts"), database.getCategoriesByCollection("Nuts About No Nuts"));
        assertTrue(database.getCategoriesByCollection("nann_book").isEmpty());
        assertEquals(Arrays.asList("Salads", "Soups"), database.getWebsiteCategories());
    }

    @Test
    public void aRecipeWithNoRowHasNoIngredients() throws IOException {
        assertTrue(copied().getIngredients("No such recipe").isEmpty());
    }
}
