/*
 * A screen shown after a withdrawal request that summarises the channel and amount and offers one
 * action button. start() packs a serializable ShowResultParam into the intent, and onCreate
 * unpacks the withdraw parameters and an optional record from it. A static ShowResultCallback is
 * shared by all instances and receives check-status, claim, go-to-record and close events. For
 * cash channels the button checks the status or opens the records. For gift cards it shows the
 * code or PIN, or fetches the record from the server through requestRecord, which accepts only
 * records newer than the last withdraw request. Close is reported from both finish and onDestroy,
 * but the callback is cleared after the first report.
 */
package com.app.meta.sdk.richox.withdraw.ui.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meta.sdk.StringRes;
import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.api.MetaSDK;
import com.app.meta.sdk.api.logger.MetaLogger;
import com.app.meta.sdk.core.util.AppUtil;
import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.core.util.ToastUtil;
import com.app.meta.sdk.richox.withdraw.RichOXWithdraw;
import com.app.meta.sdk.richox.withdraw.WithdrawCallback;
import com.app.meta.sdk.richox.withdraw.model.AssetInfo;
import com.app.meta.sdk.richox.withdraw.model.WithdrawRecord;
import com.app.meta.sdk.richox.withdraw.ui.RichOXWithdrawManager;
import com.app.meta.sdk.richox.withdraw.ui.impl.WithdrawImpl;
import com.app.meta.sdk.richox.withdraw.ui.record.WithdrawRecordActivity;
import com.app.meta.sdk.richox.withdraw.ui.view.WithdrawCardView;
import com.app.meta.sdk.ui.base.BaseActivity;
import com.app.meta.sdk.ui.invite.InviteConfig;
import com.app.meta.sdk.ui.invite.SharePopupWindow;

public class WithdrawResultActivity extends BaseActivity {

    public final String TAG = "WithdrawResultActivity";

    public static final String EXTRA_PARAM = "param";
    protected TextView mActionTextView;
    public ImageView closeButton;
    public ImageView shareButton;
    public WithdrawCardView cardView;
    public RichOXWithdrawManager.WithdrawParam param;
    public String shareUrl;

    /**
     * This is the record from the intent, which may be null. requestRecord replaces it when the
     * server returns a newer matching record.
     */
    public WithdrawRecord record;
    public TextView descTextView;
    public TextView titleTextView;
    /**
     * Static, so it outlives any one activity and must be set before start(). It is cleared when
     * the screen closes.
     */
    public static RichOXWithdrawManager.ShowResultCallback resultCallback;

    public static void setResultCallback(RichOXWithdrawManager.ShowResultCallback callback) {
        resultCallback = callback;
    }

    public static void start(Context context, RichOXWithdrawManager.ShowResultParam param) {
        Intent intent = new Intent(context, WithdrawResultActivity.class);
        intent.putExtra(EXTRA_PARAM, param);
        context.startActivity(intent);
    }

    private void callCheckStatus() {
        if (resultCallback != null) {
            resultCallback.onCheckStatus(this);
        }
    }

    private void callClaim() {
        if (resultCallback != null) {
            resultCallback.onClaim(this);
        }
    }

    private void callClose() {
        if (resultCallback != null) {
            resultCallback.onClose();
        }
        // Clearing the field makes the second close report, from onDestroy after finish, do
        // nothing. Without this, onClose would fire twice.
        resultCallback = null;
    }

    private void callGotoRecord() {
        if (resultCallback != null) {
            resultCallback.gotoRecord(this);
        }
    }

    /**
     * The check-status event is sent every time. The records screen opens at once when a record is
     * known; otherwise it opens only after requestRecord finds one.
     */
    private void checkStatusOrGotoRecord() {
        callCheckStatus();
        if (record != null) {
            callGotoRecord();
        } else {
            requestRecord(new RequestRecordListener() {
                @Override
                public void onFinish(WithdrawRecord record) {
                    // This parameter is the activity's record field as passed by requestRecord, so
                    // a non-null value is already stored on the activity.
                    if (record == null) {
                        ToastUtil.show(WithdrawResultActivity.this, StringRes.meta_sdk_withdraw_result_title_paypal);
                    } else {
                        callGotoRecord();
                    }
                }
            });
        }
    }

    /**
     * With a known record, the claim event is sent and the code, PIN or URL is shown. Without one,
     * the check-status event is sent and the record is fetched; when the fetch yields nothing, a
     * "preparing" toast appears instead.
     */
    private void claimOrRefresh() {
        if (record != null) {
            callClaim();
            showRecord(record);
        } else {
            callCheckStatus();
            requestRecord(new RequestRecordListener() {
                @Override
                public void onFinish(WithdrawRecord record) {
                    if (record == null) {
                        ToastUtil.show(WithdrawResultActivity.this, StringRes.meta_sdk_withdraw_result_title_gift_card_preparing);
                    } else {
                        showRecord(record);
                    }
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.meta_sdk_activity_withdraw_result);
        RichOXWithdrawManager.ShowResultParam showResultParam = (RichOXWithdrawManager.ShowResultParam) getIntent().getSerializableExtra(EXTRA_PARAM);
        param = showResultParam.getParam();
        record = showResultParam.getRecord();
        // Without withdraw parameters the screen closes before any view is bound. That finish call
        // still reports onClose to the callback.
        if (param == null) {
            finish();
            return;
        }
        initView();
    }

    private void initView() {
        closeButton = findViewById(ViewIds.imageView_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        shareButton = findViewById(ViewIds.imageView_share);
        shareUrl = MetaSDK.getInstance().getInitConfig().getInviteConfig().getShareUrl();
        if (TextUtils.isEmpty(shareUrl)) {
            // INVISIBLE hides the share icon but keeps its space in the layout.
            shareButton.setVisibility(View.INVISIBLE);
        }
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d(TAG, "User click share");
                MetaLogger.getInstance().getListener().onShareClick(v.getContext(), "WithdrawSuccess");
                final InviteConfig inviteConfig = MetaSDK.getInstance().getInitConfig().getInviteConfig();
                // The first argument is the currency symbol joined to the amount string. For
                // example, a symbol of "$" and an amount string of "5" give "$5". The second
                // argument is the app name, and the share URL is appended after the formatted
                // text.
                String text = getString(StringRes.meta_sdk_share_popup_window_withdraw_desc,
                        getString(StringRes.meta_sdk_comm_currency_symbol) + param.getCashAmountString(),
                        AppUtil.getAppName(WithdrawResultActivity.this));
                text = text + inviteConfig.getShareUrl();
                SharePopupWindow.showSharePopupWindow(WithdrawResultActivity.this,
                        findViewById(ViewIds.layout_root), text, "WithdrawSuccess");
            }
        });

        cardView = findViewById(ViewIds.withdrawCardView);
        cardView.setData(param.getWithdrawChannel(), param.getCashAmount());

        titleTextView = findViewById(ViewIds.textView_title);
        // Title, description and button text all follow the same choice. A cash channel uses the
        // PayPal texts. A gift card uses the ready texts when hasCodeOrPin() is true and the
        // preparing texts otherwise. They are decided once, from the record known at creation, and
        // are not refreshed after requestRecord.
        if (param.getWithdrawChannel().isCashChannel()) {
            titleTextView.setText(StringRes.meta_sdk_withdraw_result_title_paypal);
        } else {
            titleTextView.setText(hasCodeOrPin() ?
                    StringRes.meta_sdk_withdraw_result_title_gift_card :
                    StringRes.meta_sdk_withdraw_result_title_gift_card_preparing);
        }
        descTextView = findViewById(ViewIds.textView_desc);
        String desc = param.getWithdrawChannel().isCashChannel() ?
                getString(StringRes.meta_sdk_withdraw_result_desc_paypal) :
                hasCodeOrPin() ?
                        getString(StringRes.meta_sdk_withdraw_result_desc_gift_card) :
                        getString(StringRes.meta_sdk_withdraw_result_desc_gift_card_preparing);
        descTextView.setText(desc);
        mActionTextView = findViewById(ViewIds.textView_action);
        if (param.getWithdrawChannel().isCashChannel()) {
            mActionTextView.setText(StringRes.meta_sdk_withdraw_result_check_status);
        } else {
            mActionTextView.setText(hasCodeOrPin() ?
                    StringRes.meta_sdk_withdraw_result_redeem :
                    StringRes.meta_sdk_withdraw_result_check_status);
        }
        mActionTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The channel is checked again at click time to choose the cash path or the
                // gift-card path.
                if (param.getWithdrawChannel().isCashChannel()) {
                    checkStatusOrGotoRecord();
                } else {
                    claimOrRefresh();
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Reporting close here as well as in onDestroy covers both the close button and a
        // system-driven destroy. callClose makes sure only the first report reaches the callback.
        callClose();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        callClose();
    }

    /**
     * The record's comment is read without a null check. A URL-type comment passes its code to
     * WithdrawRecordActivity.getGiftCardCode. A comment with neither code nor PIN only shows a
     * "preparing" toast. Any other comment opens the gift-card dialog with this screen's
     * parameters.
     */
    public final void showRecord(WithdrawRecord record) {
        WithdrawRecord.Comment comment = record.getComment();
        final String code = comment.getCode();
        String pin = comment.getPin();
        if (comment.isUrlType()) {
            WithdrawRecordActivity.getGiftCardCode(this, code);
        } else if (TextUtils.isEmpty(code) && TextUtils.isEmpty(pin)) {
            ToastUtil.show(this, StringRes.meta_sdk_withdraw_result_title_gift_card_preparing);
        } else {
            new WithdrawGiftCardInfoDialog(this)
                    .setParam(param)
                    .setComment(comment)
                    .show();
        }
    }

    /**
     * A loading dialog is shown here and hidden in onSuccess. The record is looked up in the asset
     * info by the task id from param.
     */
    public final void requestRecord(final RequestRecordListener listener) {
        showLoadingDialog(StringRes.meta_sdk_comm_waiting);
        RichOXWithdraw.getInstance().requestAssetInfo(WithdrawResultActivity.this, param.getStrategyId(), new WithdrawCallback<AssetInfo>() {
            @Override
            public void onSuccess(AssetInfo assetInfo) {
                LogUtil.d(TAG, "requestAssetInfo onSuccess");
                hideLoadingDialog();
                WithdrawRecord assetInfoRecord = null;
                if (assetInfo != null) {
                    assetInfoRecord = assetInfo.findWithdrawRecord(param.getTaskId());
                }
                LogUtil.d(TAG, "record: " + assetInfoRecord);
                LogUtil.d(TAG, "withdrawRequestTime: " + WithdrawImpl.getLastRequestTime());
                // only accept a record created after the last withdraw request
                if (assetInfoRecord != null && assetInfoRecord.mRequestTimeStamp > WithdrawImpl.getLastRequestTime()) {
                    record = assetInfoRecord;
                }
                // The listener gets the activity's record field. When nothing newer was accepted,
                // this is its previous value, which is null for both callers because they only
                // fetch when no record is known.
                listener.onFinish(record);
            }

            @Override
            public void onFailed(int code, String message) {
                // A failed request takes the same path as a success with no data. The loading
                // dialog is hidden and the listener still gets the current record field.
                onSuccess(null);
            }
        });
    }

    /**
     * For URL-type comments only a non-empty code counts. For other comments either a code or a
     * PIN is enough. For example, an empty code with PIN "1234" returns true unless the comment is
     * URL-type. With no record the result is false.
     */
    public final boolean hasCodeOrPin() {
        boolean result = false;
        if (record != null) {
            WithdrawRecord.Comment comment = record.getComment();
            final String code = comment.getCode();
            final String pin = comment.getPin();
            if (comment.isUrlType()) {
                result = !TextUtils.isEmpty(code);
            } else {
                result = !TextUtils.isEmpty(code) || !TextUtils.isEmpty(pin);
            }
        }
        return result;
    }

    /**
     * This callback receives the outcome of requestRecord. It is invoked once per request, after
     * the loading dialog has been hidden.
     */
    public interface RequestRecordListener {
        void onFinish(WithdrawRecord record);
    }
}
