/*
 * Bitmap LRU cache measured in bytes: each entry counts its bitmap's byte count against the limit
 * passed in.
 */
package com.ixmemex.doapp;

import android.graphics.Bitmap;
import android.util.LruCache;

final class RecipeBitmapCache extends LruCache
{

    RecipeBitmapCache(ViewLockedRecipe viewlockedrecipe, int i)
    {

        super(i);
        recipe = viewlockedrecipe;
    }

    protected final int sizeOf(Object obj, Object obj1)
    {
        return ((Bitmap)obj1).getByteCount();
    }

    final ViewLockedRecipe recipe;
}
