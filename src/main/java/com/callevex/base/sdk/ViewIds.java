package com.callevex.base.sdk;

import com.sweat.now.record.daily.fun.R;

/**
 * View ids, from the app's R (aapt writes no R for this package).
 */
public final class ViewIds {
    public static final int imageView = R.id.imageView;
    public static final int imageView_close = R.id.imageView_close;
    public static final int textView_desc = R.id.textView_desc;
    public static final int textView_left = R.id.textView_left;
    public static final int textView_right = R.id.textView_right;
    public static final int textView_tip = R.id.textView_tip;
    public static final int textView_title = R.id.textView_title;
}
