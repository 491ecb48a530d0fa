package com.pritedor.step.money.water.sweat.now.tracker.step;

import java.util.Locale;

/**
 * Distance, calories and time of walking. Lengths in centimeters, weight in kilograms.
 */
public class StepCalculator {

    /**
     * step length (cm) of a height (cm)
     */
    public static float getStepLengthByHeight(float height) {
        return height * 0.415f;
    }

    public static float calculateStepLength(float height) {
        return getStepLengthByHeight(height);
    }

    /**
     * centimeters to kilometers
     */
    public static float toKilometers(float distanceCm) {
        return distanceCm / 100000f;
    }

    public static float calcDistanceKm(float distanceCm) {
        return toKilometers(distanceCm);
    }

    /**
     * kcal = weight (kg) * distance (km) * 1.036
     */
    public static float calculateCalories(float weight, float stepLength, float steps) {
        return weight * toKilometers(steps * stepLength) * 1.036f;
    }

    public static float calcCalories(float weight, float stepLength, float steps) {
        return calculateCalories(weight, stepLength, steps);
    }

    /**
     * walking seconds to minutes
     */
    public static float calculateMinutes(float seconds) {
        return seconds / 60f;
    }

    /**
     * two decimals
     */
    public static float roundValue(float value) {
        return Math.round(value * 100) / 100f;
    }

    public static float round(float value) {
        return roundValue(value);
    }

    /**
     * "1d 2h", "1h 5m", "5m 3s" or "3s"
     */
    public static String formatDuration(float millis) {
        long seconds = (long) (millis / 1000);
        long days = seconds / 86400;
        long hours = seconds / 3600 % 24;
        long minutes = seconds / 60 % 60;
        if (days > 0) {
            return String.format(Locale.US, "%dd %dh", days, hours);
        }
        if (hours > 0) {
            return String.format(Locale.US, "%dh %dm", hours, minutes);
        }
        if (minutes > 0) {
            return String.format(Locale.US, "%dm %ds", minutes, seconds % 60);
        }
        return String.format(Locale.US, "%ds", seconds % 60);
    }
}
