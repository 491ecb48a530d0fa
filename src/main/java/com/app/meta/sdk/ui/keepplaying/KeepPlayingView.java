/*
 * Shows the manager's advertiser list as a horizontal card row with a title and a "more" link, and
 * hides itself when the list is empty. It subscribes to the manager's refresh notifications in the
 * constructor and again on attach, unsubscribes on detach, and on each notification or attach
 * re-reads the shared list. setListener sends clicks on the "more" link to the AdvertiserListener
 * and hands that listener to the adapter for item events.
 */
package com.app.meta.sdk.ui.keepplaying;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.StringRes;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.core.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The "keep playing" card view.
 */
public class KeepPlayingView extends RelativeLayout {

    public TextView titleView;

    public TextView moreView;

    public RecyclerView recyclerView;

    /**
     * Held in a field so the same instance can be unregistered; the manager stores it only once
     * despite two registrations.
     */
    public KeepPlayingManager.OnRefreshListener refreshListener;

    public KeepPlayingAdapter adapter;

    public AdvertiserListener listener;

    public KeepPlayingView(Context context) {
        this(context, null);
    }

    public KeepPlayingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeepPlayingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LogUtil.d("KeepPlayingView", "init");
        initViews(context);
        refreshListener = new KeepPlayingManager.OnRefreshListener() {
            @Override
            public void onFinish() {
                LogUtil.d("KeepPlayingView", "refresh onFinish");
                refresh();
            }
        };
        // Registering here, not only on attach, lets a view that is built but not yet attached
        // receive updates too.
        KeepPlayingManager.getInstance().registerRefreshListener(refreshListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        KeepPlayingManager.getInstance().registerRefreshListener(refreshListener);
        // Catches up on any change missed while detached, since no notifications arrive then.
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering stops the manager singleton from holding on to this view after detach.
        KeepPlayingManager.getInstance().unRegisterRefreshListener(refreshListener);
        super.onDetachedFromWindow();
    }

    public final void initViews(Context context) {
        View.inflate(context, LayoutIds.meta_sdk_customview_keep_playing, this);

        titleView = findViewById(ViewIds.title);
        titleView.setText(StringRes.meta_sdk_keep_playing);

        moreView = findViewById(ViewIds.textView_more);
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so a setListener call after inflation still
                // takes effect.
                if (listener != null) {
                    listener.onMoreClick();
                }
            }
        });

        recyclerView = findViewById(ViewIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new KeepPlayingAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    public void setListener(AdvertiserListener listener) {
        this.listener = listener;
        // The same listener serves the "more" link and the adapter's items.
        this.adapter.setListener(listener);
    }

    public void refresh() {
        final List<MetaAdvertiser> advList = KeepPlayingManager.getInstance().getAdvertiserList();
        // GONE hides the whole card without leaving space for it.
        if (advList.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        // A plain copy keeps later changes to the manager's shared list from altering the
        // adapter's data until the next refresh.
        ArrayList<MetaAdvertiser> advList1 = new ArrayList<>(advList);
        setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        adapter.setAdvertisers(advList1);
        // The whole list is rebound, since the copy may differ from the old one anywhere.
        adapter.notifyDataSetChanged();
    }

    /**
     * Listener for advertiser item view.
     */
    public interface AdvertiserListener {

        /**
         * On advertiser show.
         *
         * @param advertiser the shown advertiser
         * @param position   the position of advertiser
         * @param view       the card layout of advertiser
         */
        void onAdvertiserShow(MetaAdvertiser advertiser, int position, View view);

        /**
         * On advertiser clicked.
         *
         * @param advertiser the clicked advertiser
         * @param position   the position of advertiser
         */
        void onAdvertiserClick(MetaAdvertiser advertiser, int position);

        /**
         * On more button clicked.
         */
        void onMoreClick();
    }

}
