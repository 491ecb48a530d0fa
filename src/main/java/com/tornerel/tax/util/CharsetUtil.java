package com.tornerel.tax.util;

import java.nio.charset.Charset;

public class CharsetUtil {

    public static String decode(byte[] bytes, Charset charset) {
        return bytes == null ? "" : new String(bytes, charset);
    }
}
