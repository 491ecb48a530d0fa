package com.pritedor.step.money.water.sweat.now.tracker.guide;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

// Job: the newbie guide (CoinFragment: coin menu, then ticket menu, then install-active). Each step is one
// guide over its menu; a tap on the menu passes it as a target click, once, so the next step shows once.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GuideHelperTest {

    @Test
    public void aTapOnTheMenuPassesTheGuideOnceAsATargetClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        TextView menu = new TextView(activity);
        menu.setText("Coins");
        root.addView(menu, new FrameLayout.LayoutParams(200, 100));
        activity.setContentView(root);
        ShadowLooper.idleMainLooper();
        int[] skips = {0}, targets = {0};

        GuideHelper.showCoinMenuGuide(activity, menu, () -> skips[0]++, () -> targets[0]++);
        ShadowLooper.idleMainLooper();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        assertEquals(2, decor.getChildCount()); // the guide's mask over the screen

        int[] at = new int[2];
        menu.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) { // a finger on the menu
            decor.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + 100, at[1] + 50, 0));
        }
        ShadowLooper.idleMainLooper();

        assertEquals(1, targets[0]);
        assertEquals(0, skips[0]);
        assertEquals(1, decor.getChildCount());
    }
}
