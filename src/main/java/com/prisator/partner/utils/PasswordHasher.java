/*
 * Computes the MD5 of a string's UTF-8 bytes and returns it as 32 lowercase hex characters,
 * turning both checked exceptions into IllegalStateException.
 */
package com.prisator.partner.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Lowercase hex MD5 digest, used for the request ticket and the login password.
 */
public class PasswordHasher {

    public static String hash(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff stops negative bytes from sign-extending, so a byte of -1
                // prints as "ff" and every byte gives exactly two digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
