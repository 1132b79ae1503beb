/*
 * Checks an RSA signature over a string. verifySignature rejects empty input and decodes the
 * Base64 public key into an X.509 RSA key; verify then hashes the data with SHA-1 and checks the
 * Base64 signature against it.
 */
package com.ixmemex.doapp;

import android.text.TextUtils;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public final class SignatureVerifier
{

    private static PublicKey decodePublicKey(String s)
    {
        try
        {
            byte abyte0[] = Base64Decoder.decode(s);
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(abyte0));
        }
        catch(NoSuchAlgorithmException nosuchalgorithmexception)
        {
            // A runtime without RSA support is reported as an unchecked exception.
            throw new RuntimeException(nosuchalgorithmexception);
        }
        catch(InvalidKeySpecException invalidkeyspecexception)
        {
            // A malformed key or bad Base64 becomes IllegalArgumentException, which
            // verifySignature does not catch, so callers see it instead of false.
            throw new IllegalArgumentException(invalidkeyspecexception);
        }
        catch(IabException iabexception)
        {
            throw new IllegalArgumentException(iabexception);
        }
    }

    public static  boolean verifySignature(String s, String s1, String s2)
    {
        // Argument order is key, signed data, signature; if any one is empty or null, the result
        // is false without any decoding.
        if(TextUtils.isEmpty(s1) || TextUtils.isEmpty(s) || TextUtils.isEmpty(s2))
            return false;
        else
            return verify(decodePublicKey(s), s1, s2);
    }

    private static  boolean verify(PublicKey publickey, String s, String s1)
    {
        try
        {
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(publickey);
            // The data is encoded with the platform default charset before hashing.
            signature.update(s.getBytes());
            if(signature.verify(Base64Decoder.decode(s1))){
                return true;
            }
        }
        catch(NoSuchAlgorithmException nosuchalgorithmexception) {}
        catch(InvalidKeyException invalidkeyexception) { }
        catch(SignatureException signatureexception) { }
        catch(IabException iabexception) { }

        return false;
    }
}
