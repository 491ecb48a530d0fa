/*
 * Shows an account-cancellation screen and, after the user confirms in a dialog, cancels the
 * account remotely, wipes local user state and hands off to FinishActivity. onCreate builds the
 * views and then subscribes to the RichOxManager asset stocks, whose updates rewrite contentView
 * with one remaining balance. cancelUser takes the PlayWell route when a PlayWell id exists,
 * otherwise the MetaUser/RichOX route when both of those ids exist, otherwise it skips the server.
 * Every success route ends in clearCacheAndExit, while a failure hides the loading dialog, shows
 * an error toast and leaves the screen open for another try.
 */
package com.pritedor.step.money.water.sweat.now.tracker.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.app.meta.sdk.api.MetaSDK;
import com.app.meta.sdk.api.common.MetaResult;
import com.app.meta.sdk.api.user.MetaUser;
import com.app.meta.sdk.api.user.MetaUserManager;
import com.app.meta.sdk.api.user.playwell.PlayWellUserManager;
import com.app.meta.sdk.core.meta.webservice.response.NoDataResponse;
import com.app.meta.sdk.richox.user.CancelUserListener;
import com.app.meta.sdk.richox.user.RichOXUser;
import com.app.meta.sdk.richox.user.RichOXUserManager;
import com.app.meta.sdk.richox.withdraw.model.AssetStock;
import com.pritedor.step.money.water.sweat.now.tracker.application.HabitGiftApp;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.common.BaseActivity;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.RichOxManager;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.NumberFormatUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ToastUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.widget.CommonDialog;
import com.sweat.now.record.daily.fun.R;

import java.util.List;

public class CancelActivity extends BaseActivity {

    /**
     * Assigned in initView and written by the asset observer, so initView must run before
     * observeAssetStock, as onCreate ensures.
     */
    public TextView contentView;

    private void initView() {
        findViewById(R.id.title_view_panel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only the dialog's right button leads to cancelUser, and the left button just dismisses
        // it.
        findViewById(R.id.cancel_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog dialog = new CommonDialog(CancelActivity.this);
                dialog.setTitle(R.string.setting_cancel_confirm_title);
                dialog.setDescription(getString(R.string.setting_cancel_confirm_again), 19);
                dialog.setRightText(R.string.common_sure);
                dialog.setLeftText(R.string.common_no);
                dialog.setListener(new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onLeftClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick() {
                        // The dialog is dismissed first so it is not left showing when
                        // clearCacheAndExit finishes the activity, which can happen synchronously
                        // on the no-id path.
                        dialog.dismiss();
                        cancelUser();
                    }
                });
                dialog.show();
            }
        });

        contentView = findViewById(R.id.cancel_content);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context; SettingActivity passes its
     * application context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CancelActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public final void cancelUser() {
        LogUtil2.debug(TAG, "cancelUser");
        String playWellUId = PlayWellUserManager.getInstance().getPlayWellUId(CancelActivity.this);
        // A PlayWell id takes precedence, and the Meta and RichOX ids are not consulted on this
        // route.
        if (!TextUtils.isEmpty(playWellUId)) {
            PlayWellUserManager.getInstance().cancelUser(CancelActivity.this, playWellUId, new PlayWellUserManager.CancelUserListener() {
                @Override
                public void onSuccess() {
                    LogUtil2.debug(TAG, "PlayWellUserManager cancelUser success");
                    clearCacheAndExit();
                }

                @Override
                public void onFail(MetaResult result) {
                    LogUtil2.error(TAG, "PlayWellUserManager cancelUser fail, code: " + result.getCode() + ", msg: " + result.getMessage());
                    LogUtil2.debug(TAG, "cancelUser fail");
                    // The activity stays open after a failure, so the user can confirm again.
                    hideLoadingDialog();
                    ToastUtil2.showToast(CancelActivity.this, R.string.logout_err_message);
                }
            });
        } else {
            MetaUser metaUser = MetaUserManager.getInstance().getUser(CancelActivity.this);
            RichOXUser richOXUser = RichOXUserManager.getInstance().getUser(CancelActivity.this);
            // Both ids must be non-empty; if either is missing, no server call is made and the
            // code falls through to clearing local state.
            if (null != metaUser && !TextUtils.isEmpty(metaUser.getUserId())
                    && null != richOXUser && !TextUtils.isEmpty(richOXUser.getUserId())) {
                // This route shows the loading dialog before its network call, and
                // hideLoadingDialog undoes it only on failure because success finishes the
                // activity.
                showLoadingDialog(false);
                MetaUserManager.getInstance().cancelUser(CancelActivity.this, metaUser.getUserId(), richOXUser.getUserId(),
                        new CancelUserListener() {
                            @Override
                            public void onFinish(NoDataResponse noDataResponse) {
                                // The response's isSuccess flag alone decides between wiping local
                                // state and showing the error toast.
                                if (noDataResponse.isSuccess()) {
                                    LogUtil2.debug(TAG, "cancelUser success");
                                    clearCacheAndExit();
                                } else {
                                    LogUtil2.debug(TAG, "cancelUser fail");
                                    hideLoadingDialog();
                                    ToastUtil2.showToast(CancelActivity.this, R.string.logout_err_message);
                                }
                            }
                        });
            } else {
                // With no complete id pair there is nothing to cancel remotely, but local data is
                // still cleared so the user ends up signed out.
                LogUtil2.error(TAG, "User id is empty, clearCacheAndExit directly");
                clearCacheAndExit();
            }
        }
    }

    /**
     * Clears SDK configuration and caches, the app's local cache and each user manager's current
     * user, then closes this screen. FinishActivity is started with the application context
     * because this activity is already finishing.
     */
    public final void clearCacheAndExit() {
        MetaSDK.getInstance().getInitConfig().setPartnerUserId("");
        MetaSDK.getInstance().clearCache(CancelActivity.this);
        LocalCacheManager.instance.clearCache(CancelActivity.this);

        PlayWellUserManager.getInstance().clearUser();
        RichOXUserManager.getInstance().clearUser();
        MetaUserManager.getInstance().clearUser();

        finish();
        FinishActivity.startWithNew(HabitGiftApp.getAppContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_confirm);

        initView();
        // Runs after initView because the observer writes to contentView.
        observeAssetStock();
    }

    public final void observeAssetStock() {
        // Observing with this activity as lifecycle owner stops callbacks once it is destroyed, so
        // contentView is never touched after that.
        RichOxManager.getInstance().getAssetStocks().observe(this, new Observer<List<AssetStock>>() {
            @Override
            public void onChanged(List<AssetStock> assetStocks) {
                // A value of -1 marks an asset absent from the list; amounts are narrowed to int.
                // If a name appears twice, the later entry wins.
                int diamond = -1;
                int ticket = -1;
                int coin = -1;
                for (AssetStock assetStock : assetStocks) {
                    if (assetStock.mAssetName.equals("diamond")) {
                        diamond = (int) assetStock.mAssetAmount;
                    } else if (assetStock.mAssetName.equals("ticket")) {
                        ticket = (int) assetStock.mAssetAmount;
                    } else if (assetStock.mAssetName.equals("coin")) {
                        coin = (int) assetStock.mAssetAmount;
                    }
                }

                // Priority is diamond, then ticket, then coin, and only one message is shown.
                // Example: diamond 0, ticket 250 and coin 900 gives the ticket text with 250
                // formatted. If none is positive, the layout's default text stays.
                if (diamond > 0) {
                    contentView.setText(String.format(getString(R.string.setting_cancel_confirm_content_diamond), NumberFormatUtil.formatInteger(diamond)));
                } else if (ticket > 0) {
                    contentView.setText(String.format(getString(R.string.setting_cancel_confirm_content_ticket), NumberFormatUtil.formatInteger(ticket)));
                } else if (coin > 0) {
                    contentView.setText(String.format(getString(R.string.setting_cancel_confirm_content_coin), NumberFormatUtil.formatInteger(coin)));
                }
            }
        });
    }
}
