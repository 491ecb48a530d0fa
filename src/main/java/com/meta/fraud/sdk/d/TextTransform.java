package com.meta.fraud.sdk.d;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Decodes the SDK's conf asset, which is kept Base64-encoded.
 */
public final class TextTransform {

    public static String transform(String text) {
        if (text == null) {
            return "";
        }
        try {
            return new String(Base64.decode(text.trim(), Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (Exception | Error e) {
            FraudLog.log("TextTransform", "the conf is not base64: " + e);
            return text;
        }
    }
}
