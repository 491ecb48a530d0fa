package com.pritedor.step.money.water.sweat.now.tracker.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.meta.sdk.api.common.MetaResult;
import com.app.meta.sdk.api.user.playwell.PlayWellThirdAccountInfo;
import com.app.meta.sdk.api.user.playwell.PlayWellUserManager;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.common.BaseActivity;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter2;
import com.sweat.now.record.daily.fun.R;

/**
 * The account of this device is bound to another device: move it here, or ask for help.
 * Once entered, the app comes back to this page at start until the account is moved.
 */
public class ChangeBindingActivity extends BaseActivity {

    public static final String EXTRA_REENTER = "extra_reenter";

    public static final String SOURCE = "ChangeBinding";

    public String gmail;

    public static void start(Context context, boolean reenter) {
        Intent intent = new Intent(context, ChangeBindingActivity.class);
        intent.putExtra(EXTRA_REENTER, reenter);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_binding);
        LocalCacheManager.instance.setHasEnterChangeBindingPage(this, true);
        if (!getIntent().getBooleanExtra(EXTRA_REENTER, false)) {
            EventReporter2.pwChangeBindingDialogShow2(this);
        }

        gmail = PlayWellUserManager.getInstance().getGmailAccount(this);
        final TextView accountView = findViewById(R.id.change_binding_account);
        accountView.setText(LoginViewModel.maskEmail(gmail));
        // the account of this device, as the server tells it: a new install keeps none
        PlayWellUserManager.getInstance().queryAccountInfo(this, PlayWellUserManager.getInstance().getShuMengId(this),
                new PlayWellUserManager.QueryThirdAccountListener() {
                    @Override
                    public void onSuccess(PlayWellThirdAccountInfo info) {
                        if (info != null && !TextUtils.isEmpty(info.getAccount())) {
                            gmail = info.getAccount();
                            accountView.setText(LoginViewModel.maskEmail(gmail));
                        }
                    }

                    @Override
                    public void onFail(MetaResult result) {
                    }
                });

        findViewById(R.id.change_binding_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginViewModel.requestChangeBindingDevice(ChangeBindingActivity.this, SOURCE, gmail);
            }
        });

        findViewById(R.id.change_binding_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginHelper.openBlockFeedback(ChangeBindingActivity.this, SOURCE);
            }
        });
    }
}
