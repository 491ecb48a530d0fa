/*
 * Dialog pinned to the bottom of the screen that lets the user pick a cup size. onCreate stretches
 * the window to full width, sets the layout and then runs initViews. initViews wires the back
 * button and picks a title that matches the unit setting. It then fills a three-column grid with a
 * CapacityAdapter whose listener closes the dialog once a size is chosen. Tapping outside the
 * dialog also closes it.
 */
package com.pritedor.step.money.water.sweat.now.tracker.drink;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.widget.BaseDialog;
import com.sweat.now.record.daily.fun.R;

public class CupCapacityDialog extends BaseDialog {
  public TextView titleView;
  public CupCapacityDialog(Context context) {
    super(context, R.style.TransparentDialogStyle);
  }

  /**
   * Must run after setContentView, because every lookup here searches the dialog's content layout.
   */
  private void initViews() {
    findViewById(R.id.dialog_report_back).setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            dismiss();
          }
        });
    titleView = (TextView) findViewById(R.id.cup_select_title);
    if (LocalCacheManager.instance.isUseUnitCmKg(getContext())) {
      titleView.setText(R.string.report_drink_capacity_max);
    } else {
      titleView.setText(R.string.report_drink_capacity_max_ol);
    }
    CapacityAdapter adapter = new CapacityAdapter();
    // The adapter has already saved the size by the time this fires, so the dialog only has to
    // close.
    adapter.setListener(new CapacitySelectListener() {
      @Override
      public void onCapacitySelected() {
        dismiss();
      }
    });

    RecyclerView recyclerView = (RecyclerView) findViewById(R.id.drink_capacity_recycler);
    // With five sizes and three columns, the grid shows a row of three and then a row of two.
    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
    recyclerView.setAdapter(adapter);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Window win = this.getWindow();
    // Zeroing the decor padding lets the MATCH_PARENT width reach both screen edges.
    win.getDecorView().setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams lp = win.getAttributes();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.gravity = Gravity.BOTTOM;
    win.setAttributes(lp);

    setContentView(R.layout.dialog_cup_capacity);
    initViews();
    setCanceledOnTouchOutside(true);
  }
}
