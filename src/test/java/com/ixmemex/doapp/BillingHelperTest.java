/*
 * Runs BillingHelper under Robolectric against a StandInBillingService registered for the bind
 * intent, using purchases signed with key pairs made in the test. It checks four things: the
 * inventory keeps only purchases signed with the app's key, a non-zero service answer fails the
 * asynchronous refresh, a signed purchase result is accepted, and bad Base64 is refused.
 */
package com.ixmemex.doapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.StandInBillingService;

import java.security.KeyPair;
import java.util.Arrays;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BillingHelperTest {
    /**
     * Written by the callbacks and read after waitUntil, so each test sets or clears them before
     * it waits.
     */
    IabResult result;
    RecipeIndex index;
    Purchase purchase;

    /** A helper set up against the given store, checking purchases with the key's public half. */
    BillingHelper setUp(StandInBillingService store, KeyPair key) throws Exception {
        // Makes the given store the service that answers the helper's bind intent.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "StandInBillingService"), store);
        // The public key goes in as standard Base64, the alphabet the platform decoder's DEFAULT
        // mode reads.
        BillingHelper helper = new BillingHelper(RuntimeEnvironment.getApplication(), Base64.getEncoder().encodeToString(key.getPublic().getEncoded()));
        helper.startSetup(status -> result = status);
        // The setup callback arrives only once the service connects, so the test waits for it.
        ViewLockedRecipeTest.waitUntil(() -> result != null);
        assertTrue(result.isSuccess());
        return helper;
    }

    @Test
    public void inventoryKeepsOnlyPurchasesSignedWithTheAppKey() throws Exception {
        KeyPair key = ViewLockedRecipeTest.keyPair();
        StandInBillingService store = new StandInBillingService(RuntimeEnvironment.getApplication(), "nann_book", "Book", "$4.99", "cookies", "Cookies", "$1.99");
        String data = "{\"productId\":\"nann_book\"}";
        String forged = "{\"productId\":\"cookies\"}";
        store.addPurchase(data, ViewLockedRecipeTest.sign(key, data));
        // Signed with a second, freshly made key pair, so it fails verification and is left out of
        // the inventory.
        store.addPurchase(forged, ViewLockedRecipeTest.sign(ViewLockedRecipeTest.keyPair(), forged));

        RecipeIndex inventory = setUp(store, key).loadInventory(true, Arrays.asList("nann_book"));
        assertEquals(Arrays.asList("nann_book"), inventory.findByItemType("inapp"));
        // Details are queried only for nann_book, and its price comes from the store's catalogue.
        assertEquals("$4.99", ((SkuDetails) inventory.skuDetailsMap.get("nann_book")).price);
    }

    @Test
    public void failedServiceAnswerGivesAFailedResultAndNoInventory() throws Exception {
        StandInBillingService failing = new StandInBillingService(RuntimeEnvironment.getApplication()) {
            @Override
            public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
                Bundle answer = new Bundle();
                answer.putInt("RESPONSE_CODE", 6);
                return answer;
            }
        };
        BillingHelper helper = setUp(failing, ViewLockedRecipeTest.keyPair());
        // Cleared because setUp left the setup result here.
        result = null;
        // Starts non-null, so assertNull proves the callback passed no inventory.
        index = new RecipeIndex();
        helper.queryInventoryAsync(Arrays.asList("nann_book"), (status, inventory) -> { result = status; index = inventory; });
        ViewLockedRecipeTest.waitUntil(() -> result != null);
        assertTrue(result.isFailure());
        // getResponseDescription describes response 6 as "6:Error".
        assertEquals("IabResult: getSkuDetails failed. (response: 6:Error)", result.toString());
        assertNull(index);
    }

    @Test
    public void purchaseSignedWithTheAppKeyIsAccepted() throws Exception {
        KeyPair key = ViewLockedRecipeTest.keyPair();
        BillingHelper helper = setUp(new StandInBillingService(RuntimeEnvironment.getApplication(), "nann_book", "Book", "$4.99"), key);
        Activity activity = Robolectric.setupActivity(Activity.class);
        helper.launchPurchaseFlow(activity, "nann_book", 7, (status, bought) -> { result = status; purchase = bought; });
        // Request code 7 matches the one given to launchPurchaseFlow, so the helper accepts this
        // result.
        assertTrue(helper.handleActivityResult(7, Activity.RESULT_OK, ViewLockedRecipeTest.bought(key)));
        assertTrue(result.isSuccess());
        assertEquals("nann_book", purchase.sku);
    }

    @Test(expected = IabException.class)
    public void badBase64IsRefused() throws IabException {
        // '*' is outside the Base64 alphabet, so the decoder throws and that becomes an
        // IabException.
        Base64Decoder.decode("not*base64");
    }
}
