package com.pritedor.step.money.water.sweat.now.tracker.offerwall.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.pritedor.step.money.water.sweat.now.tracker.fragment.KeepPlayingFragment;
import com.pritedor.step.money.water.sweat.now.tracker.common.BaseActivity;

/**
 * The games the user keeps playing, opened from "more" of the keep-playing row of the offer wall.
 */
public class MineKeepPlayingActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MineKeepPlayingActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), new KeepPlayingFragment())
                    .commit();
        }
    }
}
