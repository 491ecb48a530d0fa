package com.tornerel.tax.util2;

import java.nio.charset.StandardCharsets;

public class TextUtil {

    /**
     * The UTF-8 text of the bytes.
     */
    public static String decode(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }
}
