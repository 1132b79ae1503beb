/*
 * Builds the website category screen: it copies the recipe database, reads the website category
 * names, and picks a random icon for each category from that category's pictures. Orientation and
 * screen size choose one of three layouts, and each layout's click listener reads categories and
 * writes selectedCategory back on this fragment.
 */
package com.ixmemex.doapp;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class WebsiteFragment extends Fragment {

    RecipeDbHelper recipeLibrary;
    List categories;
    String selectedCategory;

    public WebsiteFragment()
    {
        // Stays empty until a click listener stores a tapped category.
        selectedCategory = "";
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle savedInstanceState)
    {
        View view = layoutinflater.inflate(R.layout.fragment_website, viewgroup, false);
        recipeLibrary = new RecipeDbHelper(layoutinflater.getContext().getApplicationContext());
        try
        {
            // A failed copy is only logged; the queries below still run.
            recipeLibrary.copyDatabase();
        }
        catch(IOException ioexception)
        {
            ioexception.printStackTrace();
        }
        categories = recipeLibrary.getWebsiteCategories();
        ListView listview = (ListView)view.findViewById(R.id.lvList);
        GridView gridview = (GridView)view.findViewById(R.id.gvWebsite);
        // Icon ids are added in category order, so index i of both lists describes the same
        // category.
        ArrayList arraylist = new ArrayList();
        for(int i = 0; i < categories.size(); i++)
        {
            List list = recipeLibrary.getCategoryPictures((String)categories.get(i));
            // A random picture of the category serves as its icon
            int pictureIndex = new Random().nextInt(list.size());
            // The picture name gets "icon" appended, so picture "abc" looks up drawable "abcicon";
            // a missing name gives 0.
            arraylist.add(Integer.valueOf(getResources().getIdentifier(list.get(pictureIndex) + "icon", "drawable", layoutinflater.getContext().getPackageName())));
        }
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            GridView gridview1 = (GridView)view.findViewById(R.id.gvWebsiteP);
            // Large portrait screens get a three-column gvWebsiteP grid; other portrait sizes get
            // the ListView.
            if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
            {
                gridview1.setNumColumns(3);
                gridview1.setAdapter(new NannGridAdapter(view.getContext(), categories, arraylist));
                gridview1.setOnItemClickListener(new WebsiteGridPortraitClickListener(this, layoutinflater));
            } else
            {
                listview.setAdapter(new IconLabelAdapter(view.getContext(), categories, arraylist));
                listview.setOnItemClickListener(new WebsiteListClickListener(this, layoutinflater));
            }
        } else
        {
            // Landscape always uses gvWebsite; only large screens set its column count, to 5.
            if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
                gridview.setNumColumns(5);
            gridview.setAdapter(new NannGridAdapter(view.getContext(), categories, arraylist));
            gridview.setOnItemClickListener(new WebsiteGridLandscapeClickListener(this, layoutinflater));
        }

        return view;
    }

}
