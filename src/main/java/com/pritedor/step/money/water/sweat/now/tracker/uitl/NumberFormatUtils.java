package com.pritedor.step.money.water.sweat.now.tracker.uitl;

/**
 * Amounts of coins, gems and cash.
 */
public class NumberFormatUtils extends NumberFormatUtil {

    public static String formatNumber(long value) {
        return formatInteger(value);
    }

    public static String format(long value) {
        return formatInteger(value);
    }

    public static String formatCash(double value) {
        return formatTwoDecimals(value);
    }
}
