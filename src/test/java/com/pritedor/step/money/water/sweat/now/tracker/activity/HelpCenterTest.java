package com.pritedor.step.money.water.sweat.now.tracker.activity;

import static com.pritedor.step.money.water.sweat.now.tracker.activity.HomeScreenTest.awaitStarted;
import static com.pritedor.step.money.water.sweat.now.tracker.activity.HomeScreenTest.idle;
import static com.pritedor.step.money.water.sweat.now.tracker.activity.HomeScreenTest.launch;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bririlin.meta.helpcenter.CenterActivity;
import com.bririlin.meta.helpcenter.activity.AppealActivity;
import com.bririlin.meta.helpcenter.bean.QuestionItem;
import com.app.meta.sdk.ui.login.LoginActivity;
import com.pritedor.step.money.water.sweat.now.tracker.splash.SplashActivity;
import com.sweat.now.record.daily.fun.R;
import com.sweat.now.record.daily.fun.server.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job: the help center from the profile tab. After a guest login, the profile's help-center row opens the help
 * center's page, which lists the questions of Remote Config's v2_helper_center (the HelpCenterBuilder's help data
 * that HomeActivity sets); a tap on a question opens its appeal page with that question.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpCenterTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void theProfileRowListsTheQuestionsAndAQuestionOpensItsAppealPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0c1d2e3f4a5b6c7d");
        Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // a new install logs in as a guest; the SDKs' caches (kept in this JVM) may hold an earlier class's account: then the splash goes home
        Intent next = awaitStarted(app, Activity.class);
        if (next.getComponent().getClassName().equals(LoginActivity.class.getName())) {
            Activity login = launch(next);
            login.findViewById(R.id.checkbox_privacy).performClick();
            login.findViewById(R.id.guest_login_area).performClick();
            next = awaitStarted(app, HomeActivity.class);
        }
        HomeActivity home = (HomeActivity) launch(next);
        idle(2000);
        home.switchTab(R.id.menu_profile);
        idle(200);
        home.findViewById(R.id.profile_help_center).performClick();

        Activity center = launch(awaitStarted(app, CenterActivity.class));
        RecyclerView questions = center.findViewById(R.id.help_center_question_list);
        assertEquals(3, questions.getAdapter().getItemCount());
        View first = questions.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("I did not get the coins of a game", ((TextView) first.findViewById(R.id.question_title)).getText().toString());

        first.performClick();
        QuestionItem question = (QuestionItem) awaitStarted(app, AppealActivity.class).getSerializableExtra("question_item");
        assertEquals("coins", question.mTag);
    }
}
