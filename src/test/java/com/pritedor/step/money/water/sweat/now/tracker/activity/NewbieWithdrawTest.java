package com.pritedor.step.money.water.sweat.now.tracker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.credentials.Credential;
import android.credentials.GetCredentialException;
import android.credentials.GetCredentialRequest;
import android.credentials.GetCredentialResponse;
import android.os.CancellationSignal;
import android.os.OutcomeReceiver;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.pritedor.step.money.water.sweat.now.tracker.fragment.DiamondFragment;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.RichOxManager;
import com.pritedor.step.money.water.sweat.now.tracker.withdraw.WithdrawDialogManager;
import com.pritedor.step.money.water.sweat.now.tracker.withdraw.widget.WithdrawInputDialog;
import com.sweat.now.record.daily.fun.R;
import com.sweat.now.record.daily.fun.server.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.Executor;

/**
 * Job: the gems tab's newbie withdraw, shown only to a user who bound a Google account. A guest binds the
 * Google account of the device (the test's own, below) from the profile tab; the gems tab then lists the
 * newbie withdraw of the shipped Remote Config defaults, refuses it while the gems are short, and sends it
 * once they are there; the list then hides it while the withdraw is under way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NewbieWithdrawTest.GoogleAccount.class)
public class NewbieWithdrawTest {

    /** The device's Google account, as a credential provider answers a Google sign-in: an id token for its email. */
    @Implements(value = android.credentials.CredentialManager.class, minSdk = 34)
    public static class GoogleAccount {
        @Implementation
        protected void getCredential(Context context, GetCredentialRequest request, CancellationSignal signal, Executor executor,
                                     OutcomeReceiver<GetCredentialResponse, GetCredentialException> callback) {
            String payload = Base64.getUrlEncoder().withoutPadding().encodeToString("{\"email\":\"ana.silva@gmail.com\"}".getBytes(StandardCharsets.UTF_8));
            GoogleIdTokenCredential google = new GoogleIdTokenCredential.Builder().setId("ana.silva@gmail.com")
                    .setIdToken("e30." + payload + ".c2ln").setDisplayName("Ana").build();
            executor.execute(() -> callback.onResult(new GetCredentialResponse(new Credential(google.getType(), google.getData()))));
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void aBoundGuestWithdrawsTheNewbieCashOnceTheGemsAreThere() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = HomeScreenTest.guestHome("5b4a39281706f5e4");
        home.switchTab(R.id.menu_gems);
        HomeScreenTest.idle(500);
        assertEquals(View.GONE, home.findViewById(R.id.newbie_bonus).getVisibility()); // a guest's tab has none

        home.switchTab(R.id.menu_profile);
        HomeScreenTest.idle(500);
        home.findViewById(R.id.google_layout).performClick();
        HomeScreenTest.idle(2000);
        assertEquals(app.getString(R.string.setting_bind_yes), ((TextView) home.findViewById(R.id.bound_status)).getText().toString());

        home.switchTab(R.id.menu_gems);
        HomeScreenTest.idle(1000);
        DiamondFragment tab = (DiamondFragment) HomeScreenTest.currentTab(home);
        assertEquals(View.VISIBLE, tab.newbieBonusView.getVisibility());
        assertEquals(1, tab.newbieList.getAdapter().getItemCount());
        assertEquals("R$0.1", ((TextView) tab.newbieList.getChildAt(0).findViewById(R.id.withdraw_cash_amount)).getText().toString());
        tab.newbieList.getChildAt(0).performClick(); // 100 gems, none yet
        assertNull(WithdrawDialogManager.getInstance().dialog);

        RichOxManager.getInstance().doMissionWithAmount(app, "daily_check_in", 10_000, null);
        HomeScreenTest.idle(2000);
        GemsWithdrawTest.exchange(tab);
        tab.newbieList.getChildAt(0).performClick();
        WithdrawInputDialog input = WithdrawDialogManager.getInstance().dialog;
        assertTrue(input.isShowing());
        ((EditText) input.findViewById(R.id.account_input_pix)).setText("12345678901");
        ((EditText) input.findViewById(R.id.account_input_confirm_pix)).setText("12345678901");
        input.findViewById(R.id.withdraw_input_confirm).performClick();
        HomeScreenTest.idle(2000);

        assertEquals("withdrawnew_1", RichOxManager.getInstance().getWithdrawRecords().getValue().get(0).mMissionId);
        assertEquals(900, tab.diamondAmount);
        assertEquals(View.GONE, tab.newbieBonusView.getVisibility());
    }
}
