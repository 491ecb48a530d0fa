/*
 * Shows one-step highlight guides over an anchor view and keeps the process-wide guide settings.
 * Each static show method reads a corner radius and a padding from dimension resources, picks the
 * Component that draws the bubble, and hands everything to showGuide. showGuide builds the Guide,
 * wires its dismiss callback and shows it on the activity. The single INSTANCE carries the mutable
 * config and listener: init and setListener replace them, and getConfig and getListener read them
 * back, with no locking around either field.
 */
package com.app.meta.sdk.ui.guide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.app.meta.sdk.DimenRes;
import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.ui.guide.component.AdvertiserDetailDurationOfferComponent;
import com.app.meta.sdk.ui.guide.component.AdvertiserDetailPrivilegeOfferComponent;
import com.app.meta.sdk.ui.guide.component.AdvertiserDetailRewardingComponent;
import com.app.meta.sdk.ui.guide.component.AdvertiserDetailSignInOfferComponent;
import com.app.meta.sdk.ui.guide.component.AdvertiserDetailStartComponent;
import com.app.meta.sdk.ui.guide.component.ArchivedAdvComponent;
import com.app.meta.sdk.ui.guide.component.DiscoverAdvertiserComponent;
import com.app.meta.sdk.ui.guide.component.DiscoverAdvertiserListComponent;
import com.app.meta.sdk.ui.guide.component.OnGoingSwipeComponent;
import com.app.meta.sdk.ui.widget.guideview.Component;
import com.app.meta.sdk.ui.widget.guideview.Guide;
import com.app.meta.sdk.ui.widget.guideview.GuideBuilder;

public class MetaGuideManager {

  /**
   * Created once, when the class loads; getInstance returns this same object every time.
   */
  public static final MetaGuideManager INSTANCE = new MetaGuideManager();

  /**
   * Starts as a GuideConfig with every flag false until init replaces it.
   */
  public GuideConfig config = new GuideConfig();
  /**
   * An anonymous subclass that overrides nothing, so calling either hook before setListener does
   * nothing instead of failing on null.
   */
  public GuideListener listener = new GuideListener() {
  };

  public static MetaGuideManager getInstance() {
    return INSTANCE;
  }

  /**
   * The activation and duration rewarding guides both use AdvertiserDetailRewardingComponent with
   * mobileType as the bubble title, so they render alike. getDimension returns a float that the
   * cast truncates, so 12.75 px becomes 12.
   */
  public static Guide showAdvertiserDetailActivationOfferRewardingGuide(final Activity activity,
      View anchor, String mobileType, GuideBuilder.OnSkipViewClickListener listener) {
    return showGuide(activity,
        (int) activity.getResources().getDimension(DimenRes.meta_sdk_adv_card_guide_radius),
        (int) activity.getResources().getDimension(DimenRes.meta_sdk_guide_padding), anchor,
        new AdvertiserDetailRewardingComponent(mobileType), listener);
  }

  public static Guide showAdvertiserDetailDurationOfferGuide(final Activity activity, View anchor,
      GuideBuilder.OnSkipViewClickListener listener) {
    return showGuide(activity,
        (int) activity.getResources().getDimension(DimenRes.meta_sdk_adv_card_guide_radius),
        (int) activity.getResources().getDimension(DimenRes.meta_sdk_guide_padding), anchor,
        new AdvertiserDetailDurationOfferComponent(), listener);
  }

  public static Guide showAdvertiserDetailDurationOfferRewardingGuide(final Activity activity,
      View anchor, String mobileType, GuideBuilder.OnSkipViewClickListener listener) {
    return showGuide(activity,
        (int) activity.getResources().getDimension(DimenRes.meta_sdk_adv_card_guide_radius),
        (int) activity.getResources().getDimension(DimenRes.meta_sdk_guide_padding), anchor,
        new AdvertiserDetailRewardingComponent(mobileType), listener);
  }

  public static Guide showAdvertiserDetailPrivilegeOfferGuide(final Activity activity, View anchor,
      GuideBuilder.OnSkipViewClickListener listener) {
    return showGuide(activity,
        (int) activity.getResources().getDimension(DimenRes.meta_sdk_adv_card_guide_radius),
        (int) activity.getResources().getDimension(DimenRes.meta_sdk_guide_padding), anchor,
        new AdvertiserDetailPrivilegeOfferComponent(), listener);
  }

  public static Guide showAdvertiserDetailSignInOfferGuide(final Activity activity, View anchor,
      GuideBuilder.OnSkipViewClickListener listener) {
    return showGuide(activity,
        (int) activity.getResources().getDimension(DimenRes.meta_sdk_adv_card_guide_radius),
        (int) activity.getResources().getDimension(DimenRes.meta_sdk_guide_padding), anchor,
        new AdvertiserDetailSignInOfferComponent(), listener);
  }

  /**
   * Uses the comm button radius, where most other show methods use the adv card radius.
   */
  public static Guide showAdvertiserDetailStartGuide(final Activity activity, View anchor,
      GuideBuilder.OnSkipViewClickListener listener) {
    return showGuide(activity,
        (int) activity.getResources().getDimension(DimenRes.meta_sdk_comm_button_radius),
        (int) activity.getResources().getDimension(DimenRes.meta_sdk_guide_padding), anchor,
        new AdvertiserDetailStartComponent(), listener);
  }

  /**
   * The only show method that uses the small padding resource and the keep-playing filter radius.
   */
  public static Guide showArchivedAdvGuide(final Activity activity, View anchor,
      GuideBuilder.OnSkipViewClickListener listener) {
    return showGuide(activity,
        (int) activity.getResources().getDimension(DimenRes.meta_sdk_keep_playing_filter_view_radius),
        (int) activity.getResources().getDimension(DimenRes.meta_sdk_guide_padding_small), anchor,
        new ArchivedAdvComponent(), listener);
  }

  public static Guide showDiscoverAdvertiserGuide(final Activity activity, View anchor,
      GuideBuilder.OnSkipViewClickListener listener) {
    return showGuide(activity,
        (int) activity.getResources().getDimension(DimenRes.meta_sdk_adv_card_guide_radius),
        (int) activity.getResources().getDimension(DimenRes.meta_sdk_guide_padding), anchor,
        new DiscoverAdvertiserComponent(), listener);
  }

  public static Guide showDiscoverAdvertiserListGuide(final Activity activity, View anchor,
      GuideBuilder.OnSkipViewClickListener listener) {
    return showGuide(activity,
        (int) activity.getResources().getDimension(DimenRes.meta_sdk_adv_card_guide_radius),
        (int) activity.getResources().getDimension(DimenRes.meta_sdk_guide_padding), anchor,
        new DiscoverAdvertiserListComponent(), listener);
  }

  public static Guide showOnGoingSwipeGuide(final Activity activity, View anchor,
      GuideBuilder.OnSkipViewClickListener listener) {
    return showGuide(activity,
        (int) activity.getResources().getDimension(DimenRes.meta_sdk_adv_card_guide_radius),
        (int) activity.getResources().getDimension(DimenRes.meta_sdk_guide_padding), anchor,
        new OnGoingSwipeComponent(), listener);
  }

  /**
   * Works with any Component: radius and padding go to the builder's target-corner and
   * target-padding settings. The guide dismisses itself automatically and ignores touches outside,
   * and listener may be null.
   */
  public static Guide showGuide(final Activity activity, int radius, int padding, View anchor,
      Component component, final GuideBuilder.OnSkipViewClickListener listener) {
    final Guide guide =
        new GuideBuilder()
            .setTargetView(anchor)
            .setAlpha(225)
            .setOutsideTouchable(false)
            .setAutoDismiss(true)
            .setHighTargetCorner(radius)
            .setHighTargetPadding(padding)
            .addComponent(component)
            .createGuide();

    // The callback is set only after createGuide, because it captures the built guide in order to
    // dismiss it. onShown deliberately does nothing.
    guide.setCallback(
        new GuideBuilder.OnVisibilityChangedListener() {
          @Override
          public void onShown() {

          }

          @Override
          public void onDismiss() {
            // The skip listener is never handed to the component. Its only call is here, after
            // dismiss, so the caller hears about the guide closing only through onSkipClick.
            guide.dismiss();
            if (listener != null) {
              listener.onSkipClick();
            }
          }
        });
    // show runs last, so the callback is in place before the guide can close. Returning the Guide
    // lets the caller dismiss it early.
    guide.show(activity);
    return guide;
  }

  public GuideConfig getConfig() {
    return config;
  }

  public GuideListener getListener() {
    return listener;
  }

  /**
   * Replaces the config reference outright rather than merging, so any flag the new config leaves
   * unset reads false afterwards. A null config is logged as "init: null" and stored, and
   * getConfig then returns null.
   */
  public void init(Context context, GuideConfig config) {
    LogUtil.d("MetaGuideManager", "init: " + config);
    this.config = config;
  }

  /**
   * Replaces the listener outright. Passing null stores null, so getListener then returns null
   * instead of the no-op default.
   */
  public void setListener(GuideListener listener) {
    this.listener = listener;
  }
}
