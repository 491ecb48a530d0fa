/*
 * Wraps an ActivityDialog and forwards the common Dialog calls to it, and each call does nothing
 * when the wrapper was built with a null context. Subclasses override onCreate to inflate and bind
 * their views. initCallback links that override to the inner dialog's creation, so it runs on the
 * first show, after the constructor and any setters have run.
 */
package com.pritedor.step.money.water.sweat.now.tracker.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.IdRes;

public class BaseDialog {

    /**
     * Null only when the constructor received a null context, which is why every wrapper method
     * checks it.
     */
    public ActivityDialog dialog;


    public BaseDialog(Context activity) {
        if (activity != null) {
            dialog = new ActivityDialog(activity);
            this.initCallback();
        }
    }
    public BaseDialog(Context activity, int themeResId) {
        if (activity != null) {
            dialog = new ActivityDialog(activity, themeResId);
            this.initCallback();
        }
    }
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
    public Context getContext() {
        return dialog != null ? dialog.getContext() : null;
    }
    public void setCancelable(boolean b) {
        if (dialog != null) {
            dialog.setCancelable(b);
        }
    }
    public void setContentView(int layoutResId) {
        if (dialog != null) {
            dialog.setContentView(layoutResId);
        }
    }
    public void setCanceledOnTouchOutside(boolean isCancel) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(isCancel);
        }
    }
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public Window getWindow() {
        return dialog != null ? dialog.getWindow() : null;
    }
    public <T extends View> T findViewById(@IdRes int id) {
        return dialog != null ? dialog.findViewById(id) : null;
    }

    /**
     * Empty hook for subclasses; it receives the inner dialog's saved state when that dialog is
     * created.
     */
    public void onCreate(Bundle savedInstanceState) {

    }

    /**
     * Uses dialog without a null check, so it may run only after dialog is built, as both
     * constructors ensure.
     */
    public final void initCallback() {
        dialog.setListener(new CreateCallback() {
            @Override
            public void onCreated(Bundle bundle) {
                onCreate(bundle);
            }
        });
    }
}
