/*
 * A BitmapDrawable carrying a weak reference in its reference field.
 */
package com.ixmemex.doapp;

import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

final class PageBitmapDrawable extends BitmapDrawable {

    WeakReference reference;

    PageBitmapDrawable()
    {
    }
}
