package com.ixmemex.doapp;

// Represents the result of an in-app billing operation.
// A result is composed of a response code (an integer) and possibly a
// message (String). isSuccess() and isFailure() tell whether the
// operation succeeded.
public final class IabResult {
    int mResponse;
    String mMessage;

    /**
     * An empty or blank message is replaced by the description of the code; otherwise the
     * description is added after the message.
     */
    public IabResult(int response, String message) {
        mResponse = response;
        if (message == null || message.trim().length() == 0) {
            mMessage = BillingHelper.getResponseDescription(response);
        } else {
            mMessage = message + " (response: " + BillingHelper.getResponseDescription(response) + ")";
        }
    }
    /**
     * Only response code 0 counts as success.
     */
    public boolean isSuccess() {
        return mResponse == 0;
    }
    public boolean isFailure() {
        return !isSuccess();
    }

    public String toString() {
        return "IabResult: " + mMessage;
    }
}
