/*
 * Grid adapter that shows each category as a dimmed picture tile with its name in white at the
 * bottom right. items and iconIds are parallel lists: position i takes its label from items and
 * its drawable resource ID from iconIds, so iconIds must have at least as many entries as items.
 */
package com.ixmemex.doapp;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public final class NannGridAdapter extends BaseAdapter
{

    public NannGridAdapter(Context c, List strings, List ints) {
        context = c;
        items = strings;
        iconIds = ints;
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int i)
    {
        return items.get(i);
    }

    /**
     * Every item reports ID 0, so IDs cannot tell items apart.
     */
    public final long getItemId(int i)
    {
        return 0L;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        // A new tile is built on every call; the recycled view passed in is not used.
        RelativeLayout relativelayout = new RelativeLayout(context);
        ImageView imageview = new ImageView(context);
        // iconIds entries must be Integer resource IDs, or this cast fails.
        imageview.setImageResource((Integer)iconIds.get(i));
        imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Tiles are 200 px high on large screens and 480 px on all others, and fill the cell's width.
        if((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
            imageview.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 200));
        else
            imageview.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 480));
        TextView textview = new TextView(context);
        textview.setText((CharSequence)items.get(i));
        textview.setTextColor(Color.parseColor("#FFFFFFFF"));
        textview.setTextSize(16F);
        // Right and bottom padding keep the label off the tile's edges.
        textview.setPadding(0, 0, 10, 5);
        // A 1 px black shadow, offset left and down, keeps the white text readable on light
        // pictures.
        textview.setShadowLayer(1.0F, -2F, 2.0F, 0xff000000);
        imageview.setAlpha(0.8F);
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The label is pinned to the bottom right corner over the image.
        textview.setGravity(Gravity.RIGHT);
        layoutparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        relativelayout.addView(imageview);
        relativelayout.addView(textview, layoutparams);
        return relativelayout;
    }

    private List iconIds;
    public List items;
    private Context context;
}
