package codec;

import java.util.Base64;

/**
 * Standard Base64 (RFC 4648) for the RSA helpers of bdconnector: encode writes one padded line;
 * decode also takes text broken into lines, as keys often are.
 */
public abstract class Base64Util {
    public static byte[] decode(String text) {
        // The MIME decoder skips line breaks and other characters outside the alphabet, which the
        // basic decoder rejects.
        return Base64.getMimeDecoder().decode(text);
    }

    public static String encode(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
