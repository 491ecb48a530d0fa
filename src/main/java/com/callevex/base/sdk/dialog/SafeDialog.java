/*
 * Dialog base class whose show and dismiss act only while its Context is an Activity that is
 * neither finishing nor destroyed, and do nothing for any other Context. onCreate makes the window
 * full width with no padding or background, and turns off cancelling by back press or outside
 * touch.
 */
package com.callevex.base.sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class SafeDialog extends Dialog {

    public Context context;

    public SafeDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void dismiss() {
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
        Window window = getWindow();
        // Clearing the decor padding and background lets the layout's own background fill the
        // window.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(null);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        // Neither an outside touch nor the back key cancels the dialog, so it closes only through
        // dismiss().
        setCanceledOnTouchOutside(false);
        setCancelable(false);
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
        }
    }
}
