/*
 * Turns a string into a short text digest: its MD5 bytes are read as a signed number and written
 * out in base 36.
 */
package com.taobao.android.libqueen.util;

import androidx.annotation.Keep;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    private static final String HASH_ALGORITHM = "MD5";
    private static final int RADIX = 10 + 26;

    @Keep
    public static String encrypt(String input) {
        // Uses the platform default charset, so the same string can give a different digest where
        // that charset differs.
        byte[] inputBytes = input.getBytes();
        byte[] hashBytes = getMD5(inputBytes);
        // The digest is read as a signed two's-complement number, so a first byte of 0x80 or above
        // gives a negative value, which abs() below makes positive.
        BigInteger number = new BigInteger(hashBytes);
        String hash = number.abs().toString(RADIX);
        return hash;
    }

    private static byte[] getMD5(byte[] inputBytes) {
        try {
            MessageDigest digest = MessageDigest.getInstance(HASH_ALGORITHM);
            digest.update(inputBytes);
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

}
