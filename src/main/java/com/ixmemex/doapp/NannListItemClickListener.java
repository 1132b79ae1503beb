/*
 * Handles taps on the portrait category list by recording the tapped category on the fragment and
 * starting the recipe chooser with it as an extra.
 */
package com.ixmemex.doapp;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

final class NannListItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    NannListItemClickListener(NannFragment f, LayoutInflater l)
    {
    	fragment = f;
    	inflater = l;
    }

    /**
     * Same as the grid listeners: tags the request with book category "nann".
     */
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // The intent is built from the application context but launched through the fragment;
        // position i lines up with fragment.categories, which also backs the list.
        Intent intent = new Intent(inflater.getContext().getApplicationContext(), ChooseRecipeActivity.class);
        String s = (String)fragment.categories.get(i);
        fragment.selectedCategory = s;
        intent.putExtra("recipecategory", s);
        intent.putExtra("bookcategory", "nann");
        fragment.startActivity(intent);
    }

    final NannFragment fragment;
    final LayoutInflater inflater;
}
