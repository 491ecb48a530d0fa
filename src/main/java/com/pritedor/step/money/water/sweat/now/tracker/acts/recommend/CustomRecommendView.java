package com.pritedor.step.money.water.sweat.now.tracker.acts.recommend;

import android.content.Context;
import android.util.AttributeSet;

import com.app.meta.sdk.ui.recommend.RecommendView;

/**
 * The offer-wall's {@link RecommendView} in the app's check-in list.
 */
public class CustomRecommendView extends RecommendView {

    public CustomRecommendView(Context context) {
        super(context);
    }

    public CustomRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
