package com.pritedor.step.money.water.sweat.now.tracker.uitl;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Amounts as shown to the user: grouped integers, one or two decimals.
 */
public class NumberFormatUtil {

    /**
     * 12345 -> "12,345"
     */
    public static String formatInteger(long value) {
        return NumberFormat.getIntegerInstance(Locale.US).format(value);
    }

    /**
     * 1.25 -> "1.2", 2 -> "2.0"
     */
    public static String formatOneDecimal(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(1, RoundingMode.DOWN).toPlainString();
    }

    /**
     * 1.25 -> "1.2", 2 -> "2"
     */
    public static String formatOneDecimalTrimmed(double value) {
        return new BigDecimal(formatOneDecimal(value)).stripTrailingZeros().toPlainString();
    }

    /**
     * 2.0 -> "2", 2.5 -> "2.5"
     */
    public static String formatOneDecimalOrInt(double value) {
        if (value == Math.floor(value)) {
            return String.valueOf((long) value);
        }
        return formatOneDecimal(value);
    }

    /**
     * 1.256 -> "1.25"
     */
    public static String formatTwoDecimals(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.DOWN).toPlainString();
    }
}
