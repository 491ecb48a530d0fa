/*
 * Custom LinearLayout that inflates a fixed layout holding an icon and an amount label. Every
 * constructor runs initView, so both child views are looked up before any setter can run. Each
 * setter stores the raw value in a public field and pushes it to the matching child view.
 */
package com.app.meta.sdk.api.asset;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

import java.text.NumberFormat;
import java.util.Locale;

public class MetaExchangeAssetView extends LinearLayout {

    public TextView amountView;
    public ImageView iconView;
    public int iconRes;
    public int amount;

    public MetaExchangeAssetView(Context context) {
        super(context);
        initView(context, null);
    }

    public MetaExchangeAssetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MetaExchangeAssetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public MetaExchangeAssetView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    /**
     * Inflates into this view itself, so the layout's children become children of this
     * LinearLayout and findViewById can reach them. attrs is accepted but not read.
     */
    public final void initView(Context context, AttributeSet attrs) {
        View.inflate(context, LayoutIds.meta_sdk_exchange_asset_info_view, this);
        iconView = (ImageView) findViewById(ViewIds.asset_icon);
        amountView = (TextView) findViewById(ViewIds.textView_coin_amount);
    }

    public void setAssetAmount(int amount) {
        this.amount = amount;
        // Uses locale-aware digit grouping: under an English-US default locale, 1234567 is shown
        // as "1,234,567".
        NumberFormat currencyFormat = NumberFormat.getInstance(Locale.getDefault());
        amountView.setText(currencyFormat.format(this.amount));
    }

    public void setAssetIcon(int resourceId) {
        this.iconRes = resourceId;
        iconView.setImageResource(resourceId);
    }
}
