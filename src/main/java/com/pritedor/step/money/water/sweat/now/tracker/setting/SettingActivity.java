/*
 * Settings screen whose title bar closes it and whose cancel entry opens CancelActivity. When
 * closing leaves no activity on top, the app restarts from SplashActivity so the user is not left
 * with an empty task.
 */
package com.pritedor.step.money.water.sweat.now.tracker.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.common.BaseActivity;
import com.pritedor.step.money.water.sweat.now.tracker.splash.SplashActivity;
import com.sweat.now.record.daily.fun.R;

public class SettingActivity extends BaseActivity {

    private void initView() {
        // The title panel acts as the back control.
        findViewById(R.id.title_view_panel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

                // Relaunch from the splash screen when nothing else is left to return to
                if(AppContextHolder.getTopActivity() == null){
                    SplashActivity.start(getApplicationContext());
                }
            }
        });

        findViewById(R.id.cancel_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An application context works here because CancelActivity.start adds
                // FLAG_ACTIVITY_NEW_TASK.
                CancelActivity.start(getApplicationContext());
            }
        });
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be started from a non-Activity context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
