package com.callevex.base.sdk;

import com.sweat.now.record.daily.fun.R;

/**
 * Colour resource ids, from the app's R (aapt writes no R for this package).
 */
public final class Colors {
    public static final int playbase_text_dialog_right = R.color.playbase_text_dialog_right;
}
