/*
 * Dialog that explains the alert-window permission before it is requested. onCreate inflates the
 * layout, puts the app name from AppUtil into both description strings, and connects the action
 * button and, if enabled, the close button to the DialogListener. Set showClose with setShowClose
 * before the dialog is first shown, because onCreate reads it only once while building the views.
 * The listener is read on each click, so it can be set or replaced later. Both setters return
 * this, so calls can be chained.
 */
package com.app.meta.sdk.ui.detail.permission;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.StringRes;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.core.util.AppUtil;
import com.app.meta.sdk.ui.dialog.ActivityDialog;
import com.app.meta.sdk.ui.dialog.listener.DialogListener;

public class AlertWindowDialog extends ActivityDialog {
    public DialogListener listener;
    public boolean showClose;
    public TextView descView1;
    public TextView descView2;
    public ImageView closeButton;
    public TextView actionButton;

    public AlertWindowDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.meta_sdk_dialog_alert_window);
        String appName = AppUtil.getAppName(getContext());
        descView1 = findViewById(ViewIds.textView_desc_1);
        // The app name fills the placeholder in each format string.
        descView1.setText(getContext().getString(StringRes.meta_sdk_alert_window_dialog_desc_1, appName));
        descView2 = findViewById(ViewIds.textView_desc_2);
        descView2.setText(getContext().getString(StringRes.meta_sdk_alert_window_dialog_desc_2, appName));
        closeButton = findViewById(ViewIds.imageView_close);
        // The hidden close button is INVISIBLE rather than GONE, so it still takes space in the
        // layout, and it gets no click handler.
        if (!showClose) {
            closeButton.setVisibility(View.INVISIBLE);
        } else {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener, clicks do nothing and the dialog stays open.
                    if (listener != null) {
                        listener.onCloseClick();
                    }
                }
            });
        }
        actionButton = findViewById(ViewIds.textView_action);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightClick();
                }
            }
        });
    }

    public AlertWindowDialog setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    public AlertWindowDialog setShowClose(boolean showClose) {
        this.showClose = showClose;
        return this;
    }
}
