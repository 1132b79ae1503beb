package com.ixmemex.doapp;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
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
     * Every item has id 0, so item ids cannot tell rows apart.
     */
    public final long getItemId(int i)
    {
        return 0L;
    }

    /**
     * Builds a new tile on every call without reusing the recycled view.
     */
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        RelativeLayout relativelayout = new RelativeLayout(context);
        ImageView imageview = new ImageView(context);
        imageview.setImageResource(((Integer)iconIds.get(i)).intValue());
        imageview.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
        // Screen size 3 is large; those tiles are 200 px high, all others 480 px. The width -1
        // fills the cell.
        if((context.getResources().getConfiguration().screenLayout & 0xf) == 3)
            imageview.setLayoutParams(new android.widget.AbsListView.LayoutParams(-1, 200));
        else
            imageview.setLayoutParams(new android.widget.AbsListView.LayoutParams(-1, 480));
        TextView textview = new TextView(context);
        textview.setText((CharSequence)items.get(i));
        textview.setTextColor(Color.parseColor("#FFFFFFFF"));
        textview.setTextSize(16F);
        textview.setPadding(0, 0, 10, 5);
        textview.setShadowLayer(1.0F, -2F, 2.0F, 0xff000000);
        imageview.setAlpha(0.8F);
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(-2, -2);
        // Gravity 5 is right; rules 12 and 11 pin the label to the bottom right corner over the
        // image.
        textview.setGravity(5);
        layoutparams.addRule(12);
        layoutparams.addRule(11);
        relativelayout.addView(imageview);
        relativelayout.addView(textview, layoutparams);
        return relativelayout;
    }

    private List iconIds;
    public List items;
    private Context context;
}
