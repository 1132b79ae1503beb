/*
 * Holds one grid tile's name label, recipe image and lock overlay; the adapter stores it as the
 * tile view's tag.
 */
package com.ixmemex.doapp;

import android.widget.ImageView;
import android.widget.TextView;

final class RecipeViewHolder {

    TextView name;
    ImageView recipeImage;
    ImageView lockOverlay;

    RecipeViewHolder()
    {
    }
}
