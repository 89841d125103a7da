/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 lowercase hex characters, or an
 * empty string if no MD5 provider exists.
 */
package com.renletix.aixuebenstu.timchat.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    public static String md5Password(String password) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("md5");
            // getBytes() uses the platform default charset, so non-ASCII input hashes according to
            // that charset; a null password throws NullPointerException.
            byte[] result = messageDigest.digest(password.getBytes());
            StringBuffer buffer = new StringBuffer();
            for (byte b : result) {
                // Masking turns the signed byte into 0..255 (for example -1 becomes 255, giving
                // "ff"); values below 16 give a single hex digit, so a leading zero keeps every
                // byte at two characters.
                int number = b & 0xff;
                String str = Integer.toHexString(number);
                if (str.length() == 1) {
                    buffer.append("0");
                }
                buffer.append(str);
            }
            password = buffer.toString();
            return password;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
