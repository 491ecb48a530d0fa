package com.pritedor.step.money.water.sweat.now.tracker.uitl;

import android.content.Context;

/**
 * dp to pixels.
 */
public class DisplayUtil {

    public static int dpToPx(Context context, float dp) {
        return ScreenUtil2.dp2px(context, dp);
    }
}
