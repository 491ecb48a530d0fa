package com.pritedor.step.money.water.sweat.now.tracker.activity;

import android.content.Context;
import android.content.Intent;

import com.app.meta.sdk.richox.withdraw.model.WithdrawRecord;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.RichOxManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The RichOX withdraw record screen, opened from the gems page with the records {@link RichOxManager} keeps.
 */
public class WithdrawRecordActivity extends com.app.meta.sdk.richox.withdraw.ui.record.WithdrawRecordActivity {

    public static void start(Context context) {
        List<WithdrawRecord> records = RichOxManager.getInstance().getWithdrawRecords().getValue();
        Intent intent = new Intent(context, WithdrawRecordActivity.class);
        intent.putExtra("key_record_list", records != null ? new ArrayList<>(records) : new ArrayList<WithdrawRecord>());
        context.startActivity(intent);
    }
}
