/*
 * A dialog that shows the code and PIN of a gift-card withdrawal and copies either one to the
 * clipboard when its row is tapped. The caller sets the withdraw parameters and the record comment
 * through the chained setters before showing it. onCreate reads the parameters for the channel
 * icon, so they must be set before the dialog is created. A null comment, or one whose isUrlType()
 * is true, leaves only the title, description, image and OK button; otherwise the code row is
 * filled and shown, and the PIN row is filled and shown only when a PIN is present.
 */
package com.app.meta.sdk.richox.withdraw.ui.result;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.StringRes;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.core.util.ToastUtil;
import com.app.meta.sdk.richox.withdraw.model.WithdrawRecord;
import com.app.meta.sdk.richox.withdraw.ui.RichOXWithdrawManager;
import com.app.meta.sdk.richox.withdraw.ui.WithdrawConfig;
import com.app.meta.sdk.ui.dialog.ImageDialog;
import com.app.meta.sdk.ui.dialog.listener.SimpleDialogListener;

public class WithdrawGiftCardInfoDialog extends ImageDialog {

    public RichOXWithdrawManager.WithdrawParam param;
    public WithdrawRecord.Comment comment;
    public TextView codeTextView;
    public TextView pinTextView;
    public View codeLayout;
    public View pinLayout;

    public WithdrawGiftCardInfoDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.meta_sdk_dialog_withdraw_gift_card_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTitleText(StringRes.meta_sdk_withdraw_giftcard_info_dialog_title);
        setDesc(StringRes.meta_sdk_withdraw_giftcard_info_dialog_desc);
        setRight(StringRes.meta_sdk_comm_ok);
        setImage(WithdrawConfig.Channel.getDefaultIcon());
        // The default icon is set first, and then the icon of the withdraw channel taken from
        // param is set after it.
        setImage(param.getWithdrawChannel().getIcon());
        setListener(new SimpleDialogListener() {
            @Override
            public void onRightClick() {
                dismiss();
            }
        });
        // The text, image and listener are set before the base onCreate runs. The views below are
        // looked up only after it has run.
        super.onCreate(savedInstanceState);
        // URL-type comments are handled by the caller, which passes them to
        // WithdrawRecordActivity.getGiftCardCode, so this dialog fills the code and PIN rows only
        // for non-URL comments.
        if (comment == null || comment.isUrlType()) {
            return;
        }
        codeTextView = findViewById(ViewIds.textView_code);
        codeTextView.setText(getContext().getString(StringRes.meta_sdk_withdraw_giftcard_info_dialog_code, comment.getCode()));
        codeLayout = findViewById(ViewIds.layout_code);
        codeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip holds the raw code rather than the formatted label text, so the user
                // pastes only the code.
                cmb.setPrimaryClip(ClipData.newPlainText("", comment.getCode()));
                ToastUtil.show(getContext(), StringRes.meta_sdk_withdraw_record_code_copied);
            }
        });
        // The code row is shown even when the code is empty, while the PIN row depends on a
        // non-empty PIN.
        codeLayout.setVisibility(View.VISIBLE);
        pinTextView = findViewById(ViewIds.textView_pin);
        pinLayout = findViewById(ViewIds.layout_pin);
        // With an empty PIN, the PIN row keeps whatever visibility the layout gives it and gets no
        // click listener.
        if (!TextUtils.isEmpty(comment.getPin())) {
            pinTextView.setText(getContext().getString(StringRes.meta_sdk_withdraw_giftcard_info_dialog_pin, comment.getPin()));
            pinLayout.setVisibility(View.VISIBLE);
            pinLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("", comment.getPin()));
                    ToastUtil.show(getContext(), StringRes.meta_sdk_withdraw_record_pin_copied);
                }
            });
        }
    }

    public WithdrawGiftCardInfoDialog setParam(RichOXWithdrawManager.WithdrawParam param) {
        this.param = param;
        return this;
    }

    public WithdrawGiftCardInfoDialog setComment(WithdrawRecord.Comment comment) {
        this.comment = comment;
        return this;
    }
}
