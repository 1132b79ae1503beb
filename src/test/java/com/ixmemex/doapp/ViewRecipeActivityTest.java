/*
 * Opens recipe screens the way a user would, by tapping a tile on the All page of the start
 * screen. The tests check what ViewRecipeActivity shows in portrait and in large landscape, where
 * its menu leads, and the texts of the information and credits screens. openFromAllPage turns the
 * tap into a built activity, and text and groups read back what is on screen.
 */
package com.ixmemex.doapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ViewRecipeActivityTest {

    /** Taps the recipe at the position of the start screen's All page and opens what it asks for. */
    static <T extends android.app.Activity> T openFromAllPage(Class<T> screen, int position) {
        // Only the All page's grid is used; the intent the tap starts is caught from the
        // application's shadow rather than delivered.
        View all = ChooseBookActivityTest.page(ChooseBookActivityTest.start(), -1).getView();
        ((GridView) all.findViewById(R.id.gvAllRecipes)).performItemClick(null, position, 0);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The class asked for is built with the intent's extras whatever component the intent
        // names, so callers must pass the class the app would open; setup runs the activity
        // through create, start and resume.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(android.app.Activity activity, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The title and the one child of each group of the screen's expandable list. */
    static String groups(android.app.Activity activity) {
        ExpandableListAdapter adapter = ((ExpandableListView) activity.findViewById(R.id.elvInformation)).getExpandableListAdapter();
        StringBuilder groups = new StringBuilder();
        // Passing null for convertView and parent makes the adapter inflate new views; only child
        // 0 of each group is read, giving one "title: child" line per group.
        for (int i = 0; i < adapter.getGroupCount(); i++)
            groups.append(text(adapter.getGroupView(i, true, null, null).findViewById(R.id.tvInfoParent))).append(": ")
                    .append(text(adapter.getChildView(i, 0, true, null, null).findViewById(R.id.tvInfoChild))).append("\n");
        return groups.toString();
    }

    @Test
    public void recipeScreenShowsTheWholeRecipeUnderItsTitle() {
        ViewRecipeActivity activity = openFromAllPage(ViewRecipeActivity.class, 0);
        // The title sits in the action bar's custom view.
        assertEquals("Marlee's Salad", text(activity.getSupportActionBar().getCustomView()));
        assertEquals("A crisp green salad.", text(activity, R.id.tvDescription));
        assertEquals("15 minutes", text(activity, R.id.tvPrepTime));
        assertEquals("None", text(activity, R.id.tvAppliances));
        assertEquals("20%", text(activity, R.id.tvCarbs));
        assertEquals("250", text(activity, R.id.tvCalories));
        // tvIngredients holds the first section heading; llIngredients then alternates bullet
        // lists and later headings, which gives three children for the two sections.
        assertEquals("Salad\n", text(activity, R.id.tvIngredients));
        LinearLayout ingredients = (LinearLayout) activity.findViewById(R.id.llIngredients);
        assertEquals(3, ingredients.getChildCount());
        assertEquals("• 2 cups lettuce\n• 1 cucumber, sliced\n", text(ingredients.getChildAt(0)));
        assertEquals("Dressing\n", text(ingredients.getChildAt(1)));
        assertEquals("• lemon juice to taste\n• 2 tbsp olive oil\n", text(ingredients.getChildAt(2)));

        // Home in the action bar finishes the screen rather than starting another.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void appliancesAreJoinedWhenARecipeHasSome() {
        // Opened straight by the recipe extra rather than from the grid.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewRecipeActivity.class).putExtra("recipe", "Tomato Soup");
        ViewRecipeActivity activity = Robolectric.buildActivity(ViewRecipeActivity.class, intent).setup().get();
        // Several appliances are joined with a comma and a space, while a recipe without any shows
        // None.
        assertEquals("Blender, Dehydrator", text(activity, R.id.tvAppliances));
    }

    @Test
    @Config(qualifiers = "large-land")
    public void landscapeNamesEachNutrient() {
        ViewRecipeActivity activity = openFromAllPage(ViewRecipeActivity.class, 0);
        assertEquals("Carbs: 20%", text(activity, R.id.tvCarbs));
        assertEquals("Protein: 10%", text(activity, R.id.tvProtein));
        assertEquals("Calories: 250", text(activity, R.id.tvCalories));
        assertEquals(null, activity.findViewById(R.id.lblCarbs));
    }

    @Test
    public void menuOpensCreditsInformationAndTheWebsite() {
        ViewRecipeActivity activity = openFromAllPage(ViewRecipeActivity.class, 0);
        // Each getNextStartedActivity call takes the oldest started intent off the queue, so each
        // click is checked before the next one.
        shadowOf(activity).clickMenuItem(R.id.action_credits);
        assertEquals(CreditsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_info_and_tips);
        assertEquals(InformationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_website);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.recipes.example", web.getDataString());
    }

    @Test
    public void informationScreenShowsTheBookInformation() {
        // Position 8 of the All page opens the information screen instead of a recipe.
        InformationActivity activity = openFromAllPage(InformationActivity.class, 8);
        assertEquals("About the book: The recipes of the book and of the website.\nTips: Keep dried food in closed jars.\n", groups(activity));
        ExpandableListAdapter adapter = ((ExpandableListView) activity.findViewById(R.id.elvInformation)).getExpandableListAdapter();
        assertEquals(R.drawable.info_tips, ((InfoGroup) adapter.getGroup(1)).iconRes);
    }

    @Test
    public void creditsScreenCreditsTheShippedFont() {
        // Started directly, since the credits need no recipe; only the start of the first line is
        // checked.
        CreditsActivity activity = Robolectric.setupActivity(CreditsActivity.class);
        String credits = groups(activity);
        assertEquals(true, credits.startsWith("Font: fonts/geosanslight.ttf is a copy of DejaVu Sans ExtraLight"));
    }
}
