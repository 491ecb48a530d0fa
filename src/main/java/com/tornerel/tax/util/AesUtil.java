/*
 * Encrypts bytes with AES in CBC mode with PKCS5 padding. The key and IV are given as hex strings,
 * which hexToBytes turns into bytes two characters at a time through hexCharToInt. encrypt catches
 * every failure and returns null, so bad hex, a wrong key or IV length and null input all reach
 * the caller only as null.
 */
package com.tornerel.tax.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    public static byte[] encrypt(byte[] raw, String bkey, String biv) {
        try {
            byte[] key = hexToBytes(bkey);
            // The IV must decode to 16 bytes (32 hex characters), and the key to 16, 24 or 32
            // bytes, or init throws and encrypt returns null.
            byte[] iv = hexToBytes(biv);
            Cipher clear = Cipher.getInstance("AES/CBC/PKCS5Padding");
            clear.getBlockSize();
            SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
            clear.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv));
            byte[] encrypt = clear.doFinal(raw);
            return encrypt;
        } catch (Exception | Error e) {
            return null;
        }
    }

    /**
     * Null gives null, and an odd length throws. Each pair of characters becomes one byte, so
     * "0aFf" gives {0x0A, (byte) 0xFF}, which is {10, -1}.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return null;
        } else if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("length must be even!");
        } else {
            int len = hex.length() / 2;
            byte[] bytes = new byte[len];

            for (int i = 0; i < len; ++i) {
                int highNibble = i * 2;
                int lowNibble = highNibble + 1;
                // The first character of each pair becomes the high four bits; the cast to byte
                // makes values above 0x7F negative.
                bytes[i] = (byte) (hexCharToInt(hex.charAt(highNibble)) << 4 | hexCharToInt(hex.charAt(lowNibble)));
            }

            return bytes;
        }
    }

    /**
     * Accepts upper and lower case letters, and throws for anything else, including spaces and a
     * "0x" prefix.
     */
    public static int hexCharToInt(char c) {
        if (c >= 'a' && c <= 'f') {
            return c - 'a' + 10;
        } else if (c >= 'A' && c <= 'F') {
            return c - 'A' + 10;
        } else if (c >= '0' && c <= '9') {
            return c - '0';
        } else {
            throw new IllegalArgumentException("must be hex!");
        }
    }
}
