/*
 * Builds tiles for a list or grid, each a full-width image with its title laid over the
 * bottom-right corner. The titles and icons lists are parallel and read by the same index, so
 * icons needs an Integer drawable id for each title, while the count follows titles alone. Every
 * getView call constructs a fresh layout in code; the recycled view argument is not used.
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

public final class IconLabelAdapter extends BaseAdapter {
    private Context context;
    private List icons;
    /**
     * Public so callers can reach the title list; getCount and getItem read it on each call, so
     * edits show at the next refresh.
     */
    public List titles;

    public IconLabelAdapter(Context context, List titles, List icons) {
        this.context = context;
        this.titles = titles;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int i) {
        return titles.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        RelativeLayout rl = new RelativeLayout(context);

        ImageView iv = new ImageView(context);
        // The cast requires icons to hold Integer resource ids; any other element type throws
        // ClassCastException here.
        iv.setImageResource((Integer) icons.get(i));
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Masking screenLayout keeps only the size bucket, such as small, normal, large or xlarge.
        int screenSize =
                context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;

        // Only the large bucket gets 100 px tall images; every other bucket, xlarge included, gets
        // 350 px, with the width filling the parent.
        switch (screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE: {
                iv.setLayoutParams(new AbsListView.LayoutParams
                        (AbsListView.LayoutParams.FILL_PARENT, 100));
                break;
            }
            default: {
                iv.setLayoutParams(new AbsListView.LayoutParams
                        (AbsListView.LayoutParams.FILL_PARENT, 350));
                break;
            }
        }

        // Dims the image to 80% opacity so the white title above it stands out.
        iv.setAlpha(0.8f);

        TextView tv = new TextView(context);
        tv.setText((CharSequence) titles.get(i));
        tv.setTextColor(Color.parseColor("#FFFFFFFF"));
        tv.setTextSize(24);
        tv.setPadding(0, 0, 10, 5);
        // A 1 px black shadow shifted 2 px left and 2 px down keeps the white title legible over
        // bright images.
        tv.setShadowLayer(1, -2, 2, 0xFF000000);

        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        tv.setGravity(Gravity.RIGHT);

        // These two rules pin the title to the tile's bottom-right corner; it draws over the image
        // because it is added after it.
        rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rl.addView(iv);
        rl.addView(tv, rlParams);

        // The 20 px bottom padding leaves a gap between consecutive tiles.
        rl.setPadding(0, 0, 0, 20);

        return rl;
    }
}
