/*
 * Progress dialog that stays on screen for at least one second: show records when it appeared, and
 * dismiss delays the real close until 1000 ms have passed. Both steps act only while the Context
 * is a live Activity.
 */
package com.callevex.base.sdk.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.callevex.base.sdk.Layouts;
import com.callevex.base.sdk.ViewIds;
import com.callevex.base.sdk.util.Logger;

public class ProgressDialog extends SafeDialog {

    public final String TAG = "ProgressDialog";

    public Context context;

    public TextView messageView;

    public String message;

    /**
     * Set only after a successful show; it stays 0 otherwise, which makes dismiss close at once.
     */
    public long showStartTime;

    public ProgressDialog(Context context) {
        super(context);
        this.context = context;
    }

    public ProgressDialog setMessage(int messageRes) {
        // Updates the visible text too when onCreate has already run.
        try {
            message = getContext().getString(messageRes);
            if (messageView != null) {
                messageView.setText(message);
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public void dismiss() {
        // If the dialog appeared 300 ms ago, the close is posted on the main looper after the
        // remaining 700 ms; at 1000 ms or more it happens now.
        long showTime = System.currentTimeMillis() - showStartTime;
        Logger.log(TAG, "show interval: " + showTime);
        final long SHOW_PROGRESS_DURATION = 1000;
        if (showTime < SHOW_PROGRESS_DURATION) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissIfAttached();
                }
            }, SHOW_PROGRESS_DURATION - showTime);
        } else {
            dismissIfAttached();
        }
    }

    /**
     * Rechecks the Activity when the close actually runs, since it may have finished during the
     * delay, and then uses the parent's dismiss.
     */
    public final void dismissIfAttached(){
        if(context instanceof Activity){
            Activity activity = (Activity)context;
            if(activity.isFinishing()){
                return;
            }
            if (activity.isDestroyed()) {
                return;
            }
            super.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.playbase_dialog_progress);
        messageView = findViewById(ViewIds.textView_tip);
        messageView.setText(message);
    }

    @Override
    public void show() {
        if(context instanceof Activity){
            Activity activity = (Activity)context;
            if(activity.isFinishing()){
                return;
            }
            if (activity.isDestroyed()) {
                return;
            }
            super.show();
            showStartTime = System.currentTimeMillis();
        }
    }
}
