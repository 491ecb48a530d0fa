/*
 * Shows a full-width progress dialog with a tip line that cannot be cancelled by back or outside
 * touches, and keeps it on screen for at least one second. show records when it appeared, and
 * dismiss uses that time to delay closing on the main thread. Showing and dismissing happen only
 * when the constructor context is an Activity that is neither finishing nor destroyed; otherwise
 * the calls do nothing.
 */
package com.app.meta.sdk.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.core.util.LogUtil;

public class ProgressDialog extends ActivityDialog {
    public final String TAG = "ProgressDialog";
    public String tipText;
    public TextView tipView;
    /**
     * Set only after a successful show. While it is still 0, dismiss sees a huge interval and
     * closes at once.
     */
    public long showTimeMillis;

    public Context context;

    public ProgressDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Also updates the tip view when it already exists, so the text can change while the dialog is
     * visible.
     */
    public ProgressDialog setTipText(int res) {
        try {
            Context context = getContext();
            tipText = context.getString(res);
            if (tipView != null) {
                tipView.setText(tipText);
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public void dismiss() {
        long interval = System.currentTimeMillis() - showTimeMillis;
        LogUtil.d(TAG, "show interval: " + interval);
        final int time = 1000;
        // For example, a dismiss 300 ms after showing is posted to run 700 ms later, while a
        // dismiss at 1500 ms closes immediately.
        if (interval < time) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissIfAttached();
                }
            }, time - interval);
        } else {
            dismissIfAttached();
        }
    }

    /**
     * Re-checks the Activity state at the moment of closing, because a delayed dismiss may run
     * after the Activity has finished.
     */
    private void dismissIfAttached() {
        try {
            if (context instanceof Activity) {
                Activity a = (Activity) context;
                if (!a.isFinishing() && !a.isDestroyed()) {
                    super.dismiss();
                }
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Window window = getWindow();
            // Clears decor padding and the window background and widens the window to match the
            // parent, so the progress layout spans the full width.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(null);
            WindowManager.LayoutParams matchParent = window.getAttributes();
            matchParent.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(matchParent);
            setContentView(LayoutIds.meta_sdk_dialog_progress);
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            tipView = findViewById(ViewIds.textView_tip);
            tipView.setText(tipText);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    super.show();
                    showTimeMillis = System.currentTimeMillis();
                }
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

}
