/*
 * A dialog that shows a privilege guide image. It loads the image from a URL when one is set and
 * sends a click into the privilege page. setImageUrl must be called before the dialog is created,
 * because onCreate reads imageUrl once. Both show and click are reported to the MetaLogger
 * listener.
 */
package com.app.meta.sdk.ui.privilege;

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

/**
 * 特权引导弹窗
 */
public class PrivilegeGuideDialog extends ActivityDialog {

    public ImageView imageView;
    public String imageUrl;

    public PrivilegeGuideDialog(Context context) {
        super(context);
    }

    /**
     * Returns this so it can be chained with the constructor; a value set after onCreate has run
     * is never loaded.
     */
    public PrivilegeGuideDialog setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.meta_sdk_dialog_privilege_guide);
        imageView = findViewById(ViewIds.imageView);

        // An empty or null URL skips Glide, so the image view keeps whatever the layout gives it.
        // Otherwise the guide drawable shows until the download finishes.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(getContext())
                    .load(imageUrl)
                    .placeholder(DrawableIds.meta_sdk_privilege_benefit_dialog_guide)
                    .into(imageView);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported first, then the dialog closes, then the privilege page
                // opens with "privilege_guide" as the source.
                MetaLogger.getInstance().getListener().onPrivilegeGuideDialogClick(getContext());
                dismiss();
                PrivilegeManager.getInstance().enterPrivilegePageDirectly(getContext(), "privilege_guide");
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // The show event is reported only after super.show has returned.
        MetaLogger.getInstance().getListener().onPrivilegeGuideDialogShow(getContext());
    }
}
