package com.pritedor.step.money.water.sweat.now.tracker.acts.guide;

/**
 * Other name of {@link TaskGuideManager}.
 */
public class GuideDialogManager extends TaskGuideManager {
}
