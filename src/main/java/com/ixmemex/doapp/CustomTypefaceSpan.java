/*
 * Text span that draws and measures text in a font loaded from the app's assets under
 * fonts/<name>. Loaded Typefaces go into one static cache of up to 12 entries keyed by file name,
 * so spans for the same font share one Typeface instead of reading the asset again.
 */
package com.ixmemex.doapp;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.util.LruCache;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class CustomTypefaceSpan extends MetricAffectingSpan {
    private static LruCache fontCache;
    private Typeface typeface;

    static {
        fontCache = new LruCache(12);
    }

    public CustomTypefaceSpan(Context context, String s) {
        // On a cache miss the font is read from assets and stored under the same name.
        typeface = (Typeface) fontCache.get(s);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), String.format("fonts/%s", s));
            fontCache.put(s, typeface);
        }
    }

    public final void updateDrawState(TextPaint textpaint) {
        textpaint.setTypeface(typeface);
        // Subpixel text is added to the existing flags; it is set in both states so measured and
        // drawn text agree.
        textpaint.setFlags(Paint.SUBPIXEL_TEXT_FLAG | textpaint.getFlags());
    }

    public final void updateMeasureState(TextPaint textpaint) {
        textpaint.setTypeface(typeface);
        textpaint.setFlags(Paint.SUBPIXEL_TEXT_FLAG | textpaint.getFlags());
    }
}
