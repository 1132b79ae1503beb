/*
 * Shows one recipe, named by the "recipe" intent extra, on a single screen. onCreate copies the
 * database into place, then queries each field by that name (description, picture, times,
 * appliances, servings, yields, nutrition, ingredients, instructions) and writes it into the
 * layout. Landscape and large screens change how some of it is shown. The options menu navigates
 * back, opens the credits or information screens, or opens the website in a browser.
 */
package com.ixmemex.doapp;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;

public class ViewRecipeActivity extends AppCompatActivity {
    String recipeName;
    RecipeDbHelper database;
    String displayName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_view_recipe);

        database = new RecipeDbHelper(getApplicationContext());
        try {
            // As elsewhere, a failed copy is only logged and the lookups below still run.
            database.copyDatabase();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        // The extras must exist and hold this key, or the lookups below fail; the stored name is
        // the key for every query.
        recipeName = getIntent().getExtras().getString("recipe");

        // Only the on-screen title is respelled for one stored name; the queries keep using
        // recipeName.
        if(recipeName.equals("Marlees Salad"))
            displayName = "Marlee's Salad";
        else
            displayName = recipeName;

        Spannable spannable = new SpannableString(displayName);
        // The span draws on the shared font cache; RelativeSizeSpan(1f) leaves the size unchanged.
        spannable.setSpan(new CustomTypefaceSpan(this, "geosanslight.ttf"), 0,
                spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new RelativeSizeSpan(1f), 0, spannable.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Show the recipe title in a custom action bar view
        ActionBar actionBar = getSupportActionBar();
        // The stock title is hidden, and the styled title is shown through the inflated custom
        // view instead.
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        View customActionBarView = LayoutInflater.from(this).inflate(R.layout.custom_action_bar_layout, null);
        TextView t = (TextView) customActionBarView.findViewById(R.id.textView3);
        t.setText(spannable);
        actionBar.setCustomView(customActionBarView);

        actionBar.setDisplayHomeAsUpEnabled(true);

        // Font Path
        String fontPath = "fonts/geosanslight.ttf";

        // Loading Font Face
        Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);

        // tf was loaded above straight from assets rather than through the span's cache, and it is
        // the font for all body text below.
        TextView description = (TextView) findViewById(R.id.tvDescription);
        // Adds 1.3 px to each line's height and multiplies it by 1.3.
        description.setLineSpacing(1.3f, 1.3f);
        description.setTypeface(tf);
        description.setTextSize(18);

        String tvDesc = database.getRecipeDescription(recipeName);

        description.setText(tvDesc);
        // Linkify.ALL turns web addresses, email addresses, phone numbers and map addresses into
        // tappable links.
        Linkify.addLinks(description, Linkify.ALL);

        String imageName = database.getRecipePicture(recipeName);

        ImageView recipePicture = (ImageView) findViewById(R.id.ivRecipePicture);
        // The picture name from the database must match a drawable resource name; otherwise the ID
        // is 0.
        int imageID = getResources().getIdentifier(imageName, "drawable", getPackageName());
        recipePicture.setImageResource(imageID);

        String prepTime = database.getPrepTime(recipeName);
        String dehydratingTime = database.getDehydratingTime(recipeName);

        TextView tvPrepTime = (TextView) findViewById(R.id.tvPrepTime);
        tvPrepTime.setText(prepTime);
        TextView tvDehydratingTime = (TextView) findViewById(R.id.tvDehydratingTime);
        tvDehydratingTime.setText(dehydratingTime);

        List<String> appliances = database.getRecipeAppliances(recipeName);
        String applianceAsString = "";

        // Joins appliance names with commas, e.g. [Blender, Dehydrator] gives "Blender,
        // Dehydrator".
        if (appliances.size() > 0) {
            applianceAsString = appliances.get(0);
            for (int i = 1; i < appliances.size(); i++) {
                applianceAsString += ", " + appliances.get(i);
            }
        } else
            appliances.add("None");

        // An empty list has "None" added, so this join yields "None"; the list returned by the
        // database must therefore accept add.
        applianceAsString = appliances.get(0);
        for (int i = 1; i < appliances.size(); i++) {
            applianceAsString += ", " + appliances.get(i);
        }

        TextView tvAppliances = (TextView) findViewById(R.id.tvAppliances);
        tvAppliances.setText(applianceAsString);

        String serves = database.getServings(recipeName);

        TextView tvServes = (TextView) findViewById(R.id.tvServes);
        tvServes.setText(serves);

        String yields = database.getYields(recipeName);

        TextView tvYields = (TextView) findViewById(R.id.tvYields);
        tvYields.setText(yields);

        // The expected order is carbs, protein, fat, calories, so at least four entries must come
        // back.
        List<String> macros = database.getNutrition(recipeName);

        // Landscape puts the labels into the value text, e.g. "Carbs: 50%"; portrait has separate
        // label views and shows bare values such as "50%". Calories never get a percent sign.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            TextView tvCarbs = (TextView) findViewById(R.id.tvCarbs);
            tvCarbs.setText("Carbs: " + macros.get(0) + "%");
            tvCarbs.setTypeface(tf);

            TextView tvProtein = (TextView) findViewById(R.id.tvProtein);
            tvProtein.setText("Protein: " + macros.get(1) + "%");
            tvProtein.setTypeface(tf);

            TextView tvFat = (TextView) findViewById(R.id.tvFat);
            tvFat.setText("Fat: " + macros.get(2) + "%");
            tvFat.setTypeface(tf);

            TextView tvCalories = (TextView) findViewById(R.id.tvCalories);
            tvCalories.setText("Calories: " + macros.get(3));
            tvCalories.setTypeface(tf);
        } else {
            // Only the portrait layout's label views are styled here.
            TextView lblCarbs = (TextView) findViewById(R.id.lblCarbs);
            lblCarbs.setTypeface(tf);
            TextView lblProtein = (TextView) findViewById(R.id.lvlProtein);
            lblProtein.setTypeface(tf);
            TextView lblFat = (TextView) findViewById(R.id.lblFat);
            lblFat.setTypeface(tf);
            TextView lblCalories = (TextView) findViewById(R.id.lblCalories);
            lblCalories.setTypeface(tf);

            TextView tvCarbs = (TextView) findViewById(R.id.tvCarbs);
            tvCarbs.setText(macros.get(0) + "%");
            tvCarbs.setTypeface(tf);

            TextView tvProtein = (TextView) findViewById(R.id.tvProtein);
            tvProtein.setText(macros.get(1) + "%");
            tvProtein.setTypeface(tf);

            TextView tvFat = (TextView) findViewById(R.id.tvFat);
            tvFat.setText(macros.get(2) + "%");
            tvFat.setTypeface(tf);

            TextView tvCalories = (TextView) findViewById(R.id.tvCalories);
            tvCalories.setText(macros.get(3));
            tvCalories.setTypeface(tf);
        }

        TextView tvIngredients = (TextView) findViewById(R.id.tvIngredients);

        LinearLayout llIngredients = (LinearLayout) findViewById(R.id.llIngredients);

        // Entries are grouped into runs of consecutive lines with the same section name; the list
        // must not be empty, because entry 0 supplies the first heading.
        List<IngredientEntry> ingredients = database.getIngredients(recipeName);

        String groupName = ingredients.get(0).name;

        TextView lblIngredientsLabel = (TextView) findViewById(R.id.textViewIngredientsLabel);
        lblIngredientsLabel.setTypeface(tf);
        lblIngredientsLabel.setTextSize(22);

        // The first section heading goes into the fixed tvIngredients view; later headings are
        // added as new views.
        tvIngredients.setText(ingredients.get(0).name + "\n");
        tvIngredients.setTypeface(tf, Typeface.BOLD);
        tvIngredients.setTextSize(17);
        // Spare heading view used at the first section change and replaced after each one.
        TextView tvGroupName = new TextView(this);
        tvGroupName.setTypeface(tf, Typeface.BOLD);
        tvGroupName.setTextSize(17);
        TextView tvText = new TextView(this);
        tvText.setPadding(20, 0, 20, 0);
        tvText.setLineSpacing(1.5f, 1.5f);
        tvText.setTextSize(14);

        // Example: sections A, A, B give heading A above two bullets; at B the A bullets are
        // added, then heading B, then a fresh view holding B's bullet.
        for (int i = 0; i < ingredients.size(); i++) {
            // Only the current section name is compared, so a section that reappears later gets a
            // second heading.
            if (ingredients.get(i).name.equals(groupName)) {
                tvText.setText(tvText.getText() + "• "
                        + ingredients.get(i).text + "\n");
                Linkify.addLinks(tvText, Linkify.ALL);
            } else {
                Linkify.addLinks(tvText, Linkify.ALL);
                // The finished bullet block for the previous section is added before the new
                // heading, which keeps each heading above its own lines.
                llIngredients.addView(tvText);
                tvGroupName
                        .setText(ingredients.get(i).name + "\n");
                tvGroupName.setTypeface(tf, Typeface.BOLD);
                tvGroupName.setTextSize(17);
                llIngredients.addView(tvGroupName);
                groupName = ingredients.get(i).name;
                // Fresh views are needed because a view can only be added to one parent.
                tvGroupName = new TextView(this);
                tvText = new TextView(this);
                tvText.setPadding(20, 0, 20, 0);
                tvText.setLineSpacing(1.5f, 1.5f);
                tvText.setTextSize(14);
                tvText.setText("• " + ingredients.get(i).text
                        + "\n");
                Linkify.addLinks(tvText, Linkify.ALL);
            }
        }
        // The last section's bullets are never added inside the loop, so they are added here.
        llIngredients.addView(tvText);

        TextView tvDirections = (TextView) findViewById(R.id.textViewDirectionLabel);
        tvDirections.setTypeface(tf);
        tvDirections.setTextSize(22);

        TextView tvInstructions = (TextView) findViewById(R.id.tvInstructions);

        String tvInstText = database.getRecipeInstructions(recipeName);

        tvInstructions.setText(tvInstText);
        // Instructions get the same link detection and line spacing as the ingredient bullets.
        Linkify.addLinks(tvInstructions, Linkify.ALL);
        tvInstructions.setLineSpacing(1.5f, 1.5f);
        tvInstructions.setTextSize(14);

        // On large screens in landscape, let the picture wrap its content
        // and enlarge the nutrition text.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                && (getResources()
                .getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            // The new params let the picture take its natural size and assume a RelativeLayout
            // parent.
            recipePicture.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            ((TextView) findViewById(R.id.tvCarbs)).setTextSize(20);
            ((TextView) findViewById(R.id.tvProtein)).setTextSize(20);
            ((TextView) findViewById(R.id.tvFat)).setTextSize(20);
            ((TextView) findViewById(R.id.tvCalories)).setTextSize(20);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true after the switch; unhandled ones go to the superclass.
        switch (item.getItemId()) {

            case android.R.id.home:
                // The up arrow behaves like the back button rather than navigating to a parent
                // screen.
                onBackPressed();
                break;

            case R.id.action_credits:
                Intent i = new Intent(this, CreditsActivity.class);
                startActivity(i);
                break;
            case R.id.action_info_and_tips:
                i = new Intent(this, InformationActivity.class);
                startActivity(i);
                break;
            case R.id.action_website:
                // Opens the site in whatever app handles view intents, normally a browser.
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.recipes.example"));
                startActivity(webIntent);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }
}
