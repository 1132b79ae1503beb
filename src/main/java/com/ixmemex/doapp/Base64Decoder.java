/*
 * Decodes a Base64 string with the platform decoder and turns malformed input into an IabException
 * instead.
 */
package com.ixmemex.doapp;

import android.util.Base64;

public final class Base64Decoder {

    static byte[] decode(String s) throws IabException {
        try {
            return Base64.decode(s, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new IabException("Bad Base64: " + e.getMessage());
        }
    }
}
