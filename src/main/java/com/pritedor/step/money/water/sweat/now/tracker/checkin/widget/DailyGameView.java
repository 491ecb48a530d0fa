/*
 * Displays the daily play-a-new-game task: a title with a played/needed counter, the ticket reward
 * amount, and one of three status indicators. An observer on DailyGameTaskManager's status
 * LiveData is registered at construction. It updates the counter, stores the status in state, and
 * switches between the go, reward and finished views. The click handler on the task panel reads
 * state to open the install-active dialog or show a come-back-tomorrow toast. refresh queries the
 * manager again to update the reward amount and counter on demand.
 */
package com.pritedor.step.money.water.sweat.now.tracker.checkin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.Observer;

import com.pritedor.step.money.water.sweat.now.tracker.acts.newbie.NewbieUtil;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.bean.CheckInBaseInfo;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.model.DailyGameTaskManager;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.NumberFormatUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ToastUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.widget.ThrottledClickListener;
import com.sweat.now.record.daily.fun.R;

public class DailyGameView extends ConstraintLayout {

    public Context context;

    public TextView titleView;
    public TextView ticketAmountView;
    public View taskPanel;
    public View rewardPanel;
    public ContentLoadingProgressBar progressBar;
    public TextView goView;
    public TextView rewardView;
    public TextView finishedView;
    /**
     * Last status from the manager. It starts at 1, matching the go-only layout set in initViews,
     * so a click before any update opens the install dialog.
     */
    public int state = 1;


    public DailyGameView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public DailyGameView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DailyGameView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public DailyGameView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }


    private void initViews(Context context) {

        this.context = context;
        inflate(context, R.layout.layout_earn_coin_games, this);
        titleView = findViewById(R.id.earn_coin_title);
        ticketAmountView = findViewById(R.id.reward_ticket_amount);
        taskPanel = findViewById(R.id.earn_coin_task_status_panel);
        rewardPanel = findViewById(R.id.earn_coin_status_reward_panel);
        progressBar = findViewById(R.id.progress_start);
        goView = findViewById(R.id.earn_coin_status_go);
        rewardView= findViewById(R.id.earn_coin_status_reward);
        finishedView= findViewById(R.id.earn_coin_status_finished);

        // Initial layout for status 1, with only the go label visible.
        goView.setVisibility(VISIBLE);
        rewardPanel.setVisibility(GONE);
        rewardView.setVisibility(GONE);
        finishedView.setVisibility(GONE);
        // Runs after all views are found, because LiveData may hand its current value to the new
        // observer at once.
        bindObservers();
    }

    /**
     * The status argument is not read, and all values come from DailyGameTaskManager. Without game
     * task info, the reward text falls back to 100.
     */
    public void refresh(int status) {
        CheckInBaseInfo checkInBaseInfo = DailyGameTaskManager.getInstance().getGameTaskInfo();
        if(checkInBaseInfo != null){
            ticketAmountView.setText(NumberFormatUtil.formatInteger(checkInBaseInfo.rewardAmount));
        } else {
            ticketAmountView.setText(NumberFormatUtil.formatInteger(100));
        }
        showGameProgress(DailyGameTaskManager.getInstance().getGameTaskCount(),
                DailyGameTaskManager.getInstance().getGameNeeded());
    }

    private void bindObservers() {

        // Registered once per view instance, at construction, against the lifecycle owner from
        // AppContextHolder.
        DailyGameTaskManager.getInstance().getStatusLiveData().observe(AppContextHolder.getLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer statusValue) {
                // The counter is refreshed on every status change, including statuses the switch
                // below ignores.
                showGameProgress(DailyGameTaskManager.getInstance().getGameTaskCount(),
                        DailyGameTaskManager.getInstance().getGameNeeded());

                state = statusValue;
                // Status 1 shows go, 3 shows the reward panel and text, and 4 shows finished. Any
                // other value keeps the current visibility and only updates state.
                switch (state) {
                    case 1:
                        goView.setVisibility(VISIBLE);
                        rewardPanel.setVisibility(GONE);
                        rewardView.setVisibility(GONE);
                        finishedView.setVisibility(GONE);
                        break;
                    case 3:
                        goView.setVisibility(GONE);
                        rewardPanel.setVisibility(VISIBLE);
                        rewardView.setVisibility(VISIBLE);
                        finishedView.setVisibility(GONE);
                        break;
                    case 4:

                        goView.setVisibility(GONE);
                        rewardPanel.setVisibility(GONE);
                        rewardView.setVisibility(GONE);
                        finishedView.setVisibility(VISIBLE);
                        break;
                }


            }
        });

        taskPanel.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                DailyGameTaskManager.getInstance().getGameTaskInfo();
                // Statuses 1 and 3 both open the install-active dialog, and 4 shows the tomorrow
                // toast. Every branch, including the default, calls reset.
                switch (state) {
                    case 1:
                    case 3:
                        NewbieUtil.showInstallActiveDialog(getContext());
                        reset();
                        break;
                    case 4:
                        ToastUtil2.showToast(getContext(), R.string.habit_task_do_tomorrow);
                        reset();
                        break;
                    default:
                        reset();
                        break;
                }

            }
        });
    }

    /**
     * Appends the counter to the play-new-game string. For example, 2 played of 5 needed gives
     * that string followed by " (2/5)". Both numbers are shown as passed, without formatting or
     * clamping.
     */
    private void showGameProgress(int gameTaskCount, int gameNeeded) {

        String title = getContext().getString(R.string.play_new_game);
        titleView.setText(title +" (" + gameTaskCount + "/" + gameNeeded+ ")");
    }
}
