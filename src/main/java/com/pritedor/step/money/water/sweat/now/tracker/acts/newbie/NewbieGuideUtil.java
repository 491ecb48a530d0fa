/*
 * Shows first-run guide overlays on the offer detail screen in order: first the time-task guide on
 * an offer row, then the play guide on the play button. GuideStateModel records which guides are
 * done. showRewardGuide reads both flags and finds the target views in the fragment. It then
 * reaches showGuideForView either from the first guide's skip callback, or directly when the first
 * guide is already done or has no target.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.newbie;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pritedor.step.money.water.sweat.now.tracker.checkin.model.GuideStateModel;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter;
import com.pritedor.step.money.water.sweat.now.tracker.guide.GuideHelper;
import com.pritedor.step.money.water.sweat.now.tracker.third.guideview.GuideBuilder;
import com.bririlin.meta.helpcenter.R;

public class NewbieGuideUtil {
    /**
     * Forwards to showGuideForView unchanged.
     */
    public static void showNewbieGuide(View view, boolean mHasRecordPlayGuide) {
        showGuideForView(view, mHasRecordPlayGuide);
    }

    /**
     * Returns without showing anything when the play guide is recorded or there is no target view.
     */
    public static void showGuideForView(View view, boolean hasRecordPlayGuide) {
        if (hasRecordPlayGuide) {
            return;
        }
        if (view == null) {
            return;
        }

        // 显示新手游戏引导
        EventReporter.reportGuidePlayGameShow2(AppContextHolder.getAppContext());
        GuideHelper.showStartPlayGuide(AppContextHolder.getAppContext(), view, new GuideBuilder.OnSkipClickListener() {
            @Override
            public void onSkipClick() {
                // Skipping records the play guide, reports the click, then clicks the target, so
                // the skip also starts the action the guide points at.
                GuideStateModel.instance.setRecordPlayGuide(AppContextHolder.getAppContext(), true);
                EventReporter.reportGuidePlayGameClick2(AppContextHolder.getAppContext());
                view.performClick();
            }
        });
    }

    public static void showRewardGuide(Context context) {
        // An AppCompatActivity is needed to reach the fragment manager; any other context is
        // ignored.
        if (!(context instanceof AppCompatActivity)) {
            return;
        }
        GuideStateModel cache = GuideStateModel.instance;
        boolean hasRecordRewardGuide = cache.hasRecordRewardGuide(context);
        boolean hasRecordPlayGuide = cache.hasRecordPlayGuide(context);
        if (hasRecordRewardGuide && hasRecordPlayGuide) {
            return;
        }
        Fragment fragment = ((AppCompatActivity) context).getSupportFragmentManager().findFragmentById(R.id.fragment_advertiser_detail);
        if (fragment == null || fragment.getView() == null) {
            return;
        }
        ViewGroup container = (ViewGroup) fragment.getView();
        RecyclerView recyclerView = container.findViewById(R.id.recyclerView);
        // Only direct children of the fragment root are searched for the action TextView whose
        // text matches the play label, ignoring case. If none matches, actionView stays null and
        // showGuideForView later does nothing.
        int childCount = container.getChildCount();
        View actionView = null;
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View childAt = container.getChildAt(i);
                if (childAt.getId() == R.id.textView_action && childAt instanceof TextView) {
                    TextView actionTV = (TextView) childAt;
                    if (actionTV.getText().toString().equalsIgnoreCase(context.getString(com.sweat.now.record.daily.fun.R.string.meta_sdk_comm_play))) {
                        actionView = childAt;
                        break;
                    }
                }
            }
        }

        if (hasRecordRewardGuide) {
            showGuideForView(actionView, hasRecordPlayGuide);
            return;
        }
        if (recyclerView != null) {
            View offerInitView = null;
            // Only rows currently attached to the RecyclerView are scanned, and the first one
            // holding the offer view wins. If none is laid out yet, flow falls through to the play
            // guide.
            int adCount = recyclerView.getChildCount();
            if (adCount > 0) {
                for (int j = 0; j < adCount; j++) {
                    View childAt = recyclerView.getChildAt(j);
                    if (childAt != null) {
                        View adv = childAt.findViewById(R.id.durationV2InitOfferView);
                        if (adv != null) {
                            offerInitView = adv;
                            break;
                        }
                    }
                }
                if (offerInitView != null) {
                    EventReporter.reportGuideAdvTimeTaskShow2(context);
                    View finalActionView = actionView;
                    GuideHelper.showAdvTimeTaskGuide(AppContextHolder.getAppContext(), offerInitView, new GuideBuilder.OnSkipClickListener() {
                        @Override
                        public void onSkipClick() {
                            // Without an action view the skip does nothing, so the reward guide
                            // stays unrecorded and can show again.
                            if (finalActionView != null) {
                                GuideStateModel.instance.setRecordRewardGuide(context, true);
                                EventReporter.reportGuideAdvTimeTaskClick2(context);
                                NewbieGuideUtil.showNewbieGuide(finalActionView, hasRecordPlayGuide);
                            }
                        }
                    });
                    return;
                }
            }
        }
        // Reached when there is no RecyclerView or no attached row holds the offer view.
        showGuideForView(actionView, hasRecordPlayGuide);
    }
}
