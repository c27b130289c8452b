/*
 * RSA helpers that encrypt and decrypt UTF-8 strings as Base64 text. The keys are either given as
 * Base64 strings or fetched by index from a native library that is loaded when the class
 * initialises. The public wrappers parse the key and call rsaEncrypt or rsaDecrypt; they turn any
 * failure into a printed stack trace and a null result, whereas those two methods wrap failures in
 * RuntimeException. Both run the data through cryptBlocks, which splits it into chunks sized from
 * the key's modulus, because PKCS#1 RSA handles only one key-sized block per operation.
 */
package com.selveno.bdconnector.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import codec.Base64Util;

public abstract class RSAUtil {
    public static native String getString(int index);

    static {
        // Runs once when the class loads; if the library cannot be loaded, class initialisation
        // fails and no method here can be used.
        System.loadLibrary("con-lib");
    }

    /**
     * Returns null if the native lookup gives null or if decryption fails for any reason.
     */
    public static String decryptWithStoredKey(String data) {
        return decryptWithPrivateKey(data, getString(666));
    }

    public static String decryptWithPrivateKey(String data, String privateKey) {
        if (privateKey == null) {
            return null;
        }
        try {
            return rsaDecrypt(data, parsePrivateKey(privateKey));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Rebuilds a key string by reinserting one 64-character block at an offset chosen by seed,
     * then decrypts with the rebuilt key.
     */
    public static String decryptWithShuffledKey(String data, String shuffledKey, int seed) {
        // A key shorter than 832 characters cannot contain the block, so the method returns null
        // here rather than letting substring throw.
        if (shuffledKey.length() < 832) {
            return null;
        }
        // The 64-character block at 768..832 belongs at a position derived from seed
        int splitIndex = ((seed % 12) + 1) * 64;
        // For seed 5, splitIndex = (5 % 12 + 1) * 64 = 384, so the rebuilt key is chars 0..384,
        // then 768..832, then 384..768, then 832 onward. Non-negative seeds give offsets from 64
        // to 768.
        String head = shuffledKey.substring(0, splitIndex);
        String movedBlock = shuffledKey.substring(768, 832);
        return decryptWithPrivateKey(data, head + movedBlock + (shuffledKey.substring(splitIndex, 768) + shuffledKey.substring(832)));
    }

    public static String encryptWithStoredKey(String data) {
        return encryptWithPublicKey(data, getString(233));
    }

    public static String encryptWithPublicKey(String data, String publicKey) {
        if (publicKey == null) {
            return null;
        }
        try {
            return rsaEncrypt(data, parsePublicKey(publicKey));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static RSAPrivateKey parsePrivateKey(String key) throws NoSuchAlgorithmException, InvalidKeySpecException {
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return (RSAPrivateKey) keyFactory.generatePrivate(new PKCS8EncodedKeySpec(Base64Util.decode(key)));
    }

    public static RSAPublicKey parsePublicKey(String key) throws NoSuchAlgorithmException, InvalidKeySpecException {
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return (RSAPublicKey) keyFactory.generatePublic(new X509EncodedKeySpec(Base64Util.decode(key)));
    }

    /**
     * Decodes the Base64 input and decrypts it, then reads the plain bytes back as UTF-8; mode 2
     * is Cipher.DECRYPT_MODE.
     */
    public static String rsaDecrypt(String data, RSAPrivateKey privateKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(2, privateKey);
            return new String(cryptBlocks(cipher, 2, Base64Util.decode(data), privateKey.getModulus().bitLength()), "UTF-8");
        } catch (Exception e) {
            throw new RuntimeException("解密字符串[" + data + "]时遇到异常", e);
        }
    }

    /**
     * Mode 1 is Cipher.ENCRYPT_MODE; the ciphertext blocks are joined and returned as one Base64
     * string.
     */
    public static String rsaEncrypt(String data, RSAPublicKey publicKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(1, publicKey);
            return Base64Util.encode(cryptBlocks(cipher, 1, data.getBytes("UTF-8"), publicKey.getModulus().bitLength()));
        } catch (Exception e) {
            throw new RuntimeException("加密字符串时遇到异常", e);
        }
    }

    /**
     * mode must match how cipher was initialised, because here it only chooses the chunk size.
     * With a 2048-bit key, decryption reads 256-byte blocks and encryption feeds 245-byte chunks,
     * so 500 plaintext bytes go in as 245, 245 and 10 and come out as three 256-byte blocks.
     */
    public static byte[] cryptBlocks(Cipher cipher, int mode, byte[] data, int keySize) {
        int blockSize;
        if (mode == 2) {
            blockSize = keySize / 8;
        } else {
            // PKCS#1 padding takes 11 bytes of every block when encrypting
            blockSize = (keySize / 8) - 11;
        }
        int offset = 0;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int blockIndex = 0;
        while (data.length > offset) {
            try {
                byte[] block = data.length - offset > blockSize ? cipher.doFinal(data, offset, blockSize) : cipher.doFinal(data, offset, data.length - offset);
                stream.write(block, 0, block.length);
                blockIndex++;
                // The offset is recomputed from the block count rather than incremented, giving 0,
                // blockSize, 2*blockSize and so on. The loop stops once the offset reaches
                // data.length, and empty input yields an empty array.
                offset = blockIndex * blockSize;
            } catch (Exception e) {
                throw new RuntimeException("加解密阀值为[" + blockSize + "]的数据时发生异常", e);
            }
        }
        byte[] result = stream.toByteArray();
        try {
            stream.close();
        } catch (IOException ignored) {
        }
        return result;
    }
}
