package com.pritedor.step.money.water.sweat.now.tracker.widget;

import android.view.View;

/**
 * A {@link ThrottledClickListener} whose click handler is {@link #onSingleClick(View)}:
 * later clicks are ignored until {@link #reset()}.
 */
public abstract class SingleClickListener extends ThrottledClickListener {

    @Override
    public void onThrottledClick(View v) {
        onSingleClick(v);
    }

    public abstract void onSingleClick(View v);
}
