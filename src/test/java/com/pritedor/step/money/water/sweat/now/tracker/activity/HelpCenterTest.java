package com.pritedor.step.money.water.sweat.now.tracker.activity;

import static com.pritedor.step.money.water.sweat.now.tracker.activity.HomeScreenTest.awaitStarted;
import static com.pritedor.step.money.water.sweat.now.tracker.activity.HomeScreenTest.idle;
import static com.pritedor.step.money.water.sweat.now.tracker.activity.HomeScreenTest.launch;
import static com.pritedor.step.money.water.sweat.now.tracker.activity.HomeScreenTest.guestHome;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bririlin.meta.helpcenter.CenterActivity;
import com.bririlin.meta.helpcenter.activity.AppealActivity;
import com.bririlin.meta.helpcenter.bean.QuestionItem;
import com.sweat.now.record.daily.fun.R;
import com.sweat.now.record.daily.fun.server.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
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
        HomeActivity home = guestHome("0c1d2e3f4a5b6c7d");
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
