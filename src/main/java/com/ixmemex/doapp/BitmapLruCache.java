/*
 * Caches bitmaps in least-recently-used order, weighing each entry by its byte count, so eviction
 * starts once the summed counts pass the constructor's capacity.
 */
package com.ixmemex.doapp;

import android.graphics.Bitmap;
import android.util.LruCache;

final class BitmapLruCache extends LruCache {

    final RecipeImageAdapter adapter;
    BitmapLruCache(RecipeImageAdapter recipeimageadapter, int i)
    {
        super(i);
        adapter = recipeimageadapter;
    }

    @Override
    protected final int sizeOf(Object key, Object value)
    {
        return ((Bitmap)value).getByteCount();
    }
}
