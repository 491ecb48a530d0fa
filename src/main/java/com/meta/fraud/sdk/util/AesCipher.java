package com.meta.fraud.sdk.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC with zero padding to the block size: the reverse of ResponseReader's decryption.
 */
public final class AesCipher {

    public static byte[] encrypt(byte[] data, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        int blockSize = cipher.getBlockSize();
        int length = data == null ? 0 : data.length;
        int padded = length % blockSize == 0 ? length : length + (blockSize - length % blockSize);
        byte[] plain = new byte[padded];
        if (data != null) {
            System.arraycopy(data, 0, plain, 0, length);
        }
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"), new IvParameterSpec(iv.getBytes()));
        return cipher.doFinal(plain);
    }
}
