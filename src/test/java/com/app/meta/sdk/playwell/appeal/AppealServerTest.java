package com.app.meta.sdk.playwell.appeal;

import static com.sweat.now.record.daily.fun.server.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.bririlin.meta.helpcenter.HelpCenter;
import com.bririlin.meta.helpcenter.HelpCenterCallback;
import com.pritedor.step.money.water.sweat.now.tracker.common.SdkInitializer;
import com.sweat.now.record.daily.fun.server.TestServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Help-center appeals (tickets): after a guest login, the app's AppealCallback (HomeActivity) hands a ticket to
 * PlayWell's AppealManager.submitAppeal and lists the user's tickets with queryAppealRecords, through
 * ApiServiceRegistry's AppealService and PlayWellInterceptor, against LocalServer. Without a registered
 * AppealCallback (help center not enabled) the help center's own AppealManager refuses a submit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppealServerTest {

    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SdkInitializer.getInstance().initialize(app);
    }

    private static <T> AppealResultCallback<T> callback(AtomicReference<T> data, AtomicReference<String> failure,
            CountDownLatch latch) {
        return new AppealResultCallback<T>() {
            @Override
            public void onSuccess(T result) {
                data.set(result);
                latch.countDown();
            }

            @Override
            public void onFailed(int code, String message) {
                failure.set(code + " " + message);
                latch.countDown();
            }
        };
    }

    @Test
    public void submittedTicketIsListedBack() throws Exception {
        TestServer.guestLogin(app, "appeal-device");
        AppealSubmit submit = new AppealSubmit();
        submit.mOfferId = 301;
        submit.mOfferName = "Reach level 10";
        submit.mAdvertiserId = 30;
        submit.mAdvertiserTitle = "Puzzle Game";
        submit.mProblemDesc = "reached level 10, no coins";
        submit.mImageList = Arrays.asList("http://127.0.0.1/shot.png");

        AtomicReference<Boolean> submitted = new AtomicReference<>();
        AtomicReference<String> failure = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        AppealManager.getInstance().submitAppeal(app, submit, callback(submitted, failure, latch));
        await(latch);
        assertNull(failure.get());
        assertEquals(Boolean.TRUE, submitted.get());

        AtomicReference<AppealRequestResult> records = new AtomicReference<>();
        CountDownLatch latch2 = new CountDownLatch(1);
        AppealManager.getInstance().queryAppealRecords(app, 0, callback(records, failure, latch2));
        await(latch2);
        assertNull(failure.get());
        assertEquals(1, records.get().mTotalCount);
        AppealRecord record = records.get().mRecords.get(0);
        assertEquals(301, record.mOfferId);
        assertEquals(30, record.mAdvertiserId);
        assertEquals("reached level 10, no coins", record.mProblemDesc);
        assertEquals(submit.mImageList, record.mImageList);
        assertEquals(AppealRecord.APPEAL_STATUS_REVIEW, record.mStatus);
    }

    @Test
    public void helpCenterWithoutAppealCallbackRefusesASubmit() {
        assertNull(HelpCenter.getInstance().getAppealCallback());
        AtomicReference<String> failure = new AtomicReference<>();
        com.bririlin.meta.helpcenter.appeal.AppealManager.getInstance().submitAppeal(app, new AppealSubmit(),
                new HelpCenterCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        failure.set("submitted");
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        failure.set(String.valueOf(code));
                    }
                });
        assertEquals(String.valueOf(com.bririlin.meta.helpcenter.appeal.AppealManager.ERROR_CODE_NO_CALLBACK), failure.get());
    }
}
