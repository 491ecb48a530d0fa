/*
 * Confirmation panel for a withdrawal. setData stores the GlobalWithdrawInfo, picks the account
 * label by whether the wallet channel is PayPal, and shows a summary text built by the caller. The
 * back and sure buttons both forward to one Listener, and sure hands back the info stored by the
 * last setData. setListener must run before any button click, because the handlers call listener
 * directly. setData must also run first, or onSure receives null.
 */
package com.app.meta.sdk.richox.withdraw.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.StringRes;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.richox.withdraw.model.GlobalWithdrawInfo;
import com.app.meta.sdk.richox.withdraw.ui.WithdrawConfig;

public class WithdrawConfirmView extends ConstraintLayout {

    public TextView accountTip;
    public TextView confirmInfo;
    public TextView backButton;
    public TextView sureButton;
    /**
     * Kept only so the sure button can return it. The reference passed in is stored as is, so
     * changes the caller makes to that object later are visible here.
     */
    public GlobalWithdrawInfo info;
    public WithdrawConfirmView.Listener listener;

    public WithdrawConfirmView(Context context) {
        super(context);
        initView(context, null);
    }

    public WithdrawConfirmView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public WithdrawConfirmView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    public WithdrawConfirmView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initView(context, attrs);
    }

    private void initView(final Context context, AttributeSet attrs) {
        inflate(context, LayoutIds.meta_sdk_customview_withdraw_confirm, this);

        accountTip = (TextView) findViewById(ViewIds.textView_account_tip);
        confirmInfo = (TextView) findViewById(ViewIds.textView_confirm_info);

        backButton = (TextView) findViewById(ViewIds.textView_confirm_back);
        // Back carries no data.
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBack();
            }
        });

        sureButton = (TextView) findViewById(ViewIds.textView_confirm_sure);
        sureButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSure(info);
            }
        });
    }

    /**
     * info must be non-null, because its wallet channel is read at once to choose the label. Each
     * call replaces the stored info, so onSure always reports the latest one.
     */
    public void setData(GlobalWithdrawInfo info, String confirmInfoText) {
        this.info = info;
        if (WithdrawConfig.ChannelName.isPayPal(info.getWalletChannel())) {
            accountTip.setText(StringRes.meta_sdk_withdraw_confirm_account_paypal);
        } else {
            accountTip.setText(StringRes.meta_sdk_withdraw_confirm_account);
        }
        confirmInfo.setText(confirmInfoText);
    }

    public void setListener(WithdrawConfirmView.Listener listener) {
        this.listener = listener;
    }

    /**
     * Button callbacks. onSure gets the same object that was stored by setData.
     */
    public interface Listener {
        void onBack();

        void onSure(GlobalWithdrawInfo info);
    }
}
