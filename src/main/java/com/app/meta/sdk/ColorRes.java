package com.app.meta.sdk;

/**
 * Colour resource ids, from aapt's R of this package.
 */
public final class ColorRes {
    public static final int meta_sdk_adv_detail_load_toast_bg = R.color.meta_sdk_adv_detail_load_toast_bg;
    public static final int meta_sdk_adv_detail_load_toast_border = R.color.meta_sdk_adv_detail_load_toast_border;
    public static final int meta_sdk_adv_detail_load_toast_progress = R.color.meta_sdk_adv_detail_load_toast_progress;
    public static final int meta_sdk_installing_page_progress_bg_end_color = R.color.meta_sdk_installing_page_progress_bg_end_color;
    public static final int meta_sdk_installing_page_progress_bg_start_color = R.color.meta_sdk_installing_page_progress_bg_start_color;
    public static final int meta_sdk_installing_page_progress_end_color = R.color.meta_sdk_installing_page_progress_end_color;
    public static final int meta_sdk_installing_page_progress_start_color = R.color.meta_sdk_installing_page_progress_start_color;
    public static final int meta_sdk_privacy_link_high_light = R.color.meta_sdk_privacy_link_high_light;
    public static final int meta_sdk_privilege_0_page_top_bg = R.color.meta_sdk_privilege_0_page_top_bg;
    public static final int meta_sdk_privilege_1_page_top_bg = R.color.meta_sdk_privilege_1_page_top_bg;
    public static final int meta_sdk_privilege_1_progress_bg_end_color = R.color.meta_sdk_privilege_1_progress_bg_end_color;
    public static final int meta_sdk_privilege_1_progress_bg_start_color = R.color.meta_sdk_privilege_1_progress_bg_start_color;
    public static final int meta_sdk_privilege_1_progress_end_color = R.color.meta_sdk_privilege_1_progress_end_color;
    public static final int meta_sdk_privilege_1_progress_start_color = R.color.meta_sdk_privilege_1_progress_start_color;
    public static final int meta_sdk_privilege_2_page_top_bg = R.color.meta_sdk_privilege_2_page_top_bg;
    public static final int meta_sdk_privilege_2_progress_bg_end_color = R.color.meta_sdk_privilege_2_progress_bg_end_color;
    public static final int meta_sdk_privilege_2_progress_bg_start_color = R.color.meta_sdk_privilege_2_progress_bg_start_color;
    public static final int meta_sdk_privilege_2_progress_end_color = R.color.meta_sdk_privilege_2_progress_end_color;
    public static final int meta_sdk_privilege_2_progress_start_color = R.color.meta_sdk_privilege_2_progress_start_color;
    public static final int meta_sdk_privilege_3_page_top_bg = R.color.meta_sdk_privilege_3_page_top_bg;
    public static final int meta_sdk_privilege_3_progress_bg_end_color = R.color.meta_sdk_privilege_3_progress_bg_end_color;
    public static final int meta_sdk_privilege_3_progress_bg_start_color = R.color.meta_sdk_privilege_3_progress_bg_start_color;
    public static final int meta_sdk_privilege_3_progress_end_color = R.color.meta_sdk_privilege_3_progress_end_color;
    public static final int meta_sdk_privilege_3_progress_start_color = R.color.meta_sdk_privilege_3_progress_start_color;
    public static final int meta_sdk_privilege_info_view_bg_end_color = R.color.meta_sdk_privilege_info_view_bg_end_color;
    public static final int meta_sdk_privilege_info_view_bg_start_color = R.color.meta_sdk_privilege_info_view_bg_start_color;
    public static final int meta_sdk_privilege_info_view_progress_end_color = R.color.meta_sdk_privilege_info_view_progress_end_color;
    public static final int meta_sdk_privilege_info_view_progress_start_color = R.color.meta_sdk_privilege_info_view_progress_start_color;
    public static final int meta_sdk_text_adv_detail_load_toast_title = R.color.meta_sdk_text_adv_detail_load_toast_title;
    public static final int meta_sdk_text_adv_detail_offer_end_time = R.color.meta_sdk_text_adv_detail_offer_end_time;
    public static final int meta_sdk_text_adv_detail_offer_end_time_warning = R.color.meta_sdk_text_adv_detail_offer_end_time_warning;
    public static final int meta_sdk_text_adv_detail_offer_reward_privilege_0_speedup = R.color.meta_sdk_text_adv_detail_offer_reward_privilege_0_speedup;
    public static final int meta_sdk_text_adv_detail_offer_reward_privilege_1_speedup = R.color.meta_sdk_text_adv_detail_offer_reward_privilege_1_speedup;
    public static final int meta_sdk_text_adv_detail_offer_reward_privilege_2_speedup = R.color.meta_sdk_text_adv_detail_offer_reward_privilege_2_speedup;
    public static final int meta_sdk_text_adv_detail_offer_reward_privilege_3_speedup = R.color.meta_sdk_text_adv_detail_offer_reward_privilege_3_speedup;
    public static final int meta_sdk_text_dialog_right = R.color.meta_sdk_text_dialog_right;
    public static final int meta_sdk_text_permission_policy_link = R.color.meta_sdk_text_permission_policy_link;
    public static final int meta_sdk_text_privilege_0_desc = R.color.meta_sdk_text_privilege_0_desc;
    public static final int meta_sdk_text_privilege_0_status = R.color.meta_sdk_text_privilege_0_status;
    public static final int meta_sdk_text_privilege_0_title = R.color.meta_sdk_text_privilege_0_title;
    public static final int meta_sdk_text_privilege_1_desc = R.color.meta_sdk_text_privilege_1_desc;
    public static final int meta_sdk_text_privilege_1_status = R.color.meta_sdk_text_privilege_1_status;
    public static final int meta_sdk_text_privilege_1_title = R.color.meta_sdk_text_privilege_1_title;
    public static final int meta_sdk_text_privilege_2_desc = R.color.meta_sdk_text_privilege_2_desc;
    public static final int meta_sdk_text_privilege_2_status = R.color.meta_sdk_text_privilege_2_status;
    public static final int meta_sdk_text_privilege_2_title = R.color.meta_sdk_text_privilege_2_title;
    public static final int meta_sdk_text_privilege_3_desc = R.color.meta_sdk_text_privilege_3_desc;
    public static final int meta_sdk_text_privilege_3_status = R.color.meta_sdk_text_privilege_3_status;
    public static final int meta_sdk_text_privilege_3_title = R.color.meta_sdk_text_privilege_3_title;
    public static final int meta_sdk_text_privilege_banner_view_button_0 = R.color.meta_sdk_text_privilege_banner_view_button_0;
    public static final int meta_sdk_text_privilege_banner_view_button_1 = R.color.meta_sdk_text_privilege_banner_view_button_1;
    public static final int meta_sdk_text_privilege_banner_view_button_2 = R.color.meta_sdk_text_privilege_banner_view_button_2;
    public static final int meta_sdk_text_privilege_banner_view_button_3 = R.color.meta_sdk_text_privilege_banner_view_button_3;
    public static final int meta_sdk_text_privilege_item_title_hint = R.color.meta_sdk_text_privilege_item_title_hint;
}
