/*
 * Centered message dialog, 80% of the screen width, with a confirm button. The description comes
 * from the constructor, and the title and icon come from the setters. initViews reads all three
 * fields once, during onCreate, so the setters must be called before the dialog is first shown. A
 * field left at -1 keeps whatever the layout already shows. The confirm button and a tap outside
 * both dismiss the dialog.
 */
package com.pritedor.step.money.water.sweat.now.tracker.drink;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritedor.step.money.water.sweat.now.tracker.uitl.ScreenUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.widget.BaseDialog;
import com.sweat.now.record.daily.fun.R;

public class DrinkFeedbackDialog extends BaseDialog {
  /**
   * -1 means "not set": initViews then leaves the layout's default in place.
   */
  public int iconRes = -1;
  public int titleRes = -1;
  public int descRes;

  public DrinkFeedbackDialog(Context context, int desc) {
    super(context, R.style.TransparentDialogStyle);
    descRes = desc;
  }

  private void initViews() {
    findViewById(R.id.conform_click).setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            dismiss();
          }
        });
    // The description has no setter guard, so a constructor argument of -1 keeps the layout's
    // default text.
    if (descRes != -1) {
      ((TextView) findViewById(R.id.drink_feedback_desc)).setText(descRes);
    }
    if (titleRes != -1) {
      ((TextView) findViewById(R.id.drink_feedback_title)).setText(titleRes);
    }
    if (iconRes != -1) {
      ((ImageView) findViewById(R.id.drink_feedback_icon)).setImageResource(iconRes);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Window win = this.getWindow();
    win.getDecorView().setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams lp = win.getAttributes();
    // On a 1080-pixel-wide screen, the window is 864 pixels wide.
    lp.width = (int) (ScreenUtil2.getScreenWidth(getContext()) * 0.8);
    lp.gravity = Gravity.CENTER;
    win.setAttributes(lp);
    // Lets the window lay out under the status bar, which the next two lines make transparent.
    win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    win.setStatusBarColor(Color.TRANSPARENT);
    win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    setContentView(R.layout.dialog_common_confirm);
    initViews();
    setCanceledOnTouchOutside(true);
  }

  /**
   * Ids of 0 or less are ignored, so the earlier value, -1 by default, stays in place.
   */
  public void setIconRes(int iconRes) {
    if (iconRes > 0) {
      this.iconRes = iconRes;
    }
  }

  /**
   * Ids of 0 or less are ignored, as in setIconRes.
   */
  public void setTitleRes(int titleRes) {
    if (titleRes > 0) {
      this.titleRes = titleRes;
    }
  }
}
