/*
 * A Dialog subclass that shows or dismisses only while its context is an Activity that is neither
 * finishing nor destroyed, and that passes its onCreate to an optional CreateCallback. BaseDialog
 * wraps one of these and registers that callback, so subclass setup runs inside the platform's own
 * creation step.
 */
package com.pritedor.step.money.water.sweat.now.tracker.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

public class ActivityDialog extends Dialog {

    public Context context;

    /**
     * Must be set before the first show, because the dialog's onCreate runs only when it is first
     * created; a listener set later never hears of it.
     */
    public CreateCallback listener;
    public void setListener(CreateCallback listener) {
        this.listener = listener;
    }
    public ActivityDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public ActivityDialog(@NonNull Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    public void show() {
        // Any context that is not itself an Activity, such as an application context or a
        // ContextWrapper, makes show do nothing at all.
        if (context instanceof Activity) {
            Activity mActivity = (Activity) context;
            if (mActivity == null || mActivity.isFinishing()
                    || mActivity.isDestroyed()) {
                return;
            } else {
                super.show();
            }
        }
    }

    @Override
    public void dismiss() {
        // The same test as show: for a finishing or destroyed Activity, or a non-Activity context,
        // no dismiss reaches the platform.
        if (context instanceof Activity) {
            Activity mActivity = (Activity) context;
            if (mActivity == null || mActivity.isFinishing()
                    || mActivity.isDestroyed()) {
                return;
            } else {
                super.dismiss();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listener != null) {
            listener.onCreated(savedInstanceState);
        }
    }
}
