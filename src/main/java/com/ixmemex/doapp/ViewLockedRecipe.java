package com.ixmemex.doapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

// A recipe of a book not yet bought: its name and picture, the book's price and a buy button
public class ViewLockedRecipe extends AppCompatActivity {
    /**
     * BillingHelper claims activity results by this code, so other requests from this screen need
     * different codes.
     */
    static final int PURCHASE_REQUEST = 10001;

    BillingHelper billingHelper;
    BillingCallback inventoryListener;
    BillingCallback premiumCheckListener;
    boolean purchased;
    RecipeBitmapCache bitmapCache;
    RecipeDbHelper database;
    String recipeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_locked_recipe);

        database = new RecipeDbHelper(getApplicationContext());
        try {
            database.copyDatabase();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        recipeName = getIntent().getStringExtra("recipe");
        ((TextView) findViewById(R.id.tvLockedRecipeName)).setText(recipeName);

        // The cache is sized in bytes: an eighth of the memory the app may use
        bitmapCache = new RecipeBitmapCache(this, (int) (Runtime.getRuntime().maxMemory() / 8));
        // A picture name without a matching drawable gives resource id 0.
        int imageID = getResources().getIdentifier(database.getRecipePicture(recipeName), "drawable", getPackageName());
        new RecipeBitmapWorkerTask(this, (ImageView) findViewById(R.id.ivLockedRecipePicture)).execute(new Integer[] { imageID });

        inventoryListener = new InventoryQueryListener(this);
        premiumCheckListener = new PremiumCheckListener(this);
        // The publisher's key is not shipped: with it empty no purchase verifies
        billingHelper = new BillingHelper(this, getString(R.string.base64_public_key));
        setWaitScreen(true);
        billingHelper.startSetup(new BillingSetupListener(this));
    }

    // The buy button's onClick
    public void buyBook(View view) {
        setWaitScreen(true);
        // The SKU is the whole book's, not this recipe's. Buying it unlocks the whole collection.
        billingHelper.launchPurchaseFlow(this, "nann_book", PURCHASE_REQUEST, new PurchaseFinishedListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // billingHelper is null after onDestroy. Results the helper does not claim get the default
        // handling.
        if (billingHelper == null || !billingHelper.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    void setWaitScreen(boolean wait) {
        findViewById(R.id.screenWait).setVisibility(wait ? View.VISIBLE : View.GONE);
        findViewById(R.id.screenMain).setVisibility(wait ? View.GONE : View.VISIBLE);
    }

    // Once the book is bought, its recipes are owned and this one opens unlocked
    void unlockRecipes() {
        // Does nothing until purchased is set.
        if (purchased) {
            database.markCollectionOwned("nann_book");
            Intent intent = new Intent(this, ViewRecipeActivity.class);
            intent.putExtra("recipe", recipeName);
            startActivity(intent);
            // The locked screen is finished, so Back does not return to it.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the billing service as the screen goes.
        if (billingHelper != null)
            billingHelper.dispose();
        billingHelper = null;
    }
}
