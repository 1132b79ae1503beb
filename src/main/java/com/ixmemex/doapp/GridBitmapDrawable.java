/*
 * Marks an ImageView's drawable with a weak link to the BitmapWorkerTask loading it.
 */
package com.ixmemex.doapp;

import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

final class GridBitmapDrawable extends BitmapDrawable {

    WeakReference reference;

    GridBitmapDrawable()
    {
    }
}
