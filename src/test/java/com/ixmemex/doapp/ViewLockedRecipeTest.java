/*
 * Drives ViewLockedRecipe, the screen for a recipe not yet owned, against a StandInBillingService
 * that Robolectric binds for the store's billing intent. Each test opens Kale Chips from the All
 * page and waits for the screen to load. The tests then check that the screen stays locked, that a
 * purchase result signed with a foreign key is refused, and that a finished purchase unlocks the
 * whole collection and opens the full recipe.
 */
package com.ixmemex.doapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.vending.billing.StandInBillingService;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewLockedRecipeTest {

    /** Binds a stand-in store that sells the book for the store's billing intent. */
    static StandInBillingService bindStore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInBillingService store = new StandInBillingService(app, "nann_book", "Nuts About No Nuts", "$4.99");
        // Robolectric hands this store to any bindService call for the billing intent aimed at the
        // store's package, so the activity's billing code talks to it in the same process.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "StandInBillingService"), store);
        return store;
    }

    /** Lets the main looper and the billing threads run until done holds. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Runs up to 500 rounds of 10 ms, about five seconds in all: sleeping lets the billing
        // threads work, and idling runs what they posted to the main looper.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(done.getAsBoolean());
    }

    static KeyPair keyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // Makes a fresh 1024-bit RSA pair on each call, a key the tests expect the app not to
        // accept.
        generator.initialize(1024);
        return generator.generateKeyPair();
    }

    static String sign(KeyPair key, String data) throws Exception {
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(key.getPrivate());
        signature.update(data.getBytes());
        return Base64.getEncoder().encodeToString(signature.sign());
    }

    /** The store's answer to a bought book, signed with the given key. */
    static Intent bought(KeyPair key) throws Exception {
        String data = "{\"productId\":\"nann_book\"}";
        // RESPONSE_CODE 0 marks success, and the signature covers exactly this data string.
        return new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", data)
                .putExtra("INAPP_DATA_SIGNATURE", sign(key, data));
    }

    static ViewLockedRecipe openLockedKaleChips() throws Exception {
        bindStore();
        final ViewLockedRecipe activity = ViewRecipeActivityTest.openFromAllPage(ViewLockedRecipe.class, 4);
        // Waits until the main screen is shown and the picture is set, since the tests read the
        // price and press buttons on that screen.
        waitUntil(() -> activity.findViewById(R.id.screenMain).getVisibility() == View.VISIBLE
                && ((ImageView) activity.findViewById(R.id.ivLockedRecipePicture)).getDrawable() != null);
        return activity;
    }

    static String availability(String recipe) throws Exception {
        // Reads through a new copied() helper, which sees what the activity wrote because a later
        // copy keeps earlier changes; it returns null when no recipe has that name.
        for (RecipeItem item : RecipeDbHelperTest.copied().getAllRecipes())
            if (item.name.equals(recipe))
                return item.availability;
        return null;
    }

    @Test
    public void lockedRecipeShowsTheStorePriceAndStaysLocked() throws Exception {
        ViewLockedRecipe activity = openLockedKaleChips();
        assertEquals("Kale Chips", ViewRecipeActivityTest.text(activity, R.id.tvLockedRecipeName));
        assertEquals("$4.99", ViewRecipeActivityTest.text(activity, R.id.tvPrice));
        assertEquals(View.GONE, activity.findViewById(R.id.screenWait).getVisibility());
        assertFalse(activity.purchased);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // After onDestroy, the billing helper field must be null.
        activity.onDestroy();
        assertTrue(activity.billingHelper == null);
    }

    @Test
    public void boughtResultSignedWithAnotherKeyIsRefused() throws Exception {
        ViewLockedRecipe activity = openLockedKaleChips();
        // Child 3 of the main screen is taken as the buy button.
        View buy = ((ViewGroup) activity.findViewById(R.id.screenMain)).getChildAt(3);
        buy.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.screenWait).getVisibility());
        // The action is the one in the store's buy PendingIntent; no screen answers it, so the
        // test feeds the result itself.
        assertEquals("com.android.vending.billing.PURCHASE", shadowOf(activity).getNextStartedActivity().getAction());

        // Signed with a new key, this result must change nothing: nothing is bought, the buy
        // button is back, no recipe opens and the database still says unowned.
        activity.onActivityResult(ViewLockedRecipe.PURCHASE_REQUEST, Activity.RESULT_OK, bought(keyPair()));
        assertFalse(activity.purchased);
        assertEquals(View.VISIBLE, buy.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("unowned", availability("Kale Chips"));
    }

    @Test
    public void purchaseOfTheBookUnlocksTheCollection() throws Exception {
        ViewLockedRecipe activity = openLockedKaleChips();
        // Calls the listener directly with a success result of code 0, without going through
        // onActivityResult and its signature check.
        new PurchaseFinishedListener(activity).onPurchaseFinished(new IabResult(0, ""), new Purchase("inapp", "{\"productId\":\"nann_book\"}"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewRecipeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Kale Chips", intent.getStringExtra("recipe"));
        assertEquals("owned", availability("Kale Chips"));
        // Banana Pancakes is never opened here, so its turning owned shows that the whole
        // collection was unlocked, not just the one recipe.
        assertEquals("owned", availability("Banana Pancakes"));
    }
}
