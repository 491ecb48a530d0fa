/*
 * Shows a pull-to-refresh, load-more list of offer records for the one advertiser passed in the
 * launching intent. onCreate reads the advertiser, finds the views and sets their listeners,
 * installs the adapter, subscribes to the view model's offer list, and then starts a refresh. The
 * refresh and load-more callbacks ask the view model to load offers. Each list it emits stops the
 * spinners and replaces the adapter's content. This order matters: views and the adapter must
 * exist before the observer can fire, and viewModel is only assigned in observeOffers, which must
 * run before the first refresh reaches onRefresh.
 */
package com.app.meta.sdk.ui.detail.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOffer;
import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.ui.base.BaseActivity;
import com.app.meta.sdk.ui.widget.EmptyContentView;
import com.app.meta.sdk.ui.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class OfferRecordActivity extends BaseActivity {


    public TitleView titleView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public EmptyContentView emptyView;

    public MetaAdvertiser advertiser;


    public OfferRecordAdapter adapter;

    public OfferRecordViewModel viewModel;

    public static void start(Context context, MetaAdvertiser advertiser) {
        Intent intent = new Intent(context, OfferRecordActivity.class);
        // The key must match the "advertiser" key that onCreate reads back with
        // getSerializableExtra.
        intent.putExtra("advertiser", advertiser);
        context.startActivity(intent);

    }

    /**
     * 监听 offers 数据变化
     */
    private void observeOffers() {
        viewModel = new ViewModelProvider(this).get(OfferRecordViewModel.class);
        viewModel.getOfferList().observe(this, new Observer<ArrayList<MetaOffer>>() {
            @Override
            public void onChanged(ArrayList<MetaOffer> metaOffers) {
                // Both spinners are stopped on every emission, whatever its content, so each
                // refresh or load-more request ends as soon as the view model posts any value.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                }
                // A null list leaves the current rows in place, so the empty view below depends on
                // what the adapter already holds.
                if (metaOffers != null) {
                    adapter.setOffers(metaOffers);
                    adapter.notifyDataSetChanged();
                }

                emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

            }
        });
    }

    private void initData() {
        adapter = new OfferRecordAdapter(this);
        adapter.setAdvertiser(advertiser);
        recyclerView.setAdapter(adapter);
    }


    private void initView() {
        titleView = findViewById(ViewIds.titleView);
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        refreshLayout = findViewById(ViewIds.smartRefreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull passes true and a load-more passes false. Both use the offer wall id and
                // advertiser id, which is why onCreate exits before this listener exists when the
                // advertiser is missing.
                viewModel.loadOffers(OfferRecordActivity.this, advertiser.getOfferWallId(), advertiser.getId(), true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                viewModel.loadOffers(OfferRecordActivity.this, advertiser.getOfferWallId(), advertiser.getId(), false);
            }
        });

        recyclerView = findViewById(ViewIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        emptyView = findViewById(ViewIds.emptyContentView);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view triggers the same onRefresh path as a manual pull.
                refreshLayout.autoRefresh();
            }
        });


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.meta_sdk_activity_offer_record);
        advertiser = (MetaAdvertiser) getIntent().getSerializableExtra("advertiser");
        // Without an advertiser the screen closes before any view or listener is set up, since
        // those listeners dereference advertiser.
        if (advertiser == null) {
            LogUtil.d(TAG, "Advertiser is null");
            finish();
            return;
        }

        initView();

        initData();

        observeOffers();

        // autoRefresh fires onRefresh, so the first load uses the pull path with viewModel already
        // created.
        refreshLayout.autoRefresh();


    }
}
