/*
 * Shows the categories of one fixed recipe collection, each with a randomly chosen picture, and
 * opens the recipe chooser when one is tapped. On creation it copies the database, hides a start
 * overlay after the first run, and resolves one drawable per category. It then picks a widget by
 * orientation and screen size: a 3-column grid on large portrait screens, a list on other portrait
 * screens, and a grid in landscape. Each layout gets its own click listener, and every listener
 * reads categories and sets selectedCategory.
 */
package com.ixmemex.doapp;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class NannFragment extends Fragment {
	
	RecipeDbHelper database;
	List categories;
	SharedPreferences preferences;
	final String welcomeScreenShownKey = "welcomeScreenShown";
	/**
	 * Set by the click listeners to the last tapped category.
	 */
	String selectedCategory = "";
	
    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle savedInstanceState)
    {
        View view = layoutinflater.inflate(R.layout.fragment_nann, viewgroup, false);
        database = new RecipeDbHelper(layoutinflater.getContext().getApplicationContext());
        try {
            database.copyDatabase();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        preferences = PreferenceManager.getDefaultSharedPreferences(layoutinflater.getContext());
        Boolean welcomeScreenShown = preferences.getBoolean(welcomeScreenShownKey, false);
        // The overlay stays visible only on the first creation; that run stores the flag, so every
        // later creation hides it.
        if(welcomeScreenShown){
        	ImageView overlay = (ImageView) view.findViewById(R.id.imageViewStartOverlay);
        	overlay.setVisibility(View.GONE);
        } else {
        	preferences.edit().putBoolean(welcomeScreenShownKey, true).apply();
        }
        
        ListView listNann = (ListView) view.findViewById(R.id.list);

        categories = database.getCategoriesByCollection("Nuts About No Nuts");
        List categoryIconIDs = new ArrayList();
        
        // categoryIconIDs is filled in the same order as categories, so the adapters can pair them
        // by position.
        for (int i = 0; i < categories.size(); i++) {
            List iconNames = database.getCategoryPictures((String) categories
                    .get(i));
            // A new picture is drawn on each view creation; a category with no pictures makes
            // nextInt(0) throw.
            int iconIndex = new Random().nextInt(iconNames.size());
            String iconString = (String) iconNames.get(iconIndex);
            iconString += "icon";
            // getIdentifier returns 0 when no drawable of that name exists.
            int imageID = getResources().getIdentifier(iconString, "drawable", layoutinflater.getContext().getPackageName());
            categoryIconIDs.add(imageID);
        }
        
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            	GridView gv = (GridView)view.findViewById(R.id.gvNannP);
                gv.setNumColumns(3);
            	gv.setAdapter(new NannGridAdapter(view.getContext(), categories, categoryIconIDs));
            	gv.setOnItemClickListener(new NannGridItemClickListener(this, layoutinflater));
        	} else {
			listNann.setAdapter(new IconLabelAdapter(view.getContext(),
            categories, categoryIconIDs));
    			listNann.setOnItemClickListener(new NannListItemClickListener(this, layoutinflater));
        	}

    	} else {
    		GridView gv = (GridView)view.findViewById(R.id.gvNann);
    		// Non-large landscape screens keep the column count set by the layout.
    		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
    			gv.setNumColumns(5);
    		}
    		gv.setAdapter(new NannGridAdapter(view.getContext(), categories, categoryIconIDs));
    		gv.setOnItemClickListener(new NannWideGridItemClickListener(this, layoutinflater));
    	}
        
        return view;
    }

}
