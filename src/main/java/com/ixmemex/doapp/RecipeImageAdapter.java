/*
 * Backs a grid of recipe tiles: each position gets a freshly inflated view with the recipe's name,
 * a lock overlay unless it is "owned", and an image loaded in the background by a
 * BitmapWorkerTask. imageNames supplies the count and the drawable names while recipes supplies
 * the text and lock state, so both lists must line up by position.
 */
package com.ixmemex.doapp;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public final class RecipeImageAdapter extends BaseAdapter {

    Context context;
    List imageNames;
    List recipes;
    LayoutInflater inflater;
    LruCache cache;

    public RecipeImageAdapter(Context context1, List list, List list1)
    {
        super();
        context = context1;
        imageNames = list;
        recipes = list1;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Capacity is maxMemory/1024/12; for a 64 MiB heap limit, 67108864/1024 = 65536, then
        // 65536/12 = 5461.
        cache = new BitmapLruCache(this, (int)(Runtime.getRuntime().maxMemory() / 1024L) / 12);
    }

    /**
     * The bounds pass fills outWidth and outHeight without allocating pixels; the second pass,
     * with the same options, returns the full bitmap at its stored size because inScaled is false.
     */
    public static Bitmap decodeBitmapResource(Resources resources, int i)
    {
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inScaled = false;
        options.inPreferQualityOverSpeed = true;
        android.graphics.BitmapFactory.decodeResource(resources, i, options);
        options.inJustDecodeBounds = false;
        return android.graphics.BitmapFactory.decodeResource(resources, i, options);
    }

    @Override
    public final int getCount()
    {
        return imageNames.size();
    }

    @Override
    public final Object getItem(int i)
    {
        return imageNames.get(i);
    }

    @Override
    public final long getItemId(int i)
    {
        return (long)i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        // A new view is inflated on every call and the passed-in view is ignored, so the holder is
        // rebuilt each time.
        view = inflater.inflate(R.layout.recipe_image_adapter, null);
        RecipeViewHolder recipeviewholder = new RecipeViewHolder();
        recipeviewholder.name = (TextView)view.findViewById(R.id.tvRecipeItemName);
        recipeviewholder.lockOverlay = (ImageView)view.findViewById(R.id.ivOverlayLock);
        recipeviewholder.recipeImage = (ImageView)view.findViewById(R.id.ivGridRecipe);
        view.setTag(recipeviewholder);
        recipeviewholder.name.setText(((RecipeItem)recipes.get(i)).name);
        if(((RecipeItem)recipes.get(i)).availability.equals("owned"))
            recipeviewholder.lockOverlay.setVisibility(View.GONE);
        else
            recipeviewholder.lockOverlay.setVisibility(View.VISIBLE);
        // getIdentifier returns 0 when no drawable has that name, and that 0 is then passed to the
        // task.
        int j = context.getResources().getIdentifier((String)imageNames.get(i), "drawable", context.getPackageName());
        ImageView imageview = recipeviewholder.recipeImage;
        // Start a new load unless a task for the same image is already attached
        boolean flag = true;
        BitmapWorkerTask bitmapworkertask;
        // A running task is found only through a GridBitmapDrawable on the view; any other
        // drawable means no task.
        if(imageview != null)
        {
            Drawable drawable = imageview.getDrawable();
            if(drawable instanceof GridBitmapDrawable)
            {
                GridBitmapDrawable gridbitmapdrawable = (GridBitmapDrawable)drawable;
                bitmapworkertask = (BitmapWorkerTask)gridbitmapdrawable.reference.get();
            } else
            {
                bitmapworkertask = null;
            }
        } else
        {
            bitmapworkertask = null;
        }
        // Example: a task with id 5 and j of 5 keeps flag false and starts nothing; j of 7 cancels
        // it and starts a new load.
        if(bitmapworkertask != null)
        {
            if(bitmapworkertask.resourceId != j)
                bitmapworkertask.cancel(true);
            else
                flag = false;
        }
        if(flag)
        {
            BitmapWorkerTask task = new BitmapWorkerTask(this, imageview);
            // The blank background shows until the decoded bitmap arrives.
            imageview.setBackgroundResource(R.drawable.blank);
            // j becomes params[0] in doInBackground and the task's resourceId.
            task.execute(new Integer[] { j });

        }
        return view;
    }
}
