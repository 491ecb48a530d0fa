/*
 * Shows the daily check-in tasks in a vertical RecyclerView backed by a CheckInAdapter. It
 * subscribes to the task list that CheckInManager publishes, reorders each list by task type and
 * hands it to the adapter. It also keeps the first coin-earning row that the adapter reports.
 * Every constructor runs initView, so the subscription starts as soon as the view is built.
 */
package com.pritedor.step.money.water.sweat.now.tracker.checkin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritedor.step.money.water.sweat.now.tracker.acts.newbie.NewbieUtil;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.adapter.CheckInAdapter;
import com.pritedor.step.money.water.sweat.now.tracker.checkin.listener.ViewClickListener;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.LogUtil2;
import com.sweat.now.record.daily.fun.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CheckInDailyView extends LinearLayout {

    public RecyclerView recyclerView;
    public CheckInAdapter adapter;
    /**
     * First EarnCoinView the adapter reported; stays null until such a row is bound, then is never
     * replaced.
     */
    public View firstClickedView;

    public CheckInDailyView(Context context) {
        super(context);
        initView(context);
    }

    public CheckInDailyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CheckInDailyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates checkin_task_view into this layout first, because the recycler lookup by id only
     * finds the view after the inflate.
     */
    public final void initView(Context context) {
        inflate(context, R.layout.checkin_task_view, this);
        recyclerView = findViewById(R.id.check_in_daily_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new CheckInAdapter();
        // The adapter calls this from onBindViewHolder, not from a real click, and only once; the
        // null check still keeps the first view if it is called again.
        adapter.setItemShownListener(new ViewClickListener() {
            @Override
            public void onClick(View v) {
                if (firstClickedView == null) {
                    firstClickedView = v;
                }
                LogUtil2.debug("CheckInDailyView", "showDailyTaskItem");
            }
        });
        recyclerView.setAdapter(adapter);

        loadTasks();
    }

    public void showGuideInstallActive(Context context) {
        NewbieUtil.showInstallActiveDialog(context);
    }

    /**
     * Observes through the lifecycle owner from AppContextHolder, not one tied to this view; each
     * call registers a further observer.
     */
    public final void loadTasks() {
        CheckInManager.getInstance().getTasksLiveData().observe(AppContextHolder.getLifecycleOwner(), new Observer<List<CheckInTask>>() {
            @Override
            public void onChanged(List<CheckInTask> checkInTasks) {
                if (checkInTasks == null || checkInTasks.size() == 0) {
                    return;
                }
                // Sorts in place the very list CheckInManager posted, so the manager's own list
                // takes this order too. Worked keys: 30 gives 130, 20 gives 220, 21 gives 221, 2
                // gives 302, 8 gives 308, 0 gives 400, 1 gives 401, 5 gives 405, 10 gives 410, so
                // rows come out 30, 20, 21, 2, 8, 0, 1, 5, 10.
                Collections.sort(checkInTasks, new Comparator<CheckInTask>() {
                    @Override
                    public int compare(CheckInTask o1, CheckInTask o2) {
                        // Type 30 first, then 20/21, then 2/8, then the rest; same group ordered by type
                        int v1 = (o1.getType() == 20 || o1.getType() == 21) ? o1.getType() + 200 :
                                (o1.getType() == 2 ||
                                        o1.getType() == 8) ? o1.getType() + 300 : o1.getType() == 30 ? o1.getType() + 100 : o1.getType() + 400;
                        int v2 = (o2.getType() == 20 || o2.getType() == 21) ? o2.getType() + 200 :
                                (o2.getType() == 2 ||
                                        o2.getType() == 8) ? o2.getType() + 300 : o2.getType() == 30 ? o2.getType() + 100 : o2.getType() + 400;
                        return v1 - v2;
                    }
                });
                adapter.setTasks(checkInTasks);

            }
        });
    }
}
