/*
 * Checked exception wrapping an IabResult built from a code and message; that message becomes the
 * exception message, and RefreshTask reads the full status back after catching it.
 */
package com.ixmemex.doapp;

public final class ServiceException extends Exception {
    /**
     * Package-private so RefreshTask can read the status directly.
     */
    IabResult status;

    public ServiceException(int code, String message) {
        this(new IabResult(code, message));
    }

    public ServiceException(int code, String message, Exception cause) {
        this(new IabResult(code, message), cause);
    }

    private ServiceException(IabResult result, Exception cause) {
        super(result.mMessage, cause);
        status = result;
    }

    private ServiceException(IabResult result) {
        // Passes a null cause, so getCause returns null for exceptions built without one.
        this(result, null);
    }
}
