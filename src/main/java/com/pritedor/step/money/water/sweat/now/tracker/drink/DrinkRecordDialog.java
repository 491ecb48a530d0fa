/*
 * Full-width dialog pinned to the bottom of the screen that lists logged drinks. onCreate sizes
 * and places the window and lets it extend under a transparent status bar. It then sets the layout
 * and runs initViews. initViews wires the back button and attaches a vertical list backed by a new
 * DrinkRecordAdapter. That adapter reads the records when it is built, so each time the dialog is
 * created it shows the current data. Tapping outside the dialog dismisses it.
 */
package com.pritedor.step.money.water.sweat.now.tracker.drink;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritedor.step.money.water.sweat.now.tracker.widget.BaseDialog;
import com.sweat.now.record.daily.fun.R;

public class DrinkRecordDialog extends BaseDialog {
  public DrinkRecordDialog(Context context) {
    super(context, R.style.TransparentDialogStyle);
  }

  private void initViews() {
    findViewById(R.id.drink_report_back).setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            dismiss();
          }
        });

    // The adapter loads its records in its constructor, so the list reflects the data at this
    // moment.
    DrinkRecordAdapter adapter = new DrinkRecordAdapter();
    RecyclerView recyclerView = (RecyclerView) findViewById(R.id.drink_record_recycler);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setAdapter(adapter);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Window win = this.getWindow();
    // Zero decor padding lets the MATCH_PARENT width reach both screen edges.
    win.getDecorView().setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams lp = win.getAttributes();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.gravity = Gravity.BOTTOM;
    win.setAttributes(lp);
    // Lays the window out under the status bar, which the next lines make transparent.
    win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    win.setStatusBarColor(Color.TRANSPARENT);
    win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    setContentView(R.layout.dialog_cup_record);
    initViews();
    setCanceledOnTouchOutside(true);
  }
}
