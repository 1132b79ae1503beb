/*
 * Opens ChooseRecipeActivity for a category tapped in WebsiteFragment's portrait list on screens
 * that are not large. Position i indexes the fragment's categories list, which also fed the list's
 * adapter. The name is stored in selectedCategory and sent as "recipecategory", with
 * "bookcategory" fixed to "website".
 */
package com.ixmemex.doapp;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

final class WebsiteListClickListener implements AdapterView.OnItemClickListener {

    final WebsiteFragment fragment;
    final LayoutInflater inflater;

    WebsiteListClickListener(WebsiteFragment websitefragment, LayoutInflater layoutinflater)
    {
        fragment = websitefragment;
        inflater = layoutinflater;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        Intent intent = new Intent(inflater.getContext().getApplicationContext(), ChooseRecipeActivity.class);
        String s = (String)fragment.categories.get(i);
        fragment.selectedCategory = s;
        intent.putExtra("recipecategory", s);
        intent.putExtra("bookcategory", "website");
        fragment.startActivity(intent);
    }
}
