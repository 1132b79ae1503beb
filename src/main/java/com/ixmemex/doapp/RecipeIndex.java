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
		skuDetailsMap = new HashMap();
		purchaseMap = new HashMap();
	}

	/**
	 * Returns the SKUs of all purchases in purchaseMap whose item type matches exactly, in
	 * map order, which is not fixed.
	 */
	final List findByItemType(String itemType)
	{
		List s = new ArrayList();
		for(Iterator iterator = purchaseMap.values().iterator(); iterator.hasNext();)
		{
			Purchase purchase = (Purchase)iterator.next();
			if(purchase.itemType.equals(itemType)){
				s.add(purchase.sku);
			}
		}
		
		return s;
	}

	Map skuDetailsMap;
	Map purchaseMap;
}
