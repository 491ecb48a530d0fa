/*
 * Shows a withdrawal channel's icon and a cash amount formatted for the device locale, inflated
 * from its own layout into this RelativeLayout. Every constructor calls initView, so the child
 * views are bound before setData can use them.
 */
package com.app.meta.sdk.richox.withdraw.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.richox.withdraw.ui.WithdrawConfig;

import java.text.NumberFormat;
import java.util.Locale;

public class WithdrawCardView extends RelativeLayout {

    public ImageView icon;
    public TextView symbol;
    public TextView cash;

    public WithdrawCardView(Context context) {
        super(context);
        initView(context, null);
    }

    public WithdrawCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public WithdrawCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    public WithdrawCardView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initView(context, attrs);
    }

    /**
     * Inflates with this view as the root, so the layout's children are attached directly here and
     * the lookups below find them.
     */
    public final void initView(final Context context, AttributeSet attrs) {
        inflate(context, LayoutIds.meta_sdk_customview_withdraw_card, this);

        icon = (ImageView) findViewById(ViewIds.imageView);
        symbol = (TextView) findViewById(ViewIds.textView_symbol);
        cash = (TextView) findViewById(ViewIds.textView_cash);
    }

    /**
     * The channel draws its own icon into the image view. The amount goes through a default-locale
     * NumberFormat, so 1234.5f shows as "1,234.5" under a US English locale and "1.234,5" under
     * German.
     */
    public void setData(WithdrawConfig.Channel channel, float cashAmount) {
        WithdrawConfig.Channel.showIcon(getContext(), icon, channel);

        // 多语言
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.getDefault());
        String cashString = numberFormat.format(cashAmount);
        cash.setText(cashString);
    }
}
