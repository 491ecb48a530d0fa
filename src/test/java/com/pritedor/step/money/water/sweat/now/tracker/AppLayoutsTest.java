package com.pritedor.step.money.water.sweat.now.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritedor.step.money.water.sweat.now.tracker.setting.SettingMenuItem;
import com.sweat.now.record.daily.fun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// A plain Application runs these, so that HabitGiftApp does not start every SDK first.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppLayoutsTest {

    private View inflate(int layout) {
        Application app = RuntimeEnvironment.getApplication();
        return LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme)).inflate(layout, null);
    }

    @Test
    public void settingScreenHasTitlePanelAndCancelItem() {
        View root = inflate(R.layout.activity_setting);

        assertNotNull(root.findViewById(R.id.title_view_panel));
        SettingMenuItem cancel = root.findViewById(R.id.cancel_go);
        assertNotNull(cancel);
        // The item inflates layout_setting_menu_item and reads its title through CustomStyleables
        assertTrue(cancel.findViewById(R.id.setting_item_icon) instanceof ImageView);
        TextView title = cancel.findViewById(R.id.setting_item_title);
        assertEquals("Delete account", title.getText().toString());
    }

    @Test
    public void teleScreenHasItsViews() {
        View root = inflate(R.layout.activity_tele_act);

        assertTrue(root.findViewById(R.id.tele_back) instanceof ImageView);
        assertTrue(root.findViewById(R.id.tele_code_input) instanceof EditText);
        assertTrue(root.findViewById(R.id.tele_code_exchange) instanceof TextView);
        assertTrue(root.findViewById(R.id.tele_go) instanceof TextView);
    }
}
