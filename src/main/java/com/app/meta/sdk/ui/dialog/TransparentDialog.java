/*
 * A plain Dialog using a transparent style. It fills the whole window, has a transparent status
 * bar, and cannot be cancelled by back or outside touches. show and dismiss act only while the
 * owning Activity is non-null, not finishing and not destroyed, and any exception or error they
 * throw is printed and swallowed.
 */
package com.app.meta.sdk.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.app.meta.sdk.StyleRes;

public class TransparentDialog extends Dialog {
    public Activity activity;
    public TransparentDialog(Activity activity) {
        super(activity, StyleRes.meta_sdk_transparent_dialog);
        this.activity = activity;
    }

    @Override
    public void dismiss() {
        try {
            if (this.activity != null && !this.activity.isFinishing() && !this.activity.isDestroyed()) {
                super.dismiss();
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }

    }

    @Override
    public void show() {
        try {
            if (this.activity != null && !this.activity.isFinishing() && !this.activity.isDestroyed()) {
                super.show();
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect, which
        // is why it is added before the transparent color is set.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // Keeps the keyboard hidden when the dialog opens, and pans the window instead of resizing
        // it when the keyboard appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
