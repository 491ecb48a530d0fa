package com.callevex.base.sdk;

import com.sweat.now.record.daily.fun.R;

/**
 * Layout resource ids, from the app's R (aapt writes no R for this package).
 */
public final class Layouts {
    public static final int playbase_dialog_image = R.layout.playbase_dialog_image;
    public static final int playbase_dialog_progress = R.layout.playbase_dialog_progress;
}
