/*
 * Pager adapter that cycles through three tabs, twice over, on six fixed pages repeated across 365
 * positions. Every position is reduced modulo pageCount before it reaches the base class, so the
 * base class only ever creates, saves and destroys pages 0 to 5. Titles repeat the same way.
 */
package com.ixmemex.doapp;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class RecipePagerAdapter extends FragmentStatePagerAdapter
{
	protected Context context;
	protected int pageCount;
	protected List titles;

	public RecipePagerAdapter(Context c, FragmentManager manager)
	{
		super(manager);
		context = c;
		titles = new ArrayList();
		titles.add("NANN");
		titles.add("Website");
		titles.add("All");
		titles.add("NANN");
		titles.add("Website");
		titles.add("All");
		// Must equal the number of titles and the number of cases in getItem.
		pageCount = 6;
	}

	@Override
	public final Fragment getItem(int i)
	{
		// Any index outside 0 to 5 returns null, but the modulo in instantiateItem keeps indices
		// in range.
		Fragment f = null;
		switch(i){
		case 0:
			f = new NannFragment();
			break;

		case 1:
			f = new WebsiteFragment();
			break;

		case 2:
			f = new AllRecipesFragment();
			break;

		case 3:
			f = new NannFragment();
			break;

		case 4:
			f = new WebsiteFragment();
			break;

		case 5:
			f = new AllRecipesFragment();
			break;
		}
		return f;
	}

	@Override
	public final Object instantiateItem(ViewGroup viewgroup, int i)
	{
		// Example: position 100 becomes 100 % 6 = 4, a website page titled "Website".
		return super.instantiateItem(viewgroup, i % pageCount);
	}
	
	@Override
	public final void destroyItem(ViewGroup viewgroup, int i, Object obj)
	{
		super.destroyItem(viewgroup, i % pageCount, obj);
	}

	// 365 positions, so the pager can start in the middle and be swiped both ways
	@Override
	public final int getCount()
	{
		return 365;
	}

	@Override
	public final CharSequence getPageTitle(int i)
	{
		return (CharSequence) titles.get(i % pageCount);
	}
}
