/*
 * Decodes one drawable resource off the UI thread for RecipeImageAdapter, stores it in the
 * adapter's cache keyed by the id as a string, and then sets it on its ImageView on the UI thread.
 * The view is held weakly, so a pending load does not keep a discarded view alive. resourceId is
 * public because the adapter compares it to decide whether to reuse or cancel the task.
 */
package com.ixmemex.doapp;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

final class BitmapWorkerTask extends AsyncTask {

    final RecipeImageAdapter adapter;
    public int resourceId;
    private final WeakReference imageViewRef;
    public BitmapWorkerTask(RecipeImageAdapter recipeimageadapter, ImageView imageview)
    {
        adapter = recipeimageadapter;
        resourceId = 0;
        imageViewRef = new WeakReference(imageview);
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        Integer resourceIds[] = (Integer[])params;
        resourceId = resourceIds[0].intValue();
        Bitmap bitmap = RecipeImageAdapter.decodeBitmapResource(adapter.context.getResources(), resourceId);
        String s = String.valueOf(resourceIds[0]);
        // Only the first bitmap stored for an id stays cached; a later decode is returned but not
        // stored.
        if(adapter.cache.get(s) == null)
            adapter.cache.put(s, bitmap);
        return bitmap;
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        // AsyncTask calls onCancelled instead of this when the task was cancelled, so a replaced
        // load never paints.
        Bitmap bitmap = (Bitmap)result;
        if(imageViewRef != null && bitmap != null)
        {
            ImageView imageview = (ImageView)imageViewRef.get();
            if(imageview != null)
                imageview.setImageBitmap(bitmap);
        }
    }
}
