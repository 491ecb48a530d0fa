/*
 * Holds eight independent on/off flags, one per guide screen, which MetaGuideManager.init stores
 * as the shared config. Each flag has a setter that returns the same instance, so a caller can
 * chain calls such as new GuideConfig().enableDiscoverAdvertiser(true).enableOnGoingSwipe(true)
 * and pass the result on. Each flag also has a matching is-getter. toString renders every flag for
 * the log line that init writes.
 */
package com.app.meta.sdk.ui.guide;

public class GuideConfig {

  /**
   * The flags are plain public fields that start false, so any guide whose setter is never called
   * stays disabled. Code can also write them directly without going through the setters.
   */
  public boolean discoverAdvertiser;
  public boolean onGoingSwipe;
  public boolean advDetailDurationOffer;
  public boolean advDetailSignInOffer;
  public boolean advDetailPrivilegeOffer;
  public boolean advDetailStart;
  public boolean advDetailDurationOfferRewarding;
  public boolean advDetailActivationOfferRewarding;

  /**
   * Each enable method only assigns its flag and returns this. Passing false switches a flag back
   * off, and repeated calls keep the last value given.
   */
  public GuideConfig enableAdvDetailSignInOffer(boolean enableAdvDetailSignInOffer) {
    this.advDetailSignInOffer = enableAdvDetailSignInOffer;
    return this;
  }

  public GuideConfig enableAdvertiserDetailActivationOfferRewarding(
      boolean enableAdvDetailActivationOfferRewarding) {
    this.advDetailActivationOfferRewarding = enableAdvDetailActivationOfferRewarding;
    return this;
  }

  public GuideConfig enableAdvertiserDetailDurationOffer(boolean enableAdvDetailDurationOffer) {
    this.advDetailDurationOffer = enableAdvDetailDurationOffer;
    return this;
  }

  public GuideConfig enableAdvertiserDetailDurationOfferRewarding(boolean advDetailDurationOfferRewarding) {
    this.advDetailDurationOfferRewarding = advDetailDurationOfferRewarding;
    return this;
  }

  public GuideConfig enableAdvertiserDetailPrivilegeOffer(boolean enableAdvDetailPrivilegeOffer) {
    this.advDetailPrivilegeOffer = enableAdvDetailPrivilegeOffer;
    return this;
  }

  public GuideConfig enableAdvertiserDetailStart(boolean enableAdvDetailStart) {
    this.advDetailStart = enableAdvDetailStart;
    return this;
  }

  public GuideConfig enableDiscoverAdvertiser(boolean enableDiscoverAdvertiser) {
    this.discoverAdvertiser = enableDiscoverAdvertiser;
    return this;
  }

  public GuideConfig enableOnGoingSwipe(boolean enableOnGoingSwipe) {
    this.onGoingSwipe = enableOnGoingSwipe;
    return this;
  }

  /**
   * Each getter returns its field as-is, so it reflects direct field writes as well as setter
   * calls.
   */
  public boolean isEnableAdvDetailSignInOffer() {
    return advDetailSignInOffer;
  }

  public boolean isEnableAdvertiserDetailActivationOfferRewarding() {
    return advDetailActivationOfferRewarding;
  }

  public boolean isEnableAdvertiserDetailDurationOffer() {
    return advDetailDurationOffer;
  }

  public boolean isEnableAdvertiserDetailDurationOfferRewarding() {
    return advDetailDurationOfferRewarding;
  }

  public boolean isEnableAdvertiserDetailPrivilegeOffer() {
    return advDetailPrivilegeOffer;
  }

  public boolean isEnableAdvertiserDetailStart() {
    return advDetailStart;
  }

  public boolean isEnableDiscoverAdvertiser() {
    return discoverAdvertiser;
  }

  public boolean isEnableOnGoingSwipe() {
    return onGoingSwipe;
  }

  /**
   * The output uses the mEnable... labels rather than the field names, for example
   * mEnableDiscoverAdv=true for discoverAdvertiser, so searches in the init log must use these
   * labels.
   */
  @Override
  public String toString() {
    return "GuideConfig{" +
        "mEnableDiscoverAdv=" + discoverAdvertiser +
        ", mEnableOnGoingSwipe=" + onGoingSwipe +
        ", mEnableAdvDetailDurationOffer=" + advDetailDurationOffer +
        ", mEnableAdvDetailSignInOffer=" + advDetailSignInOffer +
        ", mEnableAdvDetailPrivilegeOffer=" + advDetailPrivilegeOffer +
        ", mEnableAdvDetailStart=" + advDetailStart +
        ", mEnableAdvDetailDurationOfferRewarding=" + advDetailDurationOfferRewarding +
        ", mEnableAdvDetailActivationOfferRewarding=" + advDetailActivationOfferRewarding +
        '}';
  }

}
