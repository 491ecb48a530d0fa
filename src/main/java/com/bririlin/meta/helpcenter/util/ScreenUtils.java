/*
 * Reads the screen width in pixels, and reads platform dimensions by name, such as the status bar
 * height.
 */
package com.bririlin.meta.helpcenter.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Width in pixels comes from the default display's metrics.
        int width = metrics.widthPixels;
        return width;
    }


    /**
     * Looks the name up among the platform's "android" dimens; an unknown name gives id 0, so the
     * result is 0. The pixel size is rescaled by system density over the context's density; for
     * example, 72px at context density 3 with system density 2.75 gives round(72*2.75/3) = 66.
     */
    public static int getDimenByName(Context context, String name) {
        int value = 0;

        try {
            int dimensionId = context.getResources().getIdentifier(name, "dimen", "android");
            if (dimensionId > 0) {
                float designDensity = (float)Resources.getSystem().getDisplayMetrics().density;
                float currentDensity = (float)context.getResources().getDisplayMetrics().density;
                value = Math.round((float)context.getResources().getDimensionPixelSize(dimensionId) * designDensity / currentDensity);
            }
        } catch (Resources.NotFoundException e) {

        }

        return value;
    }


    public static int getStatusBarHeight(Context context) {
        return getDimenByName(context, "status_bar_height");
    }
}
