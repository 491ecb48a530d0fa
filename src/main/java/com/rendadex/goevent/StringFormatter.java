package com.rendadex.goevent;

import java.util.Locale;

/**
 * Formats log texts the same way whatever the device's locale.
 */
public final class StringFormatter {

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
