/*
 * Base dialog whose lifetime is tied to an owning Activity. The constructor records the context
 * and makes it the owner when it is an Activity. It also makes the window full width with no
 * padding or background, and makes the dialog non-cancelable. While attached to a window, the
 * dialog listens to application-wide activity callbacks and dismisses itself when its owner is
 * destroyed; detaching unregisters that listener. show and dismiss act only for an Activity
 * context that is neither finishing nor destroyed, and both catch every Exception and Error.
 */
package com.app.meta.sdk.ui.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.app.meta.sdk.ui.base.ActivityLifecycleAdapter;

public class ActivityDialog extends Dialog {
    protected Context mContext;
    public Application application;
    public ActivityLifecycleAdapter lifecycleCallbacks;

    public ActivityDialog(Context context) {
        super(context);
        this.mContext = context;
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        // The Application is kept because lifecycle callbacks are registered on it, not on the
        // Activity.
        this.application = (Application) context.getApplicationContext();
        Window window = getWindow();
        // With no padding and no window background, the content layout fills the window and draws
        // its own background.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(null);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // Neither an outside touch nor the back key closes the dialog, so callers must dismiss it
        // through code.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new adapter is created on each attach and unregistered on detach, so the callback is
        // registered only while the dialog has a window.
        lifecycleCallbacks = new ActivityLifecycleAdapter() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                super.onActivityDestroyed(activity);
                if (getOwnerActivity() == activity) {
                    try {
                        // This calls Dialog.dismiss directly, bypassing this class's override.
                        // That override would refuse to dismiss because the owner is already
                        // destroyed at this point.
                        ActivityDialog.super.dismiss();
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The field is null when the dialog was never attached, so there is nothing to unregister.
        if (lifecycleCallbacks != null) {
            try {
                application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            } catch (Exception | Error ed) {
                ed.printStackTrace();
            }
        }
    }

    /**
     * Final wrapper: a subclass's override of dismiss still runs, but any throwable it raises is
     * caught here.
     */
    public final void dismissSafely() {
        try {
            dismiss();
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    // Only dismisses when the context is an Activity that is still alive
    @Override
    public void dismiss() {
        try {
            // With a non-Activity context this does nothing, and the owner-destroyed callback
            // never fires either, because no owner was set.
            if (mContext instanceof Activity) {
                Activity activity = (Activity) mContext;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    super.dismiss();
                }
            }
        } catch (Exception | Error ed) {
            ed.printStackTrace();
        }
    }

    // Only shows when the context is an Activity that is still alive
    @Override
    public void show() {
        try {
            // With a non-Activity context the dialog never appears.
            if (mContext instanceof Activity) {
                Activity activity = (Activity) mContext;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    super.show();
                }
            }
        } catch (Exception | Error ed) {
            ed.printStackTrace();
        }
    }
}
