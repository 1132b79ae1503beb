package com.ixmemex.doapp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An owned item, read from the store's purchase JSON.
 */
public final class Purchase {
    String itemType;
    String sku;

    Purchase(String itemType, String json) throws JSONException {
        this.itemType = itemType;
        // Only productId is read. A missing field throws JSONException.
        sku = new JSONObject(json).getString("productId");
    }
}
