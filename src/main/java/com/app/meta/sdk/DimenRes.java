package com.app.meta.sdk;

/**
 * Dimension resource ids, from aapt's R of this package.
 */
public final class DimenRes {
    public static final int meta_sdk_adv_card_guide_radius = R.dimen.meta_sdk_adv_card_guide_radius;
    public static final int meta_sdk_adv_detail_menu_padding = R.dimen.meta_sdk_adv_detail_menu_padding;
    public static final int meta_sdk_adv_detail_menu_size = R.dimen.meta_sdk_adv_detail_menu_size;
    public static final int meta_sdk_adv_detail_offer_margin = R.dimen.meta_sdk_adv_detail_offer_margin;
    public static final int meta_sdk_adv_detail_view_icon_radius = R.dimen.meta_sdk_adv_detail_view_icon_radius;
    public static final int meta_sdk_adv_detail_view_media_radius = R.dimen.meta_sdk_adv_detail_view_media_radius;
    public static final int meta_sdk_adv_media_radius = R.dimen.meta_sdk_adv_media_radius;
    public static final int meta_sdk_comm_button_radius = R.dimen.meta_sdk_comm_button_radius;
    public static final int meta_sdk_comm_margin_horizontal = R.dimen.meta_sdk_comm_margin_horizontal;
    public static final int meta_sdk_discover_adv_icon_radius = R.dimen.meta_sdk_discover_adv_icon_radius;
    public static final int meta_sdk_discover_adv_list_guide_navigation_height = R.dimen.meta_sdk_discover_adv_list_guide_navigation_height;
    public static final int meta_sdk_discover_adv_thumbnail_margin = R.dimen.meta_sdk_discover_adv_thumbnail_margin;
    public static final int meta_sdk_guide_padding = R.dimen.meta_sdk_guide_padding;
    public static final int meta_sdk_guide_padding_small = R.dimen.meta_sdk_guide_padding_small;
    public static final int meta_sdk_keep_playing_filter_view_radius = R.dimen.meta_sdk_keep_playing_filter_view_radius;
    public static final int meta_sdk_recommend_adv_icon_radius = R.dimen.meta_sdk_recommend_adv_icon_radius;
}
