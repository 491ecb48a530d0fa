/*
 * Full-screen dialog that shows the install-active rewards from the current rule of
 * InstallActiveV2Manager and lets the user claim them. onCreate sizes the window, inflates the
 * layout and calls bindViews. bindViews fills the coin and ticket rows and the tip, then wires the
 * button to act on the manager's status at click time. A claim goes through requestReward, which
 * refreshes the entrance on both outcomes but closes the dialog only on success. Back press and
 * outside touches are blocked, so it closes through the button paths or when no rule is found.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.newbie;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.pritedor.step.money.water.sweat.now.tracker.acts.install.InstallActiveV2Manager;
import com.pritedor.step.money.water.sweat.now.tracker.acts.install.InstallActiveV3;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter2;
import com.pritedor.step.money.water.sweat.now.tracker.third.aegis.AegisManager;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.ResultCallback;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.NumberFormatUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ScreenUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ToastUtil;
import com.pritedor.step.money.water.sweat.now.tracker.widget.BaseDialog;
import com.pritedor.step.money.water.sweat.now.tracker.widget.SingleClickListener;
import com.pritedor.step.money.water.sweat.now.tracker.widget.ToastManager;
import com.sweat.now.record.daily.fun.R;

/**
 * Description: 安装激活奖励弹窗
 */
public class InstallActiveRewardDialog extends BaseDialog {

    public TextView taskTips;
    public View ticketLayout;
    public View coinLayout;
    public TextView ticketAmount;
    public TextView coinAmount;
    public TextView ticketGo;
    public final String logTag = "InstallActiveRewardDialog";

    public InstallActiveRewardDialog(Context context) {
        super(context);
    }

    /**
     * The reward state changed: refresh the install-active entrance.
     */
    public void reset() {
        // Delegates to the manager so the entrance matches the new status; the dialog's own views
        // are not rebound here.
        InstallActiveV2Manager.getInstance().refreshEntrance();
    }


    private void bindViews() {
        ticketLayout = findViewById(R.id.ticket_layout);
        coinLayout = findViewById(R.id.coin_layout);
        ticketAmount = (TextView) findViewById(R.id.ticket_amount);
        coinAmount = (TextView) findViewById(R.id.coin_amount);
        ticketGo = (TextView) findViewById(R.id.ticket_go);
        taskTips = (TextView) findViewById(R.id.task_tips);

        // Both rows start hidden, and only the reward types present in the rule become visible; a
        // rule with neither type leaves both hidden.
        ticketLayout.setVisibility(View.GONE);
        coinLayout.setVisibility(View.GONE);

        InstallActiveV3.Rule rule = InstallActiveV2Manager.getInstance().getCurrentRule();
        // With no rule or reward list there is nothing to show, so the dialog closes and the
        // button listener is never set.
        if (rule == null || rule.rewardList == null) {
            dismiss();
            return;
        }


        // Type matching ignores case; entries of other types are skipped, and if two entries share
        // a type the later amount overwrites the earlier one.
        for (InstallActiveV3.RewardInfo info : rule.rewardList) {
            if (info.type.equalsIgnoreCase("coin")) {
                coinLayout.setVisibility(View.VISIBLE);
                coinAmount.setText(NumberFormatUtil.formatInteger(info.amount));
            } else if (info.type.equalsIgnoreCase("ticket")) {
                ticketLayout.setVisibility(View.VISIBLE);
                ticketAmount.setText(NumberFormatUtil.formatInteger(info.amount));
            }
        }

        InstallActiveV2Manager.InstallActiveStatus status = InstallActiveV2Manager.getInstance().getCurrentStatus();
        // Receivable and Finish produce the same tip, with both format arguments set to 1; every
        // other status uses the default tip.
        if (status == InstallActiveV2Manager.InstallActiveStatus.Receivable) {
            String tipsStr = getContext().getString(R.string.install_active_reward_tip, 1, 1);
            taskTips.setText(tipsStr);
        } else if (status == InstallActiveV2Manager.InstallActiveStatus.Finish) {
            String tipsStr = getContext().getString(R.string.install_active_reward_tip, 1, 1);
            taskTips.setText(tipsStr);
        } else {
            taskTips.setText(getContext().getString(R.string.install_active_reward_tip_default));
        }


        ticketGo.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Status is read again at click time rather than reused from bindViews, since it
                // may have changed while the dialog was open.
                InstallActiveV2Manager.InstallActiveStatus status = InstallActiveV2Manager.getInstance().getCurrentStatus();
                if (status == InstallActiveV2Manager.InstallActiveStatus.Receivable) {
                    // On success requestReward dismisses the dialog; on failure it shows a toast
                    // and leaves the dialog open. The entrance is refreshed in both cases.
                    requestReward(getContext(), new RewardCallback() {
                        @Override
                        public void onFinished() {
                            reset();
                        }
                    });
                } else if (status == InstallActiveV2Manager.InstallActiveStatus.Finish) {
                    ToastManager.getInstance().show(Toast.makeText(getContext(), R.string.task_common_already_rewarded, Toast.LENGTH_SHORT));
                    reset();
                    dismiss();
                } else {
                    // Any other status sends the user to the ticket tab of the main activity
                    // before closing.
                    AppContextHolder.getMainActivity().switchTab(R.id.menu_ticket);
                    reset();
                    dismiss();
                }
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        // Padding and background are cleared and the size is set to the screen size, so the layout
        // fills the whole screen; this is done before setContentView.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(null);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtil.getScreenWidth(getContext());
        params.height = ScreenUtil.getScreenHeight(getContext());
        window.setAttributes(params);
        setContentView(R.layout.dialog_install_active_new);
        bindViews();
        // 拦截手动关闭操作
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Sent after bindViews, so the show event is logged even when bindViews has just dismissed
        // the dialog for a missing rule.
        EventReporter2.installActiveDialogShow2(getContext(), String.valueOf(InstallActiveV2Manager.getInstance().getCurrentStatus()));
    }


    /**
     * Reports to AegisManager first, then asks the manager for the install reward. The caller's
     * callback runs before dismissal on success and before the toast on failure.
     */
    public final void requestReward(Context context, RewardCallback callback) {
        LogUtil.debug(logTag, "Start get reward...");
        AegisManager.report(context);

        InstallActiveV2Manager.getInstance().requestInstallReward(context, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                callback.onFinished();
                dismiss();
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFinished();
                // Codes -100, -101 and -102 each map to their own toast string; any other code
                // shows the generic error string.
                switch (code) {
                    case -100:
                        ToastUtil.showToast(context, R.string.install_active_empty_config);
                        break;
                    case -101:
                        ToastUtil.showToast(context, R.string.install_active_network_error);
                        break;
                    case -102:
                        ToastUtil.showToast(context, R.string.install_active_cd_error);
                        break;
                    default:
                        ToastUtil.showToast(context, R.string.install_active_other_error);
                        break;
                }
            }
        });
    }


    /**
     * Notified once the reward request ends, whether it succeeded or failed.
     */
    public interface RewardCallback {
        void onFinished();
    }
}
