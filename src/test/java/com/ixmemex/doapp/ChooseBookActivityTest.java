/*
 * Drives ChooseBookActivity under Robolectric and checks its pager. It covers the 365 positions
 * that wrap onto three books, the opening position 180, the one-time welcome overlay with its
 * swipe hint, and how each book's page opens categories or recipes. The static helpers start the
 * activity, find a page's fragment by its offset from the current item, and tap a list item by its
 * value. ChooseRecipeActivityTest reuses these helpers.
 */
package com.ixmemex.doapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class ChooseBookActivityTest {

    static ChooseBookActivity start() {
        ChooseBookActivity activity = Robolectric.setupActivity(ChooseBookActivity.class);
        // Runs the main-thread work queued during setup, so the pages exist before a test reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static ViewPager pager(ChooseBookActivity activity) {
        return (ViewPager) activity.findViewById(R.id.pager);
    }

    /** The fragment of the pager's page at the given distance from the current one. */
    static Fragment page(ChooseBookActivity activity, int offset) {
        ViewPager pager = pager(activity);
        // Asks the adapter for the fragment at the absolute position, so offset -1 from 180 gives
        // position 179.
        return (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem() + offset);
    }

    /** Taps the item of the page's shown list or grid that has the given label. */
    static Intent tap(Fragment fragment, int listId, Object item) {
        AdapterView list = (AdapterView) fragment.getView().findViewById(listId);
        // Stays -1 when no item equals the value, and with duplicates the last match is tapped.
        int position = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (list.getAdapter().getItem(i).equals(item))
                position = i;
        list.performItemClick(null, position, 0);
        // The activity the tap asked to start, or null if it started none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void startOpensOnMiddleNannPageAndPlaysTheSwipeHintOnce() {
        // Frames come only as the clock is moved on, so the hint can be watched
        ShadowChoreographer.setPaused(true);
        ChooseBookActivity activity = Robolectric.setupActivity(ChooseBookActivity.class);
        // 20 ms of frames lets the first page lay out while the hint's 1000 ms start delay has not
        // yet passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        ViewPager pager = pager(activity);
        RecipePagerAdapter adapter = (RecipePagerAdapter) pager.getAdapter();
        assertEquals(365, adapter.getCount());
        // 365 / 2 = 182, 182 / 3 = 60, and 60 * 3 = 180: the middle position, rounded down to a
        // multiple of three.
        assertEquals(180, pager.getCurrentItem());
        // Titles repeat every three positions: a multiple of three is NANN, the next is Website,
        // and the one after is All.
        assertEquals(Arrays.asList("All", "NANN", "Website"), Arrays.asList(
                adapter.getPageTitle(179).toString(), adapter.getPageTitle(180).toString(), adapter.getPageTitle(181).toString()));
        assertEquals(View.VISIBLE, page(activity, 0).getView().findViewById(R.id.imageViewStartOverlay).getVisibility());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("welcomeScreenShown", false));

        // Past the 1000 ms start delay, the hint is dragging the pager.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(pager.isFakeDragging());
        // A second later the forward and reverse runs are over, and the drag has ended back on
        // 180.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(pager.isFakeDragging());
        assertEquals(180, pager.getCurrentItem());

        // The preference is now set, so a second launch shows no overlay and plays no hint.
        ChooseBookActivity second = Robolectric.setupActivity(ChooseBookActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(View.GONE, page(second, 0).getView().findViewById(R.id.imageViewStartOverlay).getVisibility());
        assertFalse(pager(second).isFakeDragging());
    }

    @Test
    public void pagerWrapsEveryPositionOntoTheThreeBooks() {
        ChooseBookActivity activity = start();
        ViewPager pager = pager(activity);
        // 187 = 3 * 62 + 1 gives Website, with NANN at 186 and All at 188. 364 = 3 * 121 + 1 is
        // Website too.
        pager.setCurrentItem(187);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(activity, -1) instanceof NannFragment);
        assertTrue(page(activity, 0) instanceof WebsiteFragment);
        assertTrue(page(activity, 1) instanceof AllRecipesFragment);
        assertEquals("Website", pager.getAdapter().getPageTitle(364).toString());
    }

    @Test
    public void nannPageListsTheBookCategoriesAndOpensOne() {
        // Offset 0 from 180 is the NANN page.
        NannFragment nann = (NannFragment) page(start(), 0);
        assertEquals(Arrays.asList("Snacks", "Breakfasts"), nann.categories);
        // This page's list has the id list, while the Website page uses lvList.
        Intent intent = tap(nann, R.id.list, "Breakfasts");
        assertEquals(ChooseRecipeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Breakfasts", intent.getStringExtra("recipecategory"));
        assertEquals("nann", intent.getStringExtra("bookcategory"));
    }

    @Test
    public void websitePageListsTheWebsiteCategoriesAndOpensOne() {
        WebsiteFragment website = (WebsiteFragment) page(start(), 1);
        assertEquals(Arrays.asList("Salads", "Soups"), website.categories);
        Intent intent = tap(website, R.id.lvList, "Soups");
        assertEquals(ChooseRecipeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Soups", intent.getStringExtra("recipecategory"));
        assertEquals("website", intent.getStringExtra("bookcategory"));
    }

    @Test
    public void allPageLocksUnownedRecipesAndOpensEachKindOfRecipe() {
        // Offset -1 from 180 is 179, the All page.
        AllRecipesFragment all = (AllRecipesFragment) page(start(), -1);
        assertEquals(9, all.recipes.size());
        AdapterView grid = (AdapterView) all.getView().findViewById(R.id.gvAllRecipes);
        // Position 4 is Kale Chips, from a book not owned, so its lock overlay shows, while
        // position 0 stays unlocked.
        View kale = grid.getAdapter().getView(4, null, grid);
        assertEquals("Kale Chips", ((android.widget.TextView) kale.findViewById(R.id.tvRecipeItemName)).getText().toString());
        assertEquals(View.VISIBLE, kale.findViewById(R.id.ivOverlayLock).getVisibility());
        assertEquals(View.GONE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.ivOverlayLock).getVisibility());

        // A tap opens the locked screen, the information screen or the recipe, depending on what
        // the item is.
        assertOpens(grid, 4, ViewLockedRecipe.class, "Kale Chips");
        assertOpens(grid, 8, InformationActivity.class, "Information");
        assertOpens(grid, 0, ViewRecipeActivity.class, "Marlees Salad");
    }

    private static void assertOpens(AdapterView grid, int position, Class<?> screen, String recipe) {
        // The click reaches the grid's listener even without a view.
        grid.performItemClick(null, position, 0);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(recipe, intent.getStringExtra("recipe"));
    }
}
