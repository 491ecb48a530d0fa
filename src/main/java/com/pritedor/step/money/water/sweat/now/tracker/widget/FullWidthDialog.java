/*
 * Abstract dialog base that, on creation, removes the window's padding and background, sets the
 * window to 80% of the screen width, and makes the dialog not cancelable.
 */
package com.pritedor.step.money.water.sweat.now.tracker.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.pritedor.step.money.water.sweat.now.tracker.uitl.ScreenUtil2;

public abstract class FullWidthDialog extends BaseDialog2 {

    public FullWidthDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Window window = getWindow();
        window.getDecorView().setPadding(0,0,0,0);
        window.setBackgroundDrawable(null);
        WindowManager.LayoutParams lp = window.getAttributes();
        // On a 1080 px wide screen this gives 864 px; the int cast drops any fraction.
        lp.width = (int) (ScreenUtil2.getScreenWidth(getContext())*0.8);
        window.setAttributes(lp);
        // Subclasses that call super.onCreate first can turn cancelling back on afterwards, as
        // LoadingDialog does.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
