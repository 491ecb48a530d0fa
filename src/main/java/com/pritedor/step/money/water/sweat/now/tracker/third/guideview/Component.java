package com.pritedor.step.money.water.sweat.now.tracker.third.guideview;

/**
 * The app's guide components: the SDK's {@link com.app.meta.sdk.ui.widget.guideview.Component}
 * with the app's skip listener.
 */
public interface Component extends com.app.meta.sdk.ui.widget.guideview.Component {

    void setOnSkipClickListener(GuideBuilder.OnSkipClickListener listener);

    @Override
    default void setSkipViewClickListener(com.app.meta.sdk.ui.widget.guideview.GuideBuilder.OnSkipViewClickListener listener) {
        setOnSkipClickListener(listener == null ? null : listener::onSkipClick);
    }
}
