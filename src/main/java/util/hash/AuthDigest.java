/*
 * Utility holding one static MD5 helper; the class is abstract and is not instantiated.
 */
package util.hash;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class AuthDigest {
    /**
     * 生成md5哈希（十六进制小写），输入为空时返回空串
     */
    public static String md5(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        byte[] digest = md5.digest(input.getBytes());
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {// 二进制转十六进制
            // Masking with 0xff maps a signed byte to 0–255; e.g. -1 becomes 255 and prints as ff
            // rather than ffffffff.
            int i = b & 0xff;
            String hexString = Integer.toHexString(i);
            // Bytes below 16 give a single hex digit, e.g. 10 gives a, so a leading 0 keeps two
            // digits per byte and 32 characters in all.
            if (hexString.length() == 1) {
                hexString = '0' + hexString;
            }
            sb.append(hexString);
        }
        return sb.toString();
    }
}
