package com.app.meta.sdk;

/**
 * Styleable arrays and attribute indexes, from aapt's R of this package.
 */
public final class StyleableRes {
    public static final int[] MetaSDK_GuideBubbleView = R.styleable.MetaSDK_GuideBubbleView;
    public static final int MetaSDK_GuideBubbleView_guide_bubble_icon = R.styleable.MetaSDK_GuideBubbleView_guide_bubble_icon;
    public static final int MetaSDK_GuideBubbleView_guide_bubble_title = R.styleable.MetaSDK_GuideBubbleView_guide_bubble_title;
}
