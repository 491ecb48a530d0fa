/*
 * Base screen for advertiser info pages that subclasses fill with their own layout and extra
 * views. onCreate inflates the layout from getLayoutId, reads the serialized MetaAdvertiser from
 * the "extra_adv" extra, finishes at once if it is missing, and otherwise calls initView. initView
 * binds the shared header (close button, rounded icon, name, developer) and the action button.
 * Subclasses override initView and call super first, so the header is bound and advertiser is set
 * before their own views load. The action button reports RESULT_OK with "extra_start" true to
 * whichever activity started this one for a result.
 */
package com.app.meta.sdk.ui.detail.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.DimenRes;
import com.app.meta.sdk.DrawableIds;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.ui.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public abstract class BaseInfoActivity extends BaseActivity {
    /**
     * Set in onCreate before initView runs, so initView can read it without a null check on that
     * path.
     */
    protected MetaAdvertiser advertiser;
    public ImageView closeButton;
    public ImageView iconView;
    public TextView titleView;
    public TextView developerView;
    public TextView actionView;

    public abstract int getLayoutId();

    public void initView() {
        closeButton = findViewById(ViewIds.imageView_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iconView = findViewById(ViewIds.imageView_icon);
        // getDimension returns pixels as a float and the cast truncates, e.g. 12.75 becomes 12.
        int iconRadius = (int) getResources().getDimension(DimenRes.meta_sdk_adv_detail_view_icon_radius);
        // Crop runs first and then rounds the corners, so the corners are cut from the cropped
        // image that fills the view.
        MultiTransformation transformation = new MultiTransformation<>(new CenterCrop(), new RoundedCorners(iconRadius));
        Glide.with(this)
                .load(advertiser.getIconUrl())
                .apply(RequestOptions.bitmapTransform(transformation))
                .placeholder(DrawableIds.meta_sdk_adv_default_icon)
                .into(iconView);
        titleView = findViewById(ViewIds.textView_title);
        titleView.setText(advertiser.getName());
        developerView = findViewById(ViewIds.textView_developer);
        developerView.setText(advertiser.getDeveloper());
        actionView = findViewById(ViewIds.textView_action);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button finishes without setResult, so the caller then gets Android's
                // default RESULT_CANCELED; only this path sets RESULT_OK with the start flag.
                Intent intent = new Intent();
                intent.putExtra("extra_start", true);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated before the advertiser check because initView looks up views in
        // it.
        setContentView(getLayoutId());
        advertiser = (MetaAdvertiser) getIntent().getSerializableExtra("extra_adv");
        // With no advertiser extra the screen closes before any view is bound or the icon is
        // loaded.
        if (advertiser == null) {
            finish();
            return;
        }
        initView();
    }
}
