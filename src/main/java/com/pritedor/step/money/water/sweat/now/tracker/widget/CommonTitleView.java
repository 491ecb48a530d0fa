/*
 * Title bar with a left icon, a title and a right icon, plus a spacer at the top that is resized
 * to the status bar height so the bar content sits below it. Each constructor inflates the layout
 * into this view and looks up the children, so the setters below work right after construction.
 * Setting the title or the right icon also makes that child visible.
 */
package com.pritedor.step.money.water.sweat.now.tracker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pritedor.step.money.water.sweat.now.tracker.uitl.ScreenUtil2;
import com.sweat.now.record.daily.fun.R;

public class CommonTitleView extends androidx.constraintlayout.widget.ConstraintLayout {

    public ImageView leftIcon;
    public TextView titleText;
    public ImageView rightIcon;
    public View emptyMarginView;

    public CommonTitleView(Context context) {
        super(context);
        initViews(context);
    }

    public CommonTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CommonTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public CommonTitleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.layout_activity_title_view, this);
        leftIcon = findViewById(R.id.title_view_left);
        titleText = findViewById(R.id.title_view_title);
        rightIcon = findViewById(R.id.title_view_right);

        emptyMarginView = findViewById(R.id.empty_margin);
        // The cast requires the spacer to sit directly in a ConstraintLayout. When the reported
        // status bar height is zero or less, the height from the layout file is kept.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) emptyMarginView.getLayoutParams();
        int height = ScreenUtil2.getStatusBarHeight(context);
        if (height > 0) {
            layoutParams.height = height;
            emptyMarginView.setLayoutParams(layoutParams);
        }
    }

    public void setLeftIcon(int resId) {
        leftIcon.setImageResource(resId);
    }

    public void setLeftListener(OnClickListener listener) {
        leftIcon.setOnClickListener(listener);
    }

    /**
     * Forces the icon visible, so a single call both shows the icon and sets its image.
     */
    public void setRightIcon(int resId) {
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setImageResource(resId);
    }

    public void setRightListener(OnClickListener listener) {
        rightIcon.setOnClickListener(listener);
    }

    /**
     * Forces the title visible whatever its state in the layout; setTitleRes below does the same
     * for a string resource.
     */
    public void setTitle(String title) {
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(title);
    }

    public void setTitleRes(int resId) {
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(resId);
    }
}
