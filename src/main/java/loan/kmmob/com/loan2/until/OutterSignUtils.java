/*
 * Turns a string into the 40-character lower-case hex form of its SHA-1 digest.
 */
package loan.kmmob.com.loan2.until;

import android.content.Context;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class OutterSignUtils {

    /**
     * Lower-case hex SHA-1 of the UTF-8 bytes.
     */
    public static String getSha1(Context context, String str) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(str.getBytes(Charset.forName("UTF-8")));
            // BigInteger drops leading zero bytes, so %040x pads back to 40 digits. For example, a
            // digest starting with byte 0x00 would otherwise print as 38 digits.
            return String.format("%040x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-1, so this branch is not expected to run; the
            // checked exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
