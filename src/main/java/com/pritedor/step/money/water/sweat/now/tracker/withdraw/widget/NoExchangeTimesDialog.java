/*
 * Fills a full-width dialog that tells the user no further exchange chances are left for a period
 * and counts down to the next one. onCreate sets the layout and calls bindContent, which reports a
 * show event, makes the confirm button dismiss the dialog, writes the limit text with its count
 * highlighted, then starts the countdown. The timer task works out the remaining time on the
 * timer's own thread and passes each value to showRemainingTime on the UI thread. The timer and
 * task are shared fields, cancelled by dismiss or by the task itself once the time runs out.
 */
package com.pritedor.step.money.water.sweat.now.tracker.withdraw.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.WithdrawConfig2;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.WithdrawTaskHelper;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ThreadUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.TimeUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.widget.FullWidthDialog;
import com.sweat.now.record.daily.fun.R;

import java.util.Timer;
import java.util.TimerTask;

public class NoExchangeTimesDialog extends FullWidthDialog {

  public Timer countdownTimer;
  /**
   * The value "day" selects the per-day count wording; any other non-null value selects the amount
   * wording.
   */
  public String period;
  public TimerTask refreshTask;

  public NoExchangeTimesDialog(Context context, String period) {
    super(context);
    this.period = period;
  }

  /**
   * Cancelling here stops the countdown from updating views after the dialog is closed.
   */
  @Override
  public void dismiss() {
    super.dismiss();

    if (refreshTask != null) {
      refreshTask.cancel();
    }
    if (countdownTimer != null) {
      countdownTimer.cancel();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentLayout(R.layout.dialog_no_exchange_times);
    bindContent();
  }

  /**
   * An existing timer or task is reused rather than replaced; the task fires at once, then every
   * 1000 ms.
   */
  public final void startCountdown() {
    if (countdownTimer == null) {
      countdownTimer = new Timer();
    }
    if (null == refreshTask) {
      refreshTask =
          new TimerTask() {
            @Override
            public void run() {

              // The helper returns a target timestamp, and its difference from the current time is
              // the remaining time in milliseconds.
              long millisDaysAgo = WithdrawTaskHelper.getInstance().getMillisDaysAgo(-1);

              long t = millisDaysAgo - System.currentTimeMillis();

              // Once the remaining time is zero or less, the task cancels itself and the timer, so
              // the label keeps the last value shown.
              if (t > 0) {
                // Timer tasks run on a background thread, so the view update is posted to the UI
                // thread.
                ThreadUtil2.runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    showRemainingTime(t);
                  }
                });
              } else {
                if (refreshTask != null) {
                  refreshTask.cancel();
                }
                if (countdownTimer != null) {
                  countdownTimer.cancel();
                }
              }
            }
          };
    }

    // 每秒刷新一次剩余时间
    countdownTimer.schedule(refreshTask, 0, 1000);
  }

  public void bindContent() {
    EventReporter.reportNochancePopupShow(getContext());
    findView(R.id.confirm)
        .setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                dismiss();
              }
            });

    String desc = null;
    String t = null;
    // With a limit of 3, t becomes "3 times"; with 1 or less, e.g. 1, it becomes "1 time".
    if (period.equals("day")) {
      desc = getContext().getResources().getString(R.string.once_a_day);
      int countLimit = WithdrawConfig2.getInstance().getCountLimit();
      t = countLimit + " ";
      if (countLimit > 1) {
        t += "times";
      } else {
        t += "time";
      }

      // Formatting t into the template is what lets indexOf find it below.
      desc = String.format(desc, t);
    } else {
      desc = getContext().getResources().getString(R.string.amount_once_a_day);
      t = "1 time";
    }

    final SpannableStringBuilder spannable = new SpannableStringBuilder();
    spannable.append(desc);
    TextView desc2 = (TextView) findView(R.id.desc2);
    // Only the first match of t is coloured; if the text lacks it, as the amount text may, the
    // description is shown uncoloured.
    int i = desc.indexOf(t);
    if (i >= 0) {
      ForegroundColorSpan colorSpan =
          new ForegroundColorSpan(getContext().getResources().getColor(R.color.withdraw_exchange_tips_color));
      spannable.setSpan(colorSpan, i, i + t.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }
    desc2.setText(spannable);

    startCountdown();
  }

  public final void showRemainingTime(long millSecond) {
    final String t = TimeUtil2.formatDuration(millSecond);

    String desc = null;
    if (period.equals("day")) {
      desc = getContext().getResources().getString(R.string.exchange_again);
    } else {
      desc = getContext().getResources().getString(R.string.amount_exchange_again);
    }
    String content = String.format(desc, t);
    final SpannableStringBuilder spannable = new SpannableStringBuilder();
    spannable.append(content);
    TextView desc2 = (TextView) findView(R.id.desc3);
    // The formatted duration is located in the final string so that only that part is coloured.
    int i = content.indexOf(t);
    if (i >= 0) {
      ForegroundColorSpan colorSpan =
          new ForegroundColorSpan(getContext().getResources().getColor(R.color.withdraw_exchange_tips_color));
      spannable.setSpan(colorSpan, i, i + t.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }
    desc2.setText(spannable);
  }
}
