/*
 * A ConstraintLayout that inflates layout_discover_game_title_banner into itself from each of its
 * four constructors and adds no other behaviour.
 */
package com.pritedor.step.money.water.sweat.now.tracker.offerwall.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sweat.now.record.daily.fun.R;

public class DiscoverGameTitleView extends ConstraintLayout {

    public DiscoverGameTitleView(Context context) {
        super(context);
        initView(context);
    }

    public DiscoverGameTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DiscoverGameTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public DiscoverGameTitleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the inflated views directly as children of this
        // layout.
        inflate(context, R.layout.layout_discover_game_title_banner, this);

    }
}
