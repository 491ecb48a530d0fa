/*
 * A layout that shows one advertiser's icon, name and developer, plus an optional ad-tag badge,
 * and handles taps on them. Every constructor inflates the same child layout into this view and
 * wires the click listeners. setData stores the advertiser that the info and debug listeners later
 * read. Tapping the info button reports the click to the SDK logger and opens the info screen.
 * Tapping the ad tag shows a confirm dialog, tracked in adTagDialog. The listeners cast the view's
 * context to Activity, so a non-Activity context makes them throw ClassCastException.
 */
package com.app.meta.sdk.ui.detail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.meta.sdk.DimenRes;
import com.app.meta.sdk.DrawableIds;
import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.StringRes;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.api.MetaSDK;
import com.app.meta.sdk.api.logger.MetaLogger;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.core.util.AppUtil;
import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.ui.detail.info.AdvertiserInfoActivity;
import com.app.meta.sdk.ui.dialog.ConfirmDialog;
import com.app.meta.sdk.ui.dialog.listener.SimpleDialogListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class AdvertiserDetailView extends ConstraintLayout {
    public final String TAG = "AdvertiserDetailView";
    public ImageView iconView;
    public TextView titleView;
    public ImageView advInfoButton;
    public TextView descView;
    public ImageView adTagView;
    public TextView developerView;

    public MetaAdvertiser advertiser;

    public AdvertiserDetailView(Context context) {
        super(context);
        init(context, null);
    }

    public AdvertiserDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AdvertiserDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public AdvertiserDetailView(Context context, AttributeSet attrs, int defStyleAttr,
                                int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * All four constructors route here; attrs is accepted but not read.
     */
    private void init(Context context, AttributeSet attrs) {
        View.inflate(context, LayoutIds.meta_sdk_customview_adv_detail, this);
        iconView = findViewById(ViewIds.imageView_icon);
        // The debug listener is attached only if logging is enabled when the view inflates.
        // Otherwise this code leaves the icon without a click listener.
        if (LogUtil.isEnable()) {
            iconView.setOnClickListener(v -> advertiser.showDebugDialog((Activity) getContext()));
        }
        titleView = findViewById(ViewIds.textView_title);
        advInfoButton = findViewById(ViewIds.imageView_adv_info);
        advInfoButton.setOnClickListener(v -> {
            MetaLogger.getInstance().getListener()
                    .onAdvertiserDetailClickInfo(getContext(), advertiser);
            AdvertiserInfoActivity.start((Activity) getContext(),
                    advertiser);
        });
        descView = findViewById(ViewIds.textView_desc);
        adTagView = findViewById(ViewIds.imageView_adTag);
        adTagView.setOnClickListener(v -> showAdTagDialog());
        developerView = findViewById(ViewIds.textView_developer);
    }

    public ConfirmDialog adTagDialog;

    /**
     * With synchronized plus the null check, a tap while the dialog is held returns early, so only
     * one dialog is built at a time. The field is cleared only in the right-button callback below.
     */
    private synchronized void showAdTagDialog() {
        if (adTagDialog != null) {
            return;
        }
        String appName = AppUtil.getAppName(getContext());
        // The app name is passed as all four format arguments of the resource string.
        String desc = getContext().getString(StringRes.meta_sdk_adv_detail_adtag_dialog_desc,
                appName, appName, appName, appName);
        adTagDialog = new ConfirmDialog((Activity) getContext())
                .setTitleText(StringRes.meta_sdk_adv_detail_adtag_dialog_title)
                .setDesc(desc)
                .setRightText(StringRes.meta_sdk_comm_ok)
                .setListener(new SimpleDialogListener() {
                    @Override
                    public void onRightClick() {
                        // Dismiss first, then clear the field, so the next ad-tag tap can build a
                        // new dialog.
                        adTagDialog.dismiss();
                        adTagDialog = null;
                    }
                });
        adTagDialog.show();
    }

    public void setData(MetaAdvertiser adv) {
        this.advertiser = adv;
        // getDimension returns pixels as a float, and the int cast truncates it, so 12.6 becomes a
        // radius of 12.
        int radius = (int) getResources().getDimension(DimenRes.meta_sdk_adv_detail_view_icon_radius);
        // Glide applies these in order: the icon is centre-cropped to the view's shape first, then
        // its corners are rounded.
        MultiTransformation<Bitmap> transformation =
                new MultiTransformation<>(new CenterCrop(), new RoundedCorners(radius));
        Glide.with(getContext())
                .load(adv.getIconUrl())
                .apply(RequestOptions.bitmapTransform(transformation))
                .placeholder(DrawableIds.meta_sdk_adv_default_icon)
                .into(iconView);
        titleView.setText(adv.getName());
        // The badge's visibility is read from the SDK init config each time setData runs.
        adTagView.setVisibility(MetaSDK.getInstance().getInitConfig().isShowAdvertiserDetailAdTag() ? VISIBLE : GONE);
        developerView.setText(adv.getDeveloper());
    }
}
