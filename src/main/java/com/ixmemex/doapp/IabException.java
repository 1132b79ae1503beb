/*
 * A checked exception with an optional message.
 */
package com.ixmemex.doapp;

public final class IabException extends Exception {

    public IabException()
    {
    }

    public IabException(String s)
    {
        super(s);
    }
}
