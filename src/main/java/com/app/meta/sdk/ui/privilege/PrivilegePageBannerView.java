/*
 * Custom FrameLayout that shows one privilege level as a banner: its styling, whether the user
 * holds or has passed that level, and gem progress toward it. Every constructor inflates the same
 * layout into this view and caches its child views; bindLevel then fills them from a
 * MetaUserPrivilege. bindLevel resets visibility at its start, so the view can be bound again for
 * another level or for new data.
 */
package com.app.meta.sdk.ui.privilege;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meta.sdk.ColorRes;
import com.app.meta.sdk.DrawableIds;
import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.StringRes;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.api.user.MetaUserPrivilege;
import com.app.meta.sdk.core.util.TimeUtil;
import com.app.meta.sdk.ui.widget.CircleRadiusProgressBar;

public class PrivilegePageBannerView extends FrameLayout {

    /**
     * Child views looked up once in initViews; each stays null if the inflated layout lacks its
     * id.
     */
    public View contentLayout;
    public ImageView frontImage;
    public TextView titleView;
    public TextView statusView;
    public TextView descView;
    public CircleRadiusProgressBar progressBar;
    public ImageView gemImage;
    public TextView gemProgressView;

    public PrivilegePageBannerView(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Must run before bindLevel, which uses the cached child views; every constructor calls it.
     */
    public final void init(Context context, AttributeSet attrs) {
        inflate(context, LayoutIds.meta_sdk_customview_privilege_page_banner, this);
        initViews();
    }

    /**
     * inflate attached the layout to this view, so these lookups search this view's own children.
     */
    public final void initViews() {
        contentLayout = findViewById(ViewIds.layout_content);
        frontImage = findViewById(ViewIds.imageView_front);
        titleView = findViewById(ViewIds.textView_title);
        statusView = findViewById(ViewIds.textView_status);
        descView = findViewById(ViewIds.textView_desc);
        progressBar = findViewById(ViewIds.progressBar);
        gemImage = findViewById(ViewIds.imageView_gem);
        gemProgressView = findViewById(ViewIds.textView_gem_progress);
    }

    public PrivilegePageBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PrivilegePageBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public PrivilegePageBannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Binds in four steps: per-level colours and images, the status badge, the description, then
     * the progress. If hideDesc is set, it finally hides the description and progress whatever
     * those steps chose. level is the banner's level, which can differ from the user's current
     * level.
     */
    public void bindLevel(MetaUserPrivilege privilege, int level, boolean hideDesc) {
        // Default state for every bind: the status stays hidden until a later branch shows it, and
        // the progress parts stay shown until level 0 or a met target hides them.
        statusView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        gemImage.setVisibility(View.VISIBLE);
        gemProgressView.setVisibility(View.VISIBLE);
        switch (level) {
            // Level 0 shows no progress, so its bar, gem icon and count are hidden. Levels outside
            // 0 to 3 keep whatever styling the view had before.
            case 0:
                contentLayout.setBackgroundResource(DrawableIds.meta_sdk_privilege_banner_view_bg_0);
                frontImage.setImageResource(DrawableIds.meta_sdk_privilege_page_banner_front_bg_0);
                titleView.setText(StringRes.meta_sdk_privilege_name_0);
                descView.setTextColor(getContext().getColor(ColorRes.meta_sdk_text_privilege_0_desc));
                statusView.setBackgroundResource(DrawableIds.meta_sdk_privilege_status_0);
                statusView.setTextColor(getContext().getColor(ColorRes.meta_sdk_text_privilege_0_status));
                progressBar.setVisibility(View.INVISIBLE);
                gemImage.setVisibility(View.INVISIBLE);
                gemProgressView.setVisibility(View.INVISIBLE);
                break;
            case 1:
                contentLayout.setBackgroundResource(DrawableIds.meta_sdk_privilege_banner_view_bg_1);
                frontImage.setImageResource(DrawableIds.meta_sdk_privilege_page_banner_front_bg_1);
                titleView.setText(StringRes.meta_sdk_privilege_name_1);
                descView.setTextColor(getContext().getColor(ColorRes.meta_sdk_text_privilege_1_desc));
                statusView.setBackgroundResource(DrawableIds.meta_sdk_privilege_status_1);
                statusView.setTextColor(getContext().getColor(ColorRes.meta_sdk_text_privilege_1_status));
                progressBar.setProgressGradient(getContext().getColor(ColorRes.meta_sdk_privilege_1_progress_start_color), getContext().getColor(ColorRes.meta_sdk_privilege_1_progress_end_color));
                progressBar.setBackgroundGradient(getContext().getColor(ColorRes.meta_sdk_privilege_1_progress_bg_start_color), getContext().getColor(ColorRes.meta_sdk_privilege_1_progress_bg_end_color));
                gemProgressView.setTextColor(getContext().getColor(ColorRes.meta_sdk_text_privilege_1_desc));
                break;
            case 2:
                contentLayout.setBackgroundResource(DrawableIds.meta_sdk_privilege_banner_view_bg_2);
                frontImage.setImageResource(DrawableIds.meta_sdk_privilege_page_banner_front_bg_2);
                titleView.setText(StringRes.meta_sdk_privilege_name_2);
                descView.setTextColor(getContext().getColor(ColorRes.meta_sdk_text_privilege_2_desc));
                statusView.setBackgroundResource(DrawableIds.meta_sdk_privilege_status_2);
                statusView.setTextColor(getContext().getColor(ColorRes.meta_sdk_text_privilege_2_status));
                progressBar.setProgressGradient(getContext().getColor(ColorRes.meta_sdk_privilege_2_progress_start_color), getContext().getColor(ColorRes.meta_sdk_privilege_2_progress_end_color));
                progressBar.setBackgroundGradient(getContext().getColor(ColorRes.meta_sdk_privilege_2_progress_bg_start_color), getContext().getColor(ColorRes.meta_sdk_privilege_2_progress_bg_end_color));
                gemProgressView.setTextColor(getContext().getColor(ColorRes.meta_sdk_text_privilege_2_desc));
                break;
            case 3:
                contentLayout.setBackgroundResource(DrawableIds.meta_sdk_privilege_banner_view_bg_3);
                frontImage.setImageResource(DrawableIds.meta_sdk_privilege_page_banner_front_bg_3);
                titleView.setText(StringRes.meta_sdk_privilege_name_3);
                descView.setTextColor(getContext().getColor(ColorRes.meta_sdk_text_privilege_3_desc));
                statusView.setBackgroundResource(DrawableIds.meta_sdk_privilege_status_3);
                statusView.setTextColor(getContext().getColor(ColorRes.meta_sdk_text_privilege_3_status));
                progressBar.setProgressGradient(getContext().getColor(ColorRes.meta_sdk_privilege_3_progress_start_color), getContext().getColor(ColorRes.meta_sdk_privilege_3_progress_end_color));
                progressBar.setBackgroundGradient(getContext().getColor(ColorRes.meta_sdk_privilege_3_progress_bg_start_color), getContext().getColor(ColorRes.meta_sdk_privilege_3_progress_bg_end_color));
                gemProgressView.setTextColor(getContext().getColor(ColorRes.meta_sdk_text_privilege_3_desc));
                break;
            default:
                break;
        }

        // nextConfig is null-checked before use. currentConfig is read only when level is above 0
        // and must then be non-null.
        int currentLevel = privilege.getCurrentLevel();
        MetaUserPrivilege.Config currentConfig = privilege.getConfig(level);
        MetaUserPrivilege.Config nextConfig = privilege.getConfig(level + 1);
        // The user's own level shows "current" (level 0) or its end date, lower levels show
        // surpassed, and higher levels keep the badge invisible from the reset.
        if (currentLevel == level) {
            if (level == 0) {
                statusView.setText(StringRes.meta_sdk_privilege_page_banner_status_current);
            } else {
                statusView.setText(getContext().getString(StringRes.meta_sdk_privilege_page_banner_status_valid_until, TimeUtil.getFormatTimeUTC(privilege.getCurrentEndTime(), "yyyy-MM-dd")));
            }
            statusView.setVisibility(View.VISIBLE);
        } else if (currentLevel > level) {
            statusView.setText(StringRes.meta_sdk_privilege_page_banner_status_surpassed);
            statusView.setVisibility(View.VISIBLE);
        }
        if (level == 0) {
            descView.setText(StringRes.meta_sdk_privilege_page_banner_desc_0);
        } else {
            int gemTotal = privilege.getGemCycleTotal();
            // Target met: the "meet" text appears only on the highest level the gem total reaches.
            // Say levels 1 and 2 need 100 and 300 gems. A total of 150 puts the text on level 1. A
            // total of 350 gives level 1 an empty text, and level 2 shows the text if level 3
            // needs more than 350 or has no config. The gem icon and count are hidden but the bar
            // stays.
            if (gemTotal >= currentConfig.getNeedGem()) {
                if (nextConfig == null || gemTotal < nextConfig.getNeedGem()) {
                    descView.setText(StringRes.meta_sdk_privilege_page_banner_desc_meet);
                } else {
                    descView.setText("");
                }
                gemImage.setVisibility(View.INVISIBLE);
                gemProgressView.setVisibility(View.INVISIBLE);
            } else if (privilege.isValidUntilThisMonth() && level == privilege.getCurrentLevel()) {
                descView.setText(getContext().getString(StringRes.meta_sdk_privilege_page_banner_desc_keep, getContext().getString(StringRes.meta_sdk_privilege_rewards_name)));
            } else {
                descView.setText(getContext().getString(StringRes.meta_sdk_privilege_page_banner_desc_active, getContext().getString(StringRes.meta_sdk_privilege_rewards_name)));
            }
        }

        // The maximum is this level's need. The shown count is capped at the need, so a total of
        // 150 against a need of 100 reads 100 of 100, while the bar itself receives the raw 150.
        if (level > 0) {
            int total = currentConfig.getNeedGem();
            int current = privilege.getGemCycleTotal();
            progressBar.setMax(total);
            progressBar.setProgress(current);
            gemProgressView.setText(getContext().getString(StringRes.meta_sdk_privilege_progress, Math.min(current, total), total));
        }

        // hide
        if (hideDesc) {
            // Runs last so it overrides every visibility set above; the status badge and title are
            // not affected.
            descView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            gemImage.setVisibility(View.INVISIBLE);
            gemProgressView.setVisibility(View.INVISIBLE);
        }
    }
}
