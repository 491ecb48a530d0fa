/*
 * Static entry points that show one highlight overlay each around a caller-supplied anchor view.
 * Each show method builds its component, chooses the offsets, and hands off to showGuide or
 * showGuideWithCallback. Those two run the same GuideBuilder chain, attach a visibility listener,
 * and show the guide on the activity. Only the coin and ticket menu guides also take a
 * GuideBuilder.Callback. Any change to the builder settings has to be made in both shared methods
 * so the two kinds of guide stay alike.
 */
package com.pritedor.step.money.water.sweat.now.tracker.guide;

import android.app.Activity;
import android.view.View;

import com.pritedor.step.money.water.sweat.now.tracker.third.guideview.Component;
import com.pritedor.step.money.water.sweat.now.tracker.third.guideview.Guide;
import com.pritedor.step.money.water.sweat.now.tracker.third.guideview.GuideBuilder;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.DisplayUtil;

public class GuideHelper {

    /**
     * coin menu guide
     */
    public static void showCoinMenuGuide(Activity activity, View anchorView,
                                         com.pritedor.step.money.water.sweat.now.tracker.third.guideview.GuideBuilder.OnSkipClickListener listener, com.pritedor.step.money.water.sweat.now.tracker.third.guideview.GuideBuilder.Callback callback) {
//    相对anchor的水平偏移
        int defaultOffsetX = DisplayUtil.dpToPx(activity, 16.0f);
//        相对anchor的垂直偏移
        int defaultOffsetY = 0;
        // The horizontal offset is 16 dp converted through DisplayUtil.dpToPx, while the vertical
        // offset is passed as a raw int with no conversion.
        CoinMenuGuide coinMenuGuide = new CoinMenuGuide();
        showGuideWithCallback(activity, defaultOffsetX, defaultOffsetY, anchorView, coinMenuGuide, listener, callback);
    }


    /**
     * ticket menu guide
     */
    public static void showTicketMenuGuide(Activity activity, View anchorView,
                                           com.pritedor.step.money.water.sweat.now.tracker.third.guideview.GuideBuilder.OnSkipClickListener listener, com.pritedor.step.money.water.sweat.now.tracker.third.guideview.GuideBuilder.Callback callback) {
//    相对anchor的水平偏移
        int defaultOffsetX = DisplayUtil.dpToPx(activity, 16.0f);
//        相对anchor的垂直偏移
        int defaultOffsetY = 0;
        // The variable name is reused from the coin method, but it holds a TicketMenuGuide with
        // its own layout.
        TicketMenuGuide coinMenuGuide = new TicketMenuGuide();
        showGuideWithCallback(activity, defaultOffsetX, defaultOffsetY, anchorView, coinMenuGuide, listener, callback);
    }

    /**
     * start play guide
     */
    public static void showStartPlayGuide(Activity activity, View anchorView,
                                          com.pritedor.step.money.water.sweat.now.tracker.third.guideview.GuideBuilder.OnSkipClickListener listener) {
//    相对anchor的水平偏移
        int defaultOffsetX = DisplayUtil.dpToPx(activity, 16.0f);
//        相对anchor的垂直偏移
        int defaultOffsetY = 6;
        // This is the only helper with a nonzero vertical offset, and that raw value of 6 goes to
        // the builder without dp conversion.
        StartPlayGuide startPlayGuide = new StartPlayGuide();
        showGuide(activity, defaultOffsetX, defaultOffsetY, anchorView, startPlayGuide, listener);
    }


    /**
     * adv time task guide
     */
    public static void showAdvTimeTaskGuide(Activity activity, View anchorView,
                                            com.pritedor.step.money.water.sweat.now.tracker.third.guideview.GuideBuilder.OnSkipClickListener listener) {
//    相对anchor的水平偏移
        int defaultOffsetX = DisplayUtil.dpToPx(activity, 16.0f);
//        相对anchor的垂直偏移
        int defaultOffsetY = 0;
        AdvTimeTaskGuide advTimeTaskGuide = new AdvTimeTaskGuide();
        showGuide(activity, defaultOffsetX, defaultOffsetY, anchorView, advTimeTaskGuide, listener);
    }


    /**
     * daily offer guide
     */
    public static void showDailyOfferGuide(Activity activity, View anchorView,
                                           com.pritedor.step.money.water.sweat.now.tracker.third.guideview.GuideBuilder.OnSkipClickListener listener) {
//    相对anchor的水平偏移
        int defaultOffsetX = DisplayUtil.dpToPx(activity, 16.0f);
//        相对anchor的垂直偏移
        int defaultOffsetY = 0;
        DailyOfferGuide dailyOfferGuide = new DailyOfferGuide();
        showGuide(activity, defaultOffsetX, defaultOffsetY, anchorView, dailyOfferGuide, listener);
    }


    /**
     * Every call creates a new builder and a new Guide, so guides shown one after another are
     * independent objects. The listener must not be null, because the dismiss handler calls it
     * without checking.
     */
    public static void showGuide(Activity activity, int defaultOffsetX, int defaultOffsetY, View anchorView, Component component,
                                 com.pritedor.step.money.water.sweat.now.tracker.third.guideview.GuideBuilder.OnSkipClickListener listener) {
        GuideBuilder builder = new GuideBuilder();
        // Settings are applied before createGuide, so the component and offsets are fixed for this
        // guide once it is created.
        Guide guide1 = builder
                .setTargetView(anchorView)
                .setAlpha(200)
                .setOverlayTarget(false)
                .setAutoDismiss(true)
                .setOffsetX(defaultOffsetX)
                .setOffsetY(defaultOffsetY)
                .addComponent(component)
                .createGuide();
        // The listener is attached before show so that a dismissal occurring right after showing
        // still reaches the caller.
        guide1.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onDismiss() {
                // A dismissal is reported to the caller as a skip click, so callers cannot tell a
                // skip apart from any other dismissal.
                listener.onSkipClick();
            }

            @Override
            public void onShown() {

            }
        });
        guide1.show(activity);
    }

    /**
     * Identical to showGuide, with one addition: the caller's callback is handed to the guide
     * before it is shown.
     */
    public static void showGuideWithCallback(Activity activity, int defaultOffsetX, int defaultOffsetY, View anchorView, Component component,
                                             com.pritedor.step.money.water.sweat.now.tracker.third.guideview.GuideBuilder.OnSkipClickListener listener, com.pritedor.step.money.water.sweat.now.tracker.third.guideview.GuideBuilder.Callback callback) {
        GuideBuilder builder = new GuideBuilder();
        Guide guide1 = builder
                .setTargetView(anchorView)
                .setAlpha(200)
                .setOverlayTarget(false)
                .setAutoDismiss(true)
                .setOffsetX(defaultOffsetX)
                .setOffsetY(defaultOffsetY)
                .addComponent(component)
                .createGuide();
        guide1.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onDismiss() {
                listener.onSkipClick();
            }

            @Override
            public void onShown() {

            }
        });
        // The callback is set before show so that it is in place for whatever the guide reports
        // once it is visible.
        guide1.setCallback(callback);
        guide1.show(activity);
    }

}
