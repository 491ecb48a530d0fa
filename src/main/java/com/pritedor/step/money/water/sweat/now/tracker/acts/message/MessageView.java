/*
 * A message card with a title, a description, a time and a close icon, inflated into this
 * LinearLayout. Every constructor calls init, which inflates message_view and looks up the child
 * views, so the setters work right after construction. The close icon passes its clicks on to
 * closeListener, and showClose decides whether the icon is visible.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.message;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meta.sdk.core.util.TimeUtil;
import com.sweat.now.record.daily.fun.R;

public class MessageView extends LinearLayout {

    public TextView titleView;
    public TextView descView;
    public TextView timeView;
    public ImageView closeView;

    public MessageView(Context context) {
        super(context);
        init(context, null);
    }

    public MessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public MessageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.message_view, this);
        titleView = (TextView) findViewById(com.bririlin.meta.helpcenter.R.id.textView_title);
        descView = (TextView) findViewById(com.bririlin.meta.helpcenter.R.id.textView_desc);
        // LinkMovementMethod makes links inside the description text clickable.
        descView.setMovementMethod(LinkMovementMethod.getInstance());
        timeView = (TextView) findViewById(com.bririlin.meta.helpcenter.R.id.textView_time);
        closeView = (ImageView) findViewById(com.bririlin.meta.helpcenter.R.id.imageView_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // closeListener is read when the click happens, so it can be set or replaced after
                // init. While it is null, a click does nothing.
                if (closeListener != null) {
                    closeListener.onClick(v);
                }
            }
        });
    }


    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setDesc(String desc) {
        descView.setText(desc);
    }

    public void setTime(long time) {
        // The time is formatted with the pattern yyyy-MM-dd HH:mm. The hour uses the 24-hour
        // clock, so 2:05 in the afternoon shows as 14:05.
        timeView.setText(TimeUtil.getFormatTime(time, "yyyy-MM-dd HH:mm"));
        // Setting a time also makes the time view visible.
        timeView.setVisibility(VISIBLE);
    }

    public void showClose(boolean show) {
        closeView.setVisibility(show ? VISIBLE : GONE);
    }

    public ImageView getCloseImageView() {
        return closeView;
    }

    /**
     * Starts as null and is set through setCloseListener.
     */
    public OnClickListener closeListener;

    public void setCloseListener(OnClickListener listener) {
        this.closeListener = listener;
    }
}
