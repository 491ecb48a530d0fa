/*
 * Shows an advertiser's play time inside a ConstraintLayout. Every constructor inflates the same
 * layout and binds four child views, and setData must then be called to fill them. setData keeps
 * the advertiser so the info button's click handler can pass it to the logger listener. It writes
 * the total both in whole minutes and as hours plus minutes, and shows a daily-limit note only
 * when little of the daily maximum is left.
 */
package com.app.meta.sdk.ui.detail.total_duration;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.StringRes;
import com.app.meta.sdk.api.logger.MetaLogger;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;

public class TotalDurationView extends ConstraintLayout {

    /**
     * Set by setData and null until then, so an info click before setData passes null to the
     * logger listener.
     */
    public MetaAdvertiser advertiser;

    public TextView minsTimeText;

    public TextView formatTimeText;

    public TextView descText;

    public ImageView infoButton;

    public TotalDurationView(Context context) {
        super(context);
        initView(context, null);
    }

    public TotalDurationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TotalDurationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public TotalDurationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    /**
     * Each constructor calls this, so the child views and the click handler exist however the view
     * is created.
     */
    private void initView(Context context, AttributeSet attrs) {
        View.inflate(context, LayoutIds.meta_sdk_customview_total_duration, this);

        minsTimeText = findViewById(ViewIds.textView_mins_time);
        formatTimeText = findViewById(ViewIds.textView_format_time);
        descText = findViewById(ViewIds.textView_total_duration_desc);
        infoButton = findViewById(ViewIds.imageView_total_duration_info);
        infoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MetaLogger.getInstance().getListener().onAdvertiserDetailClickTotalPlaytimeInfo(getContext(), advertiser);
            }
        });
    }

    public void setData(MetaAdvertiser advertiser) {
        this.advertiser = advertiser;
        long totalDuration = advertiser.getTotalDuration();
        // Integer division truncates: 5,430,000 ms gives 90 minutes.
        minsTimeText.setText(String.valueOf(totalDuration / (60 * 1000)));
        // The same total is split into whole hours and leftover minutes: 5,430,000 ms gives 1
        // hour, then (5,430,000 - 3,600,000) / 60,000 = 30 minutes.
        long hours = totalDuration / (60 * 60 * 1000);
        long minutes = (totalDuration - hours * 60 * 60 * 1000) / (60 * 1000);
        formatTimeText.setText(getContext().getString(StringRes.meta_sdk_adv_detail_total_duration_format,
                hours, minutes));

        // The note is hidden first so that a view reused for another advertiser does not keep an
        // earlier note.
        descText.setVisibility(GONE);
        long todayDuration = advertiser.getTodayDuration();
        // The note shows when 1,200,000 ms (20 minutes) or less of the daily maximum remains,
        // which includes today's time passing the maximum. For example, a max of 3,600,000 and
        // today's 2,520,000 leave 1,080,000, so the note reads 42 of 60 minutes.
        if (advertiser.getDailyMaxDuration() - todayDuration <= 20 * 60 * 1000) {
            descText.setText(getContext().getString(StringRes.meta_sdk_adv_detail_total_duration_desc, todayDuration / (60 * 1000), advertiser.getDailyMaxDuration() / (60 * 1000)));
            descText.setVisibility(VISIBLE);
        }
    }
}
