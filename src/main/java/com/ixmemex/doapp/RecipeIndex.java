package com.ixmemex.doapp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class RecipeIndex
{

	RecipeIndex()
	{
		nameMap = new HashMap();
		recipeMap = new HashMap();
	}

	/**
	 * Returns the recipe names of all purchases in recipeMap whose category matches exactly, in
	 * map order, which is not fixed.
	 */
	final List findByCategory(String category)
	{
		List s = new ArrayList();
		for(Iterator iterator = recipeMap.values().iterator(); iterator.hasNext();)
		{
			Purchase purchase = (Purchase)iterator.next();
			if(purchase.category.equals(category)){
				s.add(purchase.sku);
			}
		}
		
		return s;
	}

	Map nameMap;
	Map recipeMap;
}
