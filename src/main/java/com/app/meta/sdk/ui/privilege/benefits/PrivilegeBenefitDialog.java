/*
 * A dialog that shows a benefit image for one PrivilegeBenefit.Config and reports a click on the
 * image through the Callback. It first shows a bundled drawable chosen by the config's local image
 * index. It then replaces that drawable with the remote image when the config has a URL. setConfig
 * must be called before the dialog is created, because onCreate reads config directly. The close
 * button can be revealed after creation with showCloseButton.
 */
package com.app.meta.sdk.ui.privilege.benefits;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.app.meta.sdk.DrawableIds;
import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.api.logger.MetaLogger;
import com.app.meta.sdk.ui.dialog.ActivityDialog;
import com.bumptech.glide.Glide;

public class PrivilegeBenefitDialog extends ActivityDialog {

    public ImageView imageView;
    /**
     * The bundled images, chosen by index; with two entries, index 0 or 1 is used.
     */
    public int[] imageResIds = new int[]{
            DrawableIds.meta_sdk_privilege_benefit_dialog_0,
            DrawableIds.meta_sdk_privilege_benefit_dialog_1,
    };
    public PrivilegeBenefit.Config config;
    public Callback callback;
    public ImageView closeButton;

    public PrivilegeBenefitDialog(Context context) {
        super(context);
    }

    public PrivilegeBenefitDialog setConfig(PrivilegeBenefit.Config config) {
        this.config = config;
        return this;
    }

    public PrivilegeBenefitDialog setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * closeButton is assigned in onCreate, so this works only after the dialog has been shown.
     */
    public void showCloseButton() {
        closeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.meta_sdk_dialog_privilege_benefit);
        imageView = findViewById(ViewIds.imageView);

        // The index is capped at the last drawable, so a local image index of 5 with two drawables
        // shows the drawable at index 1.
        int index = Math.min(imageResIds.length - 1, config.getLocalImageIndex());
        imageView.setImageResource(imageResIds[index]);
        // The same bundled drawable serves as the placeholder, so the image does not go blank
        // while the URL loads.
        if (!TextUtils.isEmpty(config.getImageUrl())) {
            Glide.with(getContext())
                    .load(config.getImageUrl())
                    .placeholder(imageResIds[index])
                    .into(imageView);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // With no callback set, a click on the image does nothing.
                    callback.onClaim();
                }
            }
        });

        closeButton = findViewById(ViewIds.imageView_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        MetaLogger.getInstance().getListener().onPrivilegeGetBenefitDialogShow(getContext(), config);
    }

    public interface Callback {
        void onClaim();
    }
}
