/*
 * Custom layout for the install-activity card, driven by a countdown string that
 * `InstallActiveV2Manager` publishes through LiveData. An empty string shows an animated button,
 * labelled for reward or go depending on the manager's status. A non-empty string shows the
 * ongoing panel with the countdown. Reward chips come from the manager's current rule. The
 * observer is registered at construction and on attach, and removed on detach.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.install;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.pritedor.step.money.water.sweat.now.tracker.acts.newbie.NewbieHelper;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppGlobals;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.AnimationUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.NumberFormatUtils;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ToastUtils;
import com.sweat.now.record.daily.fun.R;

public class InstallActiveView extends ConstraintLayout {
    public Context context;
    public TextView ticketAmountText;
    public TextView coinAmountText;
    public TextView titleText;
    public View ticketLayout;
    public View coinLayout;
    public TextView countDownText;
    public View statusPanel;
    public TextView goButton;
    public View ongoingPanel;
    public int statusMode = 1;
    private Observer<String> statusObserver;

    public InstallActiveView(Context context) {
        super(context);

        initViews(context);
    }

    public InstallActiveView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    public InstallActiveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews(context);
    }

    public InstallActiveView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);

        initViews(context);
    }

    /**
     * The observer reads `goButton` and the panels, so it must be built after `initViews` has
     * looked them up.
     */
    private void bindActions() {
        statusObserver = countText -> {
            // An empty countdown means no wait is running, so the user can act now.
            if (TextUtils.isEmpty(countText)) {
                goButton.setVisibility(VISIBLE);
                ongoingPanel.setVisibility(GONE);

                // Only the `Receivable` status shows the reward label and 1/1 progress. Any other
                // status shows go and 0/1.
                if (InstallActiveV2Manager.getInstance().getCurrentStatus() == InstallActiveV2Manager.InstallActiveStatus.Receivable) {
                    goButton.setText(R.string.common_reward);
                    updateTitleProgress(this, 1, 1);
                } else {
                    goButton.setText(R.string.common_go);
                    updateTitleProgress(this, 0, 1);
                }

                goButton.startAnimation(AnimationUtil.createAnimation());
            } else {
                // The animation is cleared as well as the button hidden, so a looping animation
                // does not keep running on a gone view.
                goButton.setVisibility(GONE);
                goButton.clearAnimation();

                ongoingPanel.setVisibility(VISIBLE);
                countDownText.setText(countText);

                updateTitleProgress(this, 0, 1);
            }
        };
        // Uses the app-wide lifecycle owner rather than this view, so delivery is not tied to the
        // view being visible. LiveData sends the current value right away when that owner is
        // active.
        InstallActiveV2Manager.getInstance().getStatusLiveData().observe(AppGlobals.getLifecycleOwner(), statusObserver);

        goButton.setOnClickListener(v->{
            NewbieHelper.showInstallActiveDialog(getContext());
        });

        ongoingPanel.setOnClickListener(v->{
            ToastUtils.showToast(getContext(), R.string.habit_task_progress);
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Calling `observe` again with the same observer and owner is a no-op in LiveData. This
        // matters when the view is reattached after a detach removed the observer.
        InstallActiveV2Manager.getInstance().getStatusLiveData().observe(AppGlobals.getLifecycleOwner(), statusObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing here stops the long-lived app owner from holding this view after it leaves the
        // window.
        InstallActiveV2Manager.getInstance().getStatusLiveData().removeObserver(statusObserver);
    }

    /**
     * The view lookups must happen before `bindActions`, because the observer may fire during
     * registration and touch these fields.
     */
    public final void initViews(Context context) {
        this.context = context;

        inflate(context, R.layout.layout_install_active, this);

        titleText = findViewById(R.id.install_active_title);
        ticketAmountText = findViewById(R.id.reward_ticket_amount);
        ticketLayout = findViewById(R.id.ticket_layout);
        coinAmountText = findViewById(R.id.reward_coin_amount);
        coinLayout = findViewById(R.id.coin_layout);
        statusPanel = findViewById(R.id.install_active_status_panel);
        ongoingPanel = findViewById(R.id.install_active_status_ongoing);
        goButton = findViewById(R.id.install_active_status_go);
        countDownText = findViewById(R.id.install_active_count_down);

        goButton.setVisibility(VISIBLE);

        bindActions();

        setRewardAmount();
    }

    /**
     * For example, progress 0 of 1 renders as the play-new-game text followed by " (0/1)". Reward
     * amounts are refreshed on every call.
     */
    public final void showProgress(int currentCount, int endCount) {
        String prefix = getContext().getString(R.string.play_new_game);

        titleText.setText(prefix + " (" + currentCount + "/" + endCount + ")");

        setRewardAmount();
    }

    /**
     * With no rule or no reward list, both chips are hidden. In the loop, chips are only ever made
     * visible, never hidden, and types other than coin or ticket are ignored.
     */
    public void setRewardAmount() {
        InstallActiveV3.Rule rule = InstallActiveV2Manager.getInstance().getCurrentRule();

        if (rule == null || rule.rewardList == null) {
            coinLayout.setVisibility(GONE);
            ticketLayout.setVisibility(GONE);

            return;
        }

        for (InstallActiveV3.RewardInfo info : rule.rewardList) {
            if (info.type.equalsIgnoreCase("coin")) {
                coinLayout.setVisibility(VISIBLE);
                coinAmountText.setText(NumberFormatUtils.format(info.amount) + " ");
            } else if (info.type.equalsIgnoreCase("ticket")) {
                ticketLayout.setVisibility(VISIBLE);
                ticketAmountText.setText(NumberFormatUtils.format(info.amount) + " ");
            }
        }
    }

    /**
     * Static helpers that give outside code access to this view's progress and child views.
     */
    public static void updateTitleProgress(InstallActiveView view, int currentCount, int endCount) {
        view.showProgress(currentCount, endCount);
    }

    public static TextView getGoButton(InstallActiveView view) {
        return view.goButton;
    }

    public static TextView getCountDownText(InstallActiveView view) {
        return view.countDownText;
    }

    public static View getOngoingPanel(InstallActiveView view) {
        return view.ongoingPanel;
    }
}
