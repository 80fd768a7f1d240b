/*
 * Returns the SHA-1 of the text's UTF-8 bytes as lowercase hex, two digits per byte, so the result
 * is always 40 characters.
 */
package com.lanvenia.ToyGame;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 digest used to sign the Midas goods info.
 */
public class SHA {
    public String Digest(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps a leading zero, so byte 0x0a gives "0a", and a negative Java byte
                // prints as its unsigned two digits, so -1 gives "ff".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-1, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
