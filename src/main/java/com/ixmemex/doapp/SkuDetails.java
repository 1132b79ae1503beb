/*
 * Parses one product's JSON description into its ID, type, price, title and description, and keeps
 * the raw JSON for toString.
 */
package com.ixmemex.doapp;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails
{
    public final String toString()
    {
        return "SkuDetails:" + json;
    }

    public SkuDetails(String s, String s1)
        throws JSONException
    {
    	// itemType comes from the caller and is kept apart from the JSON "type" field.
    	itemType = s;
        json = s1;
        JSONObject jsonobject = new JSONObject(json);
        // Missing keys do not throw; only malformed JSON does, from the JSONObject constructor.
        productId = jsonobject.optString("productId");
        type = jsonobject.optString("type");
        price = jsonobject.optString("price");
        title = jsonobject.optString("title");
        description = jsonobject.optString("description");
    }

    String description;
    String json;
    String price;
    String productId;
    String itemType;
    String title;
    String type;
}
