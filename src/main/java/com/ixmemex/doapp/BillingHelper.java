/*
 * Binds to the store's in-app billing service and checks that billing API version 3 is supported
 * for one-time items. After that it serves two flows: loading the owned purchases plus item
 * details, and buying one item through an activity result. Call startSetup first, because the
 * other calls read the service that onServiceConnected sets. An operation name lets only one flow
 * run at a time. launchPurchaseFlow and handleActivityResult clear it themselves, while a refresh
 * stays marked until endOperation is called. Purchases count only when their signature verifies
 * against publicKey. Failures come back as the service's own codes or the negative helper codes.
 */
package com.ixmemex.doapp;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Talks to the store's in-app billing service (API version 3) for one-time items ("inapp").
 * Owned purchases count only when their signature verifies against the app's public key.
 */
public final class BillingHelper {
    /**
     * These helper codes are negative so they never collide with the service codes in
     * SERVICE_RESPONSES. getResponseDescription maps -1001 to -1004 onto HELPER_RESPONSES in this
     * order.
     */
    static final int REMOTE_EXCEPTION = -1001;
    static final int BAD_RESPONSE = -1002;
    static final int VERIFICATION_FAILED = -1003;
    static final int USER_CANCELLED = -1004;

    /**
     * Indexed by the service's response code, so entry 7 describes code 7.
     */
    private static final String[] SERVICE_RESPONSES = {"OK", "User Canceled", "Service Unavailable",
            "Billing Unavailable", "Item unavailable", "Developer Error", "Error", "Item Already Owned",
            "Item not owned"};
    private static final String[] HELPER_RESPONSES = {"Remote exception during the call",
            "Bad response received", "Purchase signature verification failed", "User cancelled"};

    /**
     * Kept as the application context, so binding and unbinding do not depend on the activity that
     * created the helper.
     */
    private final Context context;
    private final String publicKey;
    /**
     * Null until onServiceConnected runs, and null again after a disconnect or dispose.
     */
    private IInAppBillingService service;
    private ServiceConnection connection;
    /**
     * Name of the flow in progress, or null. It is volatile so that a clear made on another thread
     * is seen by the next startOperation.
     */
    private volatile String operation;
    /**
     * Request code of the pending purchase. handleActivityResult matches incoming results against
     * it.
     */
    private int purchaseRequestCode;
    private OnPurchaseFinishedListener purchaseListener;
    /**
     * Set by dispose so that a service connection arriving later is ignored.
     */
    volatile boolean disposed;

    public BillingHelper(Context context, String base64PublicKey) {
        this.context = context.getApplicationContext();
        publicKey = base64PublicKey;
    }

    /**
     * For example, 6 gives "6:Error". -1003 reads HELPER_RESPONSES[-1001 - -1003], which is index
     * 2, and gives "-1003:Purchase signature verification failed". 42 gives "42:Unknown".
     */
    static String getResponseDescription(int code) {
        if (code >= 0 && code < SERVICE_RESPONSES.length)
            return code + ":" + SERVICE_RESPONSES[code];
        if (code <= REMOTE_EXCEPTION && code >= USER_CANCELLED)
            return code + ":" + HELPER_RESPONSES[REMOTE_EXCEPTION - code];
        return code + ":Unknown";
    }

    /**
     * If the bind fails, the listener is called right away with code 3. Otherwise it is called
     * when the service connects, and not at all if dispose ran first.
     */
    public void startSetup(final OnSetupFinishedListener listener) {
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                if (disposed)
                    return;
                service = IInAppBillingService.Stub.asInterface(binder);
                IabResult result;
                try {
                    // The service's answer becomes the result's code unchanged.
                    result = new IabResult(service.isBillingSupported(3, context.getPackageName(), "inapp"), "Billing v3 support checked.");
                } catch (RemoteException e) {
                    result = new IabResult(REMOTE_EXCEPTION, "Checking for billing v3 support failed.");
                }
                listener.onSetupFinished(result);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
            }
        };
        // Setting the package limits the bind to the store's own service for this action.
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            connection = null;
            // Code 3 is the service's "Billing Unavailable" code, so callers see the same code as
            // when the service itself refuses.
            listener.onSetupFinished(new IabResult(3, "Billing service unavailable on device."));
        }
    }

    public void dispose() {
        // Set before unbinding, so an onServiceConnected that is still queued returns without
        // calling the listener.
        disposed = true;
        // Only a successful bind leaves a connection here, and unbinding one that was never bound
        // would throw.
        if (connection != null)
            context.unbindService(connection);
        connection = null;
        service = null;
        purchaseListener = null;
    }

    private void startOperation(String name) {
        // A second start before endOperation throws. For example, a purchase launched while an
        // inventory refresh is still running fails here.
        if (operation != null)
            throw new IllegalStateException("Can't start " + name + " while " + operation + " is in progress.");
        operation = name;
    }

    void endOperation() {
        operation = null;
    }

    /** Loads the owned items and, for the SKUs given, their details, on a thread of its own. */
    public void queryInventoryAsync(List skus, BillingCallback callback) {
        // The refresh stays marked in progress after this method returns. Only endOperation clears
        // the guard.
        startOperation("refresh inventory");
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread.
        new Thread(new RefreshTask(this, skus, callback, new Handler())).start();
    }

    RecipeIndex loadInventory(boolean querySkuDetails, List skus) throws ServiceException {
        // A service that is not set up, or was lost on a disconnect, is reported as code 3.
        if (service == null)
            throw new ServiceException(3, "Billing service is not set up.");
        RecipeIndex index = new RecipeIndex();
        try {
            // A non-zero RESPONSE_CODE becomes a ServiceException that carries the service's own
            // code.
            Bundle owned = checked(service.getPurchases(3, context.getPackageName(), "inapp", null), "getPurchases");
            ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            // The data and signature lists are paired by index. An entry whose signature fails to
            // verify is left out without any error.
            for (int i = 0; i < data.size(); i++) {
                if (SignatureVerifier.verifySignature(publicKey, data.get(i), signatures.get(i))) {
                    Purchase purchase = new Purchase("inapp", data.get(i));
                    // Keyed by SKU, so a second purchase with the same productId replaces the
                    // first.
                    index.purchaseMap.put(purchase.sku, purchase);
                }
            }
            // Details are fetched only on request and only for a non-null SKU list, copied into
            // the ArrayList the bundle needs.
            if (querySkuDetails && skus != null) {
                Bundle query = new Bundle();
                query.putStringArrayList("ITEM_ID_LIST", new ArrayList<String>(skus));
                Bundle details = checked(service.getSkuDetails(3, context.getPackageName(), "inapp", query), "getSkuDetails");
                for (String json : details.getStringArrayList("DETAILS_LIST")) {
                    SkuDetails skuDetails = new SkuDetails("inapp", json);
                    index.skuDetailsMap.put(skuDetails.productId, skuDetails);
                }
            }
        } catch (RemoteException e) {
            // Both failure kinds become ServiceExceptions, with codes -1001 and -1002, so callers
            // handle a single exception type.
            throw new ServiceException(REMOTE_EXCEPTION, "Remote exception while refreshing inventory.", e);
        } catch (JSONException e) {
            throw new ServiceException(BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.", e);
        }
        return index;
    }

    private static Bundle checked(Bundle answer, String call) throws ServiceException {
        // Bundle.getInt gives 0 for a missing key, so an answer without RESPONSE_CODE passes as
        // success.
        int response = answer.getInt("RESPONSE_CODE");
        if (response != 0)
            throw new ServiceException(response, call + " failed.");
        return answer;
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnPurchaseFinishedListener listener) {
        // The guard stays in progress until handleActivityResult or the failure path below clears
        // it.
        startOperation("launchPurchaseFlow");
        IabResult failure;
        try {
            Bundle answer = service.getBuyIntent(3, context.getPackageName(), sku, "inapp", "");
            int response = answer.getInt("RESPONSE_CODE");
            if (response == 0) {
                // Stored before the purchase screen starts, so handleActivityResult can recognise
                // the result that comes back.
                purchaseRequestCode = requestCode;
                purchaseListener = listener;
                PendingIntent buyIntent = answer.getParcelable("BUY_INTENT");
                activity.startIntentSenderForResult(buyIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
                return;
            }
            failure = new IabResult(response, "Unable to buy item.");
        } catch (RemoteException e) {
            failure = new IabResult(REMOTE_EXCEPTION, "Remote exception while starting purchase flow.");
        } catch (IntentSender.SendIntentException e) {
            failure = new IabResult(REMOTE_EXCEPTION, "Failed to send intent.");
        }
        // Each failure path clears the guard and reports a null purchase, so a new flow can start.
        endOperation();
        listener.onPurchaseFinished(failure, null);
    }

    /** Returns false for a result that is not the purchase's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with another request code, or one arriving when no purchase is pending, is left
        // for the caller to handle.
        if (requestCode != purchaseRequestCode || purchaseListener == null)
            return false;
        endOperation();
        Purchase purchase = null;
        IabResult result;
        // Checks run in order: cancelled or empty result, then the service's RESPONSE_CODE, then
        // the signature, then the JSON. For example, RESULT_OK with RESPONSE_CODE 7 gives code 7,
        // "Item Already Owned".
        if (resultCode != Activity.RESULT_OK || data == null) {
            result = new IabResult(USER_CANCELLED, "Purchase canceled.");
        } else if (data.getIntExtra("RESPONSE_CODE", 0) != 0) {
            result = new IabResult(data.getIntExtra("RESPONSE_CODE", 0), "Problem purchasing item.");
        } else if (!SignatureVerifier.verifySignature(publicKey, data.getStringExtra("INAPP_PURCHASE_DATA"), data.getStringExtra("INAPP_DATA_SIGNATURE"))) {
            result = new IabResult(VERIFICATION_FAILED, "Signature verification failed.");
        } else {
            try {
                purchase = new Purchase("inapp", data.getStringExtra("INAPP_PURCHASE_DATA"));
                result = new IabResult(0, "Success");
            } catch (JSONException e) {
                result = new IabResult(BAD_RESPONSE, "Failed to parse purchase data.");
            }
        }
        OnPurchaseFinishedListener listener = purchaseListener;
        // Cleared before the call, so a repeated result with the same request code returns false
        // instead of reporting twice.
        purchaseListener = null;
        listener.onPurchaseFinished(result, purchase);
        return true;
    }
}
