package com.app.meta.sdk;

/**
 * Style resource ids, from aapt's R of this package.
 */
public final class StyleRes {
    public static final int meta_sdk_transparent_dialog = R.style.meta_sdk_transparent_dialog;
}
