/*
 * Shows a token-invalid notice that counts down about three and a half seconds, then dismisses
 * itself and logs the user out through LoginViewModel. A java.util.Timer fires on its own thread
 * every second. Text updates are posted to the description view so they run on its UI thread.
 * stopTimer cancels the timer so the logout happens once.
 */
package com.pritedor.step.money.water.sweat.now.tracker.widget;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.pritedor.step.money.water.sweat.now.tracker.application.HabitGiftApp;
import com.pritedor.step.money.water.sweat.now.tracker.offerwall.widget.WidthRatioDialog;
import com.pritedor.step.money.water.sweat.now.tracker.user.LoginViewModel;
import com.sweat.now.record.daily.fun.R;

import java.util.Timer;
import java.util.TimerTask;

public class PopupDialog extends WidthRatioDialog {

    public Context context;
    public TextView descView;
    public Timer timer;
    public long deadlineMillis;

    public PopupDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.token_invalid_dialog);

        descView = (TextView) findViewById(R.id.token_invalid_desc);
        // Ticks at 0, 1000, 2000 and 3000 ms leave about 3500, 2500, 1500 and 500 ms, which
        // integer division shows as 3, 2, 1 and 0 seconds. The tick at 4000 ms finds no time left
        // and ends the dialog.
        deadlineMillis = System.currentTimeMillis()+3500L;
        timer = new Timer();
        // count down every second, log out once the deadline has passed
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                long time=deadlineMillis-System.currentTimeMillis();
                if (time<=0L){
                    // Cancelling first stops further ticks, so dismiss and logout run a single
                    // time.
                    stopTimer();
                    dismiss();
                    LoginViewModel.logout(HabitGiftApp.getAppContext(),null);
                } else {
                    descView.post(new Runnable() {
                        @Override
                        public void run() {
                            descView.setText(context.getString(R.string.pw_token_invalided_tips,
                                    (deadlineMillis-System.currentTimeMillis())/1000L));
                        }
                    });
                }
            }
        },0, 1000);
    }

    /**
     * The null check makes a second call do nothing.
     */
    public final void stopTimer(){
        if (timer!=null){
            timer.cancel();
            timer=null;
        }
    }

}
