/*
 * A tappable card that summarizes the user's current privilege level and opens the privilege page.
 * Every constructor inflates the banner layout into this view, caches its child views and installs
 * the click handler. setPrivilege then hides the card when the privilege is disabled, or re-themes
 * it for level 0 to 3 with matching background, name, description, image and button colors. Levels
 * 1 to 3 fill their description with the current level's asset ratio text, while level 0 uses
 * fixed text.
 */
package com.app.meta.sdk.ui.privilege;

import android.app.Activity;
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

public class PrivilegeBannerView extends FrameLayout {
    public View contentLayout;
    public ImageView imageView;
    public TextView nameTextView;
    public TextView descTextView;
    public TextView viewDetailTextView;

    /**
     * All four constructors funnel into init, so the layout and click handler are set up the same
     * way whether the view is built in code or from XML.
     */
    public PrivilegeBannerView(Context context) {
        super(context);
        init(context, null);
    }

    public PrivilegeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PrivilegeBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public PrivilegeBannerView(Context context, AttributeSet attrs, int defStyleAttr,
        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // Passing this as the root attaches the layout's children to this FrameLayout, which is
        // why initViews can find them right after.
        inflate(context, LayoutIds.meta_sdk_customview_privilege_banner, this);
        initViews();
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts the view's context to Activity, so the card must be created from an
                // Activity context for a tap to work; the entry tag is always Privilege_Banner.
                PrivilegeManager.getInstance().enterPrivilegePage((Activity) getContext(), PrivilegeActivity.Point.Privilege_Banner);
            }
        });
    }

    /**
     * The lookups find children only after the inflate in init has run.
     */
    public final void initViews() {
        contentLayout = findViewById(ViewIds.layout_content);
        imageView = findViewById(ViewIds.imageView_privilege);
        nameTextView = findViewById(ViewIds.textView_name);
        descTextView = findViewById(ViewIds.textView_desc);
        viewDetailTextView = findViewById(ViewIds.textView_view_detail);
    }

    /**
     * privilege must be non-null. Visibility is set on every call, so a card hidden earlier
     * reappears once the privilege becomes enabled again.
     */
    public void setPrivilege(MetaUserPrivilege privilege) {
        if (!privilege.isEnableStatus()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The config is read for every level, but only levels 1 to 3 use it, to format their
        // description.
        MetaUserPrivilege.Config config = privilege.getCurrentLevelConfig();
        // A level outside 0 to 3 matches no case, so the children keep their previous or
        // layout-default look while the card stays visible.
        switch (privilege.getCurrentLevel()) {
            case 0:
                contentLayout.setBackgroundResource(DrawableIds.meta_sdk_privilege_banner_view_bg_0);
                nameTextView.setText(StringRes.meta_sdk_privilege_name_0);
                nameTextView.setTextColor(getContext().getColor(ColorRes.meta_sdk_text_privilege_0_title));
                // Level 0 uses a plain string with no format argument.
                descTextView.setText(StringRes.meta_sdk_privilege_banner_view_desc_0);
                descTextView.setTextColor(getContext().getColor(ColorRes.meta_sdk_text_privilege_0_desc));
                imageView.setImageResource(DrawableIds.meta_sdk_privilege_page_banner_front_bg_0);
                viewDetailTextView.setTextColor(getContext().getColor(ColorRes.meta_sdk_text_privilege_banner_view_button_0));
                viewDetailTextView.setBackgroundResource(DrawableIds.meta_sdk_privilege_banner_view_button_0);
                break;
            case 1:
                contentLayout.setBackgroundResource(DrawableIds.meta_sdk_privilege_banner_view_bg_1);
                nameTextView.setText(StringRes.meta_sdk_privilege_name_1);
                nameTextView.setTextColor(getContext().getColor(ColorRes.meta_sdk_text_privilege_1_title));
                // The current level config's ratio string fills the placeholder; levels 2 and 3
                // follow the same pattern with their own resources.
                descTextView.setText(getResources().getString(StringRes.meta_sdk_privilege_banner_view_desc_1, config.getAssetRatioString()));
                descTextView.setTextColor(getContext().getColor(ColorRes.meta_sdk_text_privilege_1_desc));
                imageView.setImageResource(DrawableIds.meta_sdk_privilege_page_banner_front_bg_1);
                viewDetailTextView.setTextColor(getContext().getColor(ColorRes.meta_sdk_text_privilege_banner_view_button_1));
                viewDetailTextView.setBackgroundResource(DrawableIds.meta_sdk_privilege_banner_view_button_1);
                break;
            case 2:
                contentLayout.setBackgroundResource(DrawableIds.meta_sdk_privilege_banner_view_bg_2);
                nameTextView.setText(StringRes.meta_sdk_privilege_name_2);
                nameTextView.setTextColor(getContext().getColor(ColorRes.meta_sdk_text_privilege_2_title));
                descTextView.setText(getResources().getString(StringRes.meta_sdk_privilege_banner_view_desc_2, config.getAssetRatioString()));
                descTextView.setTextColor(getContext().getColor(ColorRes.meta_sdk_text_privilege_2_desc));
                imageView.setImageResource(DrawableIds.meta_sdk_privilege_page_banner_front_bg_2);
                viewDetailTextView.setTextColor(getContext().getColor(ColorRes.meta_sdk_text_privilege_banner_view_button_2));
                viewDetailTextView.setBackgroundResource(DrawableIds.meta_sdk_privilege_banner_view_button_2);
                break;
            case 3:
                contentLayout.setBackgroundResource(DrawableIds.meta_sdk_privilege_banner_view_bg_3);
                nameTextView.setText(StringRes.meta_sdk_privilege_name_3);
                nameTextView.setTextColor(getContext().getColor(ColorRes.meta_sdk_text_privilege_3_title));
                descTextView.setText(getResources().getString(StringRes.meta_sdk_privilege_banner_view_desc_3, config.getAssetRatioString()));
                descTextView.setTextColor(getContext().getColor(ColorRes.meta_sdk_text_privilege_3_desc));
                imageView.setImageResource(DrawableIds.meta_sdk_privilege_page_banner_front_bg_3);
                viewDetailTextView.setTextColor(getContext().getColor(ColorRes.meta_sdk_text_privilege_banner_view_button_3));
                viewDetailTextView.setBackgroundResource(DrawableIds.meta_sdk_privilege_banner_view_button_3);
                break;
        }
    }
}
