/*
 * Card view for one advertiser in the keep-playing row. It inflates its own layout, and bind sets
 * the card width from the screen width, loads the advertiser's image with a placeholder and shows
 * its name. A click on the whole view reports the last bound advertiser and position to the
 * listener set through setListener.
 */
package com.app.meta.sdk.ui.keepplaying;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.meta.sdk.DrawableIds;
import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.core.util.ScreenUtil;
import com.bumptech.glide.Glide;

public class KeepPlayingAdvView extends ConstraintLayout {

    public final String TAG = "KeepPlayingAdvView";

    public ImageView mediaView;

    public TextView nameView;

    public CardView cardView;

    public Context context;

    public MetaAdvertiser advertiser;

    /**
     * Set only by bind; before the first bind, a click reports a null advertiser and position 0.
     */
    public int position;

    public KeepPlayingView.AdvertiserListener listener;

    public KeepPlayingAdvView(Context context) {
        this(context, null);
    }

    public KeepPlayingAdvView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeepPlayingAdvView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        View.inflate(context, LayoutIds.meta_sdk_customview_keep_playing_adv, this);
        cardView = findViewById(ViewIds.keep_playing_ad_media_card);
        mediaView = findViewById(ViewIds.keep_playing_ad_media);
        nameView = findViewById(ViewIds.adv_name);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdvertiserClick(advertiser, position);
                }
            }
        });
    }

    public void bind(MetaAdvertiser advertiser, int position) {
        this.advertiser = advertiser;
        this.position = position;
        int screenWidth = ScreenUtil.getScreenWidth(context);

        // The card must sit directly in a ConstraintLayout in the inflated layout, or this cast
        // throws.
        ViewGroup.MarginLayoutParams param = (ConstraintLayout.LayoutParams) cardView.getLayoutParams();
        // Each card takes the screen width divided by 2.3, so a little more than two cards fit
        // across. For a 1080px screen that is 469.56, truncated to 469px.
        param.width = (int) (screenWidth / 2.3f);
        cardView.setLayoutParams(param);
        Glide.with(context).load(advertiser.getMaterial().getImageUrl())
                .placeholder(DrawableIds.meta_sdk_adv_default_media_corners).into(mediaView);
        nameView.setText(advertiser.getName());
    }

    public void setListener(KeepPlayingView.AdvertiserListener advertiserListener) {
        this.listener = advertiserListener;
    }

}
