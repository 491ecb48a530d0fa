package com.pritedor.step.money.water.sweat.now.tracker.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.sweat.now.record.daily.fun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

// A plain Application runs these, so that HabitGiftApp does not start every SDK first.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseDialogTest {

    static class CountingDialog extends BaseDialog {
        int created;

        CountingDialog(Activity activity) {
            super(activity, R.style.AppTheme);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            created++;
            setContentView(R.layout.abc_alert_dialog_title_material);
        }
    }

    @Test
    public void showsOverLiveActivityWithLayoutFromTheResourcesApk() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals("Habit Gift", activity.getString(R.string.app_name));

        CountingDialog dialog = new CountingDialog(activity);
        dialog.show();

        assertTrue(dialog.isShowing());
        assertEquals(1, dialog.created);
        assertNotNull(dialog.findViewById(R.id.title_template));
        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void staysHiddenOverFinishingActivity() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        controller.get().finish();

        CountingDialog dialog = new CountingDialog(controller.get());
        dialog.show();

        assertFalse(dialog.isShowing());
        assertEquals(0, dialog.created);
    }
}
