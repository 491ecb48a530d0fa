/*
 * Error panel that shows a message with a confirm button and an optional feedback button, both
 * forwarding clicks to one Listener. setData sets the text and shows the feedback button only when
 * support is true. Otherwise the button is GONE and takes no layout space. A listener must be set
 * before either button is clicked, because the handlers call it directly.
 */
package com.app.meta.sdk.richox.withdraw.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public class WithdrawErrorView extends ConstraintLayout {
    public TextView sureButton;
    public TextView descView;
    public TextView feedbackButton;

    /**
     * Shared by both buttons. It replaces any earlier listener and is read at click time, so a
     * change takes effect on the next click.
     */
    public Listener listener;

    public WithdrawErrorView(Context context) {
        super(context);
        initView(context, null);
    }

    public WithdrawErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public WithdrawErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    public WithdrawErrorView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initView(context, attrs);
    }

    private void initView(final Context context, AttributeSet attrs) {
        inflate(context, LayoutIds.meta_sdk_customview_withdraw_error, this);

        descView = (TextView) findViewById(ViewIds.textView_error_desc);
        feedbackButton = (TextView) findViewById(ViewIds.textView_error_feedback);
        feedbackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFeedback();
            }
        });

        sureButton = (TextView) findViewById(ViewIds.textView_error_sure);
        sureButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSure();
            }
        });
    }

    /**
     * Visibility is set on every call, so calling again with support false hides a feedback button
     * that an earlier call showed.
     */
    public void setData(String desc, boolean support) {
        descView.setText(desc);
        feedbackButton.setVisibility(support ? VISIBLE : GONE);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Neither callback gets any data. The caller has to keep its own context about which error was
     * shown.
     */
    public interface Listener {
        void onFeedback();

        void onSure();
    }
}
