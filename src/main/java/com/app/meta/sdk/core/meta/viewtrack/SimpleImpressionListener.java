package com.app.meta.sdk.core.meta.viewtrack;

/**
 * Listener of {@link InteractionTracker}: override the callbacks needed.
 */
public class SimpleImpressionListener {

    /**
     * The view has been visible long enough to count as seen; called once.
     */
    public void onImpression() {
    }

    /**
     * The view became visible.
     */
    public void onVisible() {
    }

    /**
     * The view became hidden.
     */
    public void onHidden() {
    }
}
