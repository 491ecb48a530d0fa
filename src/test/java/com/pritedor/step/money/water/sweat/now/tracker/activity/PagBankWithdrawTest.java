package com.pritedor.step.money.water.sweat.now.tracker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.app.meta.sdk.richox.withdraw.model.WithdrawRecord;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: a PagBank withdraw from the gems tab (guest login, gems from coins). WithdrawInputDialog refuses an empty
 * and a malformed account (account number, CPF, name) by MissionTypeUtil's check and sends a valid one to the
 * server, which takes the gems and keeps the record. Its account box offers the e-mail domains after an "@".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the account box's suggestions pop up over views drawn as on a device
public class PagBankWithdrawTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void aPagBankWithdrawRefusesAMalformedAccountAndSendsAValidOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DiamondFragment tab = GemsWithdrawTest.gemsTab("7c6b5a4f30219e8d", 10_000);
        GemsWithdrawTest.exchange(tab);

        tab.pagBankList.getChildAt(0).performClick(); // R$1 for 1,000 gems
        WithdrawInputDialog input = WithdrawDialogManager.getInstance().dialog;
        input.findViewById(R.id.withdraw_input_confirm).performClick(); // empty
        assertEquals(app.getString(R.string.withdraw_account_format_error), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        HomeScreenTest.idle(500);
        AutoCompleteTextView account = input.findViewById(R.id.account_input_pagbank);
        account.requestFocus();
        account.getViewRootImpl().windowFocusChanged(true);
        HomeScreenTest.idle(200);
        account.setText("ana@"); // an e-mail account: the box offers the common domains
        HomeScreenTest.idle(1000);
        assertTrue(account.isPopupShowing());
        assertEquals("ana@gmail.com", account.getAdapter().getItem(0));
        ((EditText) input.findViewById(R.id.account_input_pagbank)).setText("12");
        ((EditText) input.findViewById(R.id.account_input_cpf_pagbank)).setText("123.456.789-01");
        ((EditText) input.findViewById(R.id.account_input_name_pagbank)).setText("Ana Souza");
        input.findViewById(R.id.withdraw_input_confirm).performClick(); // an account of two digits
        assertEquals(app.getString(R.string.withdraw_account_format_error), ShadowToast.getTextOfLatestToast());
        assertTrue(input.isShowing());
        ((EditText) input.findViewById(R.id.account_input_pagbank)).setText("12345678");
        input.findViewById(R.id.withdraw_input_confirm).performClick();
        HomeScreenTest.idle(2000);

        WithdrawRecord record = RichOxManager.getInstance().getWithdrawRecords().getValue().get(0);
        assertEquals("withdraw_pagbank_1", record.mMissionId);
        assertEquals("PAGBANK", record.mChannel);
        assertEquals(0, tab.diamondAmount);
    }
}
