/*
 * Compound view that inflates a benefit panel holding a vertical list. It filters the
 * remote-config benefit list down to the entries whose shouldShow check passes for the current
 * context, and passes those entries to the adapter. Every constructor calls initViews, which wires
 * the RecyclerView and adapter and then runs refresh. refresh can be called again later to
 * re-filter. When no entry passes, the whole panel is hidden and the adapter is left as it was.
 */
package com.pritedor.step.money.water.sweat.now.tracker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritedor.step.money.water.sweat.now.tracker.acts.temu.BenefitAdapter;
import com.pritedor.step.money.water.sweat.now.tracker.acts.temu.BenefitConfig;
import com.pritedor.step.money.water.sweat.now.tracker.acts.temu.Benefits;
import com.pritedor.step.money.water.sweat.now.tracker.third.firebase.RemoteConfigHelper;
import com.sweat.now.record.daily.fun.R;

import java.util.ArrayList;
import java.util.List;

public class CheckInBenefit extends LinearLayout {

    public View benefitLayout; // whole page of benefit

    public RecyclerView recyclerView;
    public BenefitAdapter adapter;
    /**
     * One list instance reused across refreshes: refresh clears it and refills it in place, and
     * this same instance is handed to the adapter.
     */
    public List<BenefitConfig> shownBenefits = new ArrayList<>();

    public CheckInBenefit(Context context) {
        super(context);
        initViews(context);
    }

    public CheckInBenefit(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CheckInBenefit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        inflate(context, R.layout.checkin_benefit_view, this);
        benefitLayout = findViewById(R.id.benefit_layout);

        recyclerView = findViewById(R.id.check_in_benefit_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new BenefitAdapter();
        recyclerView.setAdapter(adapter);

        // The adapter has to exist before this first refresh, because a non-empty result is passed
        // straight to it.
        refresh();
    }

    public void refresh() {
        shownBenefits.clear();

        // A null config, a null list or an empty list all leave shownBenefits empty, so refresh
        // takes the hide branch below.
        Benefits benefits = RemoteConfigHelper.getInstance().getV2BenefitConfig();
        if (benefits != null) {
            List<BenefitConfig> all = benefits.benefitList;
            if (all != null && all.size() > 0) {
                for (BenefitConfig config : all) {
                    if (config.shouldShow(getContext())) {
                        shownBenefits.add(config);
                    }
                }
            }
        }

        // On the hide branch the adapter is not touched, so it keeps whatever items it received
        // last.
        if (shownBenefits == null || shownBenefits.isEmpty()) {
            // hide the whole page of benefit
            benefitLayout.setVisibility(View.GONE);
        } else {
            if (benefitLayout.getVisibility() == View.GONE) {
                benefitLayout.setVisibility(View.VISIBLE);
            }
            adapter.setItems(shownBenefits);
        }
    }
}
