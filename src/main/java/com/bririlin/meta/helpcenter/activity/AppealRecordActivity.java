/*
 * Lists appeal records and supports pull-to-refresh and load-more. Both gestures ask AppealManager
 * to fetch records. The results arrive through the same LiveData observed in observeRecords, which
 * stops any running refresh or load-more indicator and hands a non-empty list to RecordAdapter.
 * initViews must run before observeRecords because the observer uses refreshLayout and adapter.
 */
package com.bririlin.meta.helpcenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.meta.sdk.playwell.appeal.AppealRecord;
import com.bririlin.meta.helpcenter.R;
import com.bririlin.meta.helpcenter.adapter.RecordAdapter;
import com.bririlin.meta.helpcenter.appeal.AppealManager;
import com.bririlin.meta.helpcenter.util.ScreenUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class AppealRecordActivity extends HelpCenterBaseActivity {

    public View emptyMarginView;

    public RefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public RecordAdapter adapter;

    /**
     * Registered with this activity as lifecycle owner, so updates stop when the screen is
     * destroyed.
     */
    private void observeRecords(){
        AppealManager.getInstance().getAppealRecords().observe(this, new Observer<List<AppealRecord>>() {
            @Override
            public void onChanged(List<AppealRecord> appealRecords) {
                // Both indicators are stopped on every update, including a null or empty one, so a
                // spinner does not keep running when a fetch returns nothing.
                if (refreshLayout.isRefreshing()){
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.isLoading()){
                    refreshLayout.finishLoadMore();
                }
                // A null or empty list leaves the rows already shown unchanged.
                if (appealRecords != null&&appealRecords.size()>0){
                    adapter.setRecords(appealRecords);
                }
            }
        });
    }

    private void initViews(){
        emptyMarginView = findViewById(R.id.empty_margin);
        // The spacer takes the status bar height when that height is positive.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) emptyMarginView.getLayoutParams();
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        if (statusBarHeight > 0) {
            layoutParams.height = statusBarHeight;
            emptyMarginView.setLayoutParams(layoutParams);
        }

        refreshLayout = (RefreshLayout) findViewById(R.id.smart_refresh_layout);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more and refresh only start a request here. The result comes back through
                // the observer, not through this callback.
                AppealManager.getInstance().loadMoreRecords(AppealRecordActivity.this);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                AppealManager.getInstance().refreshRecords(AppealRecordActivity.this);
            }
        });

        recyclerView = findViewById(R.id.recyclerView_record);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecordAdapter(this);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.message_back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Needs no extras, because the records come from AppealManager's shared list.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, AppealRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_center_activity_appeal_records);
        initViews();
        observeRecords();
    }
}
