/*
 * Checks ChooseRecipeActivity when it is reached the way a user reaches it: a category is tapped
 * on the start screen, and the intent from that tap starts the activity. It covers a NANN category
 * with its description, arrows and locked recipes. It also covers a Website category whose recipes
 * open unlocked, and the category grids of the landscape layout.
 */
package com.ixmemex.doapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ChooseRecipeActivityTest {

    /** Taps a category on the given page of the start screen and opens the screen it asks for. */
    static ChooseRecipeActivity openCategory(int page, int listId, String category) {
        // Reusing the real tap keeps the recipecategory and bookcategory extras exactly as the
        // start screen sets them.
        Intent intent = ChooseBookActivityTest.tap(ChooseBookActivityTest.page(ChooseBookActivityTest.start(), page), listId, category);
        // setup() runs the lifecycle through resume, so onCreate has filled the lists before the
        // test reads them.
        return Robolectric.buildActivity(ChooseRecipeActivity.class, intent).setup().get();
    }

    static List<String> names(List recipes) {
        List<String> names = new ArrayList<String>();
        for (Object recipe : recipes)
            names.add(((RecipeItem) recipe).name);
        return names;
    }

    static int arrow(ExpandableListAdapter adapter, boolean expanded) {
        // Builds group 0's view in the given state, without a recycled view.
        View group = adapter.getGroupView(0, expanded, null, null);
        // Returns the resource id the arrow's drawable was made from, so tests can compare it with
        // R.drawable ids.
        return shadowOf(((ImageView) group.findViewById(R.id.ivArrow)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void bookCategoryShowsItsDescriptionAndLockedRecipesInMealOrder() {
        // Page 0 is the NANN page, and list is its category list.
        ChooseRecipeActivity activity = openCategory(0, R.id.list, "Snacks");
        assertEquals("Snacks", activity.recipeCategory);
        assertEquals("nann", activity.bookCategory);

        ExpandableListAdapter description = ((ExpandableListView) activity.findViewById(R.id.elvDescription)).getExpandableListAdapter();
        assertEquals("Snacks", ((TextView) description.getGroupView(0, false, null, null).findViewById(R.id.tvDescriptionHeader)).getText().toString());
        assertEquals(R.drawable.arrows_right, arrow(description, false));
        assertEquals(R.drawable.arrows_down, arrow(description, true));
        // The only child is the category's description text.
        assertEquals("Dehydrated snacks to keep.", ((TextView) description.getChildView(0, 0, true, null, null).findViewById(R.id.tvDescriptionChild)).getText().toString());

        // The recipes come in the order the database returns for the category.
        assertEquals(Arrays.asList("Granola Bites", "Kale Chips", "Seed Crackers"), names(activity.recipes));
        GridView grid = (GridView) activity.findViewById(R.id.gvRecipes);
        // Grid items are icon names: the base name granola_bites plus "icon".
        assertEquals("granola_bitesicon", grid.getAdapter().getItem(0));
        assertEquals(View.VISIBLE, grid.getAdapter().getView(1, null, grid).findViewById(R.id.ivOverlayLock).getVisibility());

        // Position 1 is Kale Chips, a locked NANN recipe, so the tap opens ViewLockedRecipe and
        // passes the category extras on.
        grid.performItemClick(null, 1, 0);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ViewLockedRecipe.class.getName(), intent.getComponent().getClassName());
        assertEquals("Kale Chips", intent.getStringExtra("recipe"));
        assertEquals("Snacks", intent.getStringExtra("recipecategory"));
        assertEquals("nann", intent.getStringExtra("bookcategory"));
        // The tap also records the recipe's name on the activity.
        assertEquals("Kale Chips", activity.savedRecipe);
    }

    @Test
    public void websiteCategoryOpensAnOwnedRecipeUnlocked() {
        // Page 1 is the Website page, whose list has the id lvList.
        ChooseRecipeActivity activity = openCategory(1, R.id.lvList, "Soups");
        assertEquals("website", activity.bookCategory);
        assertEquals(Arrays.asList("Carrot Soup", "Tomato Soup"), names(activity.recipes));
        ((GridView) activity.findViewById(R.id.gvRecipes)).performItemClick(null, 1, 0);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Website recipes are unlocked, so the tap opens the recipe itself.
        assertEquals(ViewRecipeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Tomato Soup", intent.getStringExtra("recipe"));
    }

    /**
     * The land qualifier loads the landscape layouts, where each book's categories sit in the
     * grids gvNann and gvWebsite.
     */
    @Test
    @Config(qualifiers = "land")
    public void landscapeWideGridsOpenACategoryWithItsBookCategory() {
        ChooseRecipeActivity activity = openCategory(0, R.id.gvNann, "Breakfasts");
        assertEquals("Breakfasts", activity.recipeCategory);
        assertEquals("nann", activity.bookCategory);
        assertEquals(Arrays.asList("Banana Pancakes", "Granola Bites"), names(activity.recipes));
        // The Website grid on page 1 passes website as the book category.
        assertEquals("website", openCategory(1, R.id.gvWebsite, "Soups").bookCategory);
    }
}
