/*
 * Computes the MD5 digest of a string as lowercase hex, returning an empty string for null or
 * empty input or when MD5 is unavailable.
 */
package wang.eboy.bus.sz.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    public static String md5(String string) {
        String result = "";
        if (TextUtils.isEmpty(string)) {
            return result;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(string.getBytes());
            for (byte b : bytes) {
                // b & 0xff maps signed bytes to 0–255, e.g. -1 to "ff"; one-digit values are
                // padded, so 10 gives "0a" and the result has 32 characters.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }
}
