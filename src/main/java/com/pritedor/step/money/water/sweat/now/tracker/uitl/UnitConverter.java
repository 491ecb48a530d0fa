package com.pritedor.step.money.water.sweat.now.tracker.uitl;

/**
 * Metric to imperial units.
 */
public class UnitConverter {

    public static final float ML_PER_FLUID_OUNCE = 29.5735f;

    public static final float KM_PER_MILE = 1.609344f;

    public static int mlToFluidOunces(int ml) {
        return Math.round(ml / ML_PER_FLUID_OUNCE);
    }

    public static float kmToMiles(float km) {
        return Math.round(km / KM_PER_MILE * 100) / 100f;
    }
}
