package com.pritedor.step.money.water.sweat.now.tracker.checkin.model;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritedor.step.money.water.sweat.now.tracker.activity.HomeActivity;
import com.pritedor.step.money.water.sweat.now.tracker.activity.HomeScreenTest;
import com.sweat.now.record.daily.fun.R;
import com.sweat.now.record.daily.fun.server.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: the daily survey of the coin tab's check-in list (the shipped Remote Config defaults' questions), and its
 * bonus, paid with no "Come back tomorrow". Its
 * answers, gender and then age, are reported as the user's tag, v2_user_tag_{gender}_{age}.
 */
@RunWith(RobolectricTestRunner.class)
public class DailySurveyTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void theAnswersAreReportedAsTheUsersTag() throws Exception {
        HomeActivity home = HomeScreenTest.guestHome("6f708192a3b4c5d6");
        home.findViewById(R.id.daily_bonus_view).findViewById(R.id.earn_coin_status_reward_panel).performClick();
        HomeScreenTest.idle(3000); // the survey's bonus is paid, with no "Come back tomorrow"
        assertNotEquals(home.getString(R.string.habit_task_do_tomorrow), ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().findViewById(R.id.task_guide_offer_reward_action_tv).performClick();
        home.findViewById(R.id.daily_survey_view).findViewById(R.id.earn_coin_task_status_panel).performClick();
        HomeScreenTest.idle(1000);
        Dialog survey = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            survey = shown.isShowing() && shown.findViewById(R.id.user_tag_view) != null ? shown : survey; // UserTagDialog's
        }
        choose(survey.getWindow().getDecorView(), "A woman"); // the answer leads to the age question
        choose(survey.getWindow().getDecorView(), "18 to 30");
        survey.findViewById(R.id.user_tag_yes).performClick();
        HomeScreenTest.idle(3000);

        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("userTagEvent(v2_user_tag_female_18_30)")));
    }

    private static boolean choose(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root.performClick();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (choose(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
