/*
 * Stand-in, not the store's code: a billing service that sells what its creator's catalogue holds
 * (SKU, title, price) and owns nothing, unpaid, unless a test's own call adds a purchase. It gives a
 * buy intent for a SKU it sells; no store screen answers that intent here.
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class StandInBillingService extends IInAppBillingService.Stub {
    private final Context context;
    private final Map<String, String> catalogue = new LinkedHashMap<String, String>();
    private final ArrayList<String> purchaseData = new ArrayList<String>();
    private final ArrayList<String> signatures = new ArrayList<String>();

    /** skuTitlePrice holds SKU, title and price, three strings an item. */
    public StandInBillingService(Context context, String... skuTitlePrice) throws JSONException {
        this.context = context;
        for (int i = 0; i + 2 < skuTitlePrice.length; i += 3)
            catalogue.put(skuTitlePrice[i], new JSONObject().put("productId", skuTitlePrice[i]).put("type", "inapp")
                    .put("title", skuTitlePrice[i + 1]).put("price", skuTitlePrice[i + 2]).toString());
    }

    /** For tests only: records an owned item as the store would report it. */
    public void addPurchase(String data, String signature) {
        purchaseData.add(data);
        signatures.add(signature);
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion == 3 && "inapp".equals(type) ? 0 : 3;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<String>();
        for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST"))
            if (catalogue.containsKey(sku))
                details.add(catalogue.get(sku));
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle answer = new Bundle();
        if (!catalogue.containsKey(sku)) {
            answer.putInt("RESPONSE_CODE", 4);
            return answer;
        }
        Intent buy = new Intent("com.android.vending.billing.PURCHASE").putExtra("sku", sku);
        answer.putInt("RESPONSE_CODE", 0);
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, buy, PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        // Type and continuation token are ignored and no INAPP_PURCHASE_ITEM_LIST is returned,
        // unlike the store, which lists SKUs and pages long results.
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>(purchaseData));
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>(signatures));
        return answer;
    }
}
