package com.pritedor.step.money.water.sweat.now.tracker.activity;

import static com.pritedor.step.money.water.sweat.now.tracker.activity.HomeScreenTest.awaitStarted;
import static com.pritedor.step.money.water.sweat.now.tracker.activity.HomeScreenTest.idle;
import static com.pritedor.step.money.water.sweat.now.tracker.activity.HomeScreenTest.launch;
import static com.pritedor.step.money.water.sweat.now.tracker.activity.OfferWallJobsTest.installAndPlay;
import static com.pritedor.step.money.water.sweat.now.tracker.activity.OfferWallJobsTest.open;
import static com.pritedor.step.money.water.sweat.now.tracker.activity.OfferWallJobsTest.tap;
import static com.pritedor.step.money.water.sweat.now.tracker.activity.OfferWallJobsTest.texts;
import static com.pritedor.step.money.water.sweat.now.tracker.activity.OfferWallJobsTest.ticketTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bririlin.meta.helpcenter.CenterActivity;
import com.bririlin.meta.helpcenter.activity.AppealActivity;
import com.bririlin.meta.helpcenter.activity.AppealRecordActivity;
import com.bririlin.meta.helpcenter.activity.AppealSubmitActivity;
import com.bririlin.meta.helpcenter.widget.RewardDialog;
import com.sweat.now.record.daily.fun.R;
import com.sweat.now.record.daily.fun.server.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Job: an appeal from the help center (Me, Help center, a question, "Yes, appeal"). A new guest installs Word Quest
 * from the ticket tab: its install offer pays and "Reach level 20" is left. The appeal's game choice lists the games
 * in play, its task choice what is left to do; with a text and a screenshot from the gallery it is sent and listed
 * in the appeal records.
 */
@RunWith(RobolectricTestRunner.class)
public class AppealFromHelpCenterTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anInstalledGameWithATaskLeftIsAppealedAndListedInTheRecords() throws Exception {
        HomeActivity home = ticketTab("7a1b2c3d4e5f6071");
        Activity detail = open(home, "Word Quest");
        installAndPlay(detail, "com.example.wordquest", 0); // its install offer pays; "Reach level 20" is left
        detail.finish();
        home.switchTab(R.id.menu_profile);
        idle(500);
        home.findViewById(R.id.profile_help_center).performClick();
        Activity center = launch(awaitStarted(app, CenterActivity.class));
        View question = ((RecyclerView) center.findViewById(R.id.help_center_question_list)).findViewHolderForAdapterPosition(0).itemView;
        question.performClick();
        launch(awaitStarted(app, AppealActivity.class)).findViewById(R.id.tips_action_yes).performClick(); // "Yes, appeal"
        Activity submit = launch(awaitStarted(app, AppealSubmitActivity.class));

        submit.findViewById(R.id.help_center_submit_select_ad_panel).performClick(); // the games in play
        idle(500);
        View games = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("| Select the game | Word Quest | ", texts(games));
        assertInWindow(games.findViewById(R.id.ad_name)); // beside its icon, not under it
        tap(games, "Word Quest");
        idle(500);
        submit.findViewById(R.id.help_center_submit_select_offer_panel).performClick(); // its tasks not done
        idle(500);
        View tasks = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("| Select the task | Reach level 20 | Only the tasks not yet rewarded are listed | ", texts(tasks));
        tap(tasks, "Reach level 20");
        idle(500);
        ((EditText) submit.findViewById(R.id.help_center_submit_problem)).setText("I reached level 20 and got no coins");
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        submit.findViewById(R.id.image_add).performClick(); // a screenshot from the gallery
        File screenshot = new File(app.getCacheDir(), "level20.png");
        try (FileOutputStream out = new FileOutputStream(screenshot)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(submit).receiveResult(shadowOf(submit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(screenshot)));
        idle(1000);
        submit.findViewById(R.id.help_center_submit_submit).performClick();
        idle(3000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RewardDialog);
        assertEquals("Close", ((RewardDialog) ShadowDialog.getLatestDialog()).goButton.getText().toString());

        submit.finish();
        question.performClick();
        ImageView recordsIcon = launch(awaitStarted(app, AppealActivity.class)).findViewById(R.id.help_center_record_image);
        assertNotNull(recordsIcon.getDrawable()); // a picture, not a blank grey square
        recordsIcon.performClick();
        Activity records = launch(awaitStarted(app, AppealRecordActivity.class));
        idle(3000);
        String shown = texts(records.getWindow().getDecorView());
        assertTrue(shown, shown.contains("| Word Quest | In review |"));
        assertInWindow(records.findViewById(R.id.ad_title));
    }

    /** The view has a size and lies inside its window. */
    private static void assertInWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(view.getWidth() + "x" + view.getHeight() + " at y=" + at[1],
                view.getHeight() > 0 && at[1] + view.getHeight() <= view.getRootView().getHeight());
    }
}
