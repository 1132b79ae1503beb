/*
 * Handles taps on the landscape category grid and behaves exactly like the other two category
 * listeners: it stores the category on the fragment and starts the recipe chooser with the
 * category and book tag as extras.
 */
package com.ixmemex.doapp;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

final class NannWideGridItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    NannWideGridItemClickListener(NannFragment f, LayoutInflater l)
    {
    	fragment = f;
    	inflater = l;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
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
