/*
 * Abstract base dialog that, in onCreate, strips the window's decor padding and background and
 * sets the width to 80% of the screen. It also blocks closing by an outside touch or the back key.
 */
package com.pritedor.step.money.water.sweat.now.tracker.offerwall.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.pritedor.step.money.water.sweat.now.tracker.uitl.ScreenUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.widget.BaseDialog;

abstract public class WidthRatioDialog extends BaseDialog {
    public WidthRatioDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Cleared so the content can fill the whole 80% width without default window insets or a
        // background frame.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(null);
        WindowManager.LayoutParams params = window.getAttributes();
        // Dialog takes 80% of the screen width.
        params.width = (int) (ScreenUtil2.getScreenWidth(getContext()) * 0.8);
        // Example: a 1080-pixel-wide screen gives 864 pixels; the cast truncates any fraction.
        window.setAttributes(params);
        setCanceledOnTouchOutside(false);
        // setCancelable(false) also makes the back key leave the dialog open, so subclasses must
        // dismiss it themselves.
        setCancelable(false);
    }

}
