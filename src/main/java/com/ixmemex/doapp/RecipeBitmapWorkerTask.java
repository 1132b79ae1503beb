/*
 * Decodes one drawable resource on a background thread for a ViewLockedRecipe, caches it in the
 * screen's bitmapCache keyed by the resource id as a string, and sets it on an ImageView back on
 * the UI thread. The view is held weakly, so a pending load does not keep it alive, and nothing is
 * set once it has been collected.
 */
package com.ixmemex.doapp;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

final class RecipeBitmapWorkerTask extends AsyncTask {

    final ViewLockedRecipe recipe;
    public int resourceId;
    private final WeakReference imageViewRef;
    public RecipeBitmapWorkerTask(ViewLockedRecipe viewlockedrecipe, ImageView imageview)
    {
        recipe = viewlockedrecipe;
        resourceId = 0;
        imageViewRef = new WeakReference(imageview);
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        Integer resourceIds[] = (Integer[])params;
        resourceId = resourceIds[0].intValue();
        Bitmap bitmap = RecipeImageAdapter.decodeBitmapResource(recipe.getResources(), resourceId);
        String s = String.valueOf(resourceIds[0]);
        // Whichever bitmap is stored first for an id stays; later decodes are returned uncached.
        if(recipe.bitmapCache.get(s) == null)
            recipe.bitmapCache.put(s, bitmap);
        return bitmap;
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        Bitmap bitmap = (Bitmap)result;
        if(imageViewRef != null && bitmap != null)
        {
            ImageView imageview = (ImageView)imageViewRef.get();
            if(imageview != null)
                imageview.setImageBitmap(bitmap);
        }
    }
}
