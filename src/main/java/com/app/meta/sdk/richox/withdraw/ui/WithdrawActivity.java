/*
 * Runs one withdrawal screen. It reads a withdraw request from the launching Intent, shows an
 * input form and an optional confirm step, then passes the request to a cash or card
 * implementation chosen from the channel type. Every stage is reported through one static result
 * callback that all instances share. The caller sets it before launch, and callbackCancel clears
 * it. The withdrawing flag blocks a second submit while a request is in flight. After a successful
 * withdrawal the screen re-fetches asset info to find the matching record before it closes.
 */
package com.app.meta.sdk.richox.withdraw.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.StringRes;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.api.common.ErrorTip;
import com.app.meta.sdk.api.common.MetaError;
import com.app.meta.sdk.api.logger.MetaLogger;
import com.app.meta.sdk.core.util.LogUtil;
import com.app.meta.sdk.core.util.ToastUtil;
import com.app.meta.sdk.richox.withdraw.RichOXWithdraw;
import com.app.meta.sdk.richox.withdraw.WithdrawCallback;
import com.app.meta.sdk.richox.withdraw.model.AssetInfo;
import com.app.meta.sdk.richox.withdraw.model.GlobalWithdrawInfo;
import com.app.meta.sdk.richox.withdraw.model.WithdrawRecord;
import com.app.meta.sdk.richox.withdraw.ui.impl.GiftCardWithdraw;
import com.app.meta.sdk.richox.withdraw.ui.impl.PayPalWithdraw;
import com.app.meta.sdk.richox.withdraw.ui.impl.WithdrawImpl;
import com.app.meta.sdk.richox.withdraw.ui.view.WithdrawCardView;
import com.app.meta.sdk.richox.withdraw.ui.view.WithdrawConfirmView;
import com.app.meta.sdk.richox.withdraw.ui.view.WithdrawErrorDialog;
import com.app.meta.sdk.richox.withdraw.ui.view.WithdrawInputView;
import com.app.meta.sdk.ui.base.BaseActivity;
import com.app.meta.sdk.ui.dialog.ImageDialog;
import com.app.meta.sdk.ui.dialog.TransparentDialog;
import com.app.meta.sdk.ui.dialog.listener.SimpleDialogListener;

public class WithdrawActivity extends BaseActivity {

    /**
     * Intent extra key under which start stores the Serializable param that onCreate reads back.
     */
    public static final String EXTRA_PARAM = "param";

    /**
     * Only the param travels in the Intent, so the caller must set the static result callback
     * before calling this.
     */
    public static void start(Context context, RichOXWithdrawManager.WithdrawParam param) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        intent.putExtra(EXTRA_PARAM, param);
        context.startActivity(intent);
    }

    protected RichOXWithdrawManager.WithdrawParam mParam;
    protected WithdrawConfig.Channel mChannel;
    /**
     * Static, so it outlives the activity and any later instance sees it; callbackCancel resets it
     * to null after reporting a cancel.
     */
    public static RichOXWithdrawManager.WithdrawCallback resultCallback;

    public final String logTag = "WithdrawActivity";

    public ImageView closeButton;

    protected WithdrawInputView mInputView;
    public WithdrawCardView cardView;
    public WithdrawConfirmView confirmView;
    public WithdrawImpl withdrawImpl;
    /**
     * Set by withdraw and cleared once the outcome is handled; the input view's onSure checks it
     * and rejects repeat submits with a processing toast.
     */
    public boolean withdrawing;

    /**
     * Kept so that showConfirm can skip rebuilding while one is visible and dismissConfirmDialog
     * can release it.
     */
    public ImageDialog confirmDialog;
    public WithdrawErrorDialog errorDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        // A missing param closes the screen and reports a cancel before any view is bound, because
        // initView reads from mParam.
        mParam = (RichOXWithdrawManager.WithdrawParam) getIntent().getSerializableExtra(EXTRA_PARAM);
        if (mParam == null) {
            finish();
            callbackCancel();
            return;
        }

        // A "cash" type uses PayPalWithdraw and a "card" type uses GiftCardWithdraw; the type
        // strings are compared exactly.
        mChannel = mParam.getWithdrawChannel();
        if (mChannel.isCashChannel()) {
            withdrawImpl = new PayPalWithdraw();
        } else if (mChannel.isCardChannel()) {
            withdrawImpl = new GiftCardWithdraw();
        }

        // initView binds mInputView, so it has to run before showInputView.
        initView();
        showInputView();
    }

    public int getLayoutId() {
        return LayoutIds.meta_sdk_activity_withdraw;
    }

    public void initView() {
        closeButton = findViewById(ViewIds.imageView_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                callbackCancel();
            }
        });

        cardView = findViewById(ViewIds.withdrawCardView);
        cardView.setData(mChannel, mParam.getCashAmount());

        mInputView = findViewById(ViewIds.withdrawInputView);
        mInputView.setData(mParam);
        mInputView.setListener(new WithdrawInputView.Listener() {
            @Override
            public void onSure(boolean needDoubleConfirm, GlobalWithdrawInfo info) {
                if (withdrawing) {
                    ToastUtil.show(WithdrawActivity.this, StringRes.meta_sdk_withdraw_processing);
                    return;
                }

                RichOXWithdrawManager.WithdrawCallback callback = getResultCallback();
                if (callback != null) {
                    callback.onConfirmClick();
                }

                if (needDoubleConfirm) {
                    RichOXWithdrawManager.WithdrawCallback doubleConfirmCallback = getResultCallback();
                    if (doubleConfirmCallback != null) {
                        doubleConfirmCallback.onDoubleConfirmShow();
                    }
                    String desc = mInputView.generateConfirmDesc(info);
                    if (!TextUtils.isEmpty(desc)) {
                        hideInputView();
                        confirmView.setData(info, desc);
                        showConfirmView();
                    } else {
                        showConfirm(info);
                    }
                }
            }
        });

        confirmView = findViewById(ViewIds.withdrawConfirmView);
        // Back returns to the input form without withdrawing, while sure starts the withdrawal at
        // once.
        confirmView.setListener(new WithdrawConfirmView.Listener() {
            @Override
            public void onBack() {
                RichOXWithdrawManager.WithdrawCallback callback = getResultCallback();
                if (callback != null) {
                    callback.onDoubleConfirmCancel();
                }
                hideConfirmView();
                showInputView();
            }

            @Override
            public void onSure(GlobalWithdrawInfo info) {
                RichOXWithdrawManager.WithdrawCallback callback = getResultCallback();
                if (callback != null) {
                    callback.onDoubleConfirmClick();
                }
                withdraw(info);
            }
        });
    }

    public void showInputView() {
        mInputView.setVisibility(View.VISIBLE);
    }

    public void hideInputView() {
        mInputView.setVisibility(View.GONE);
    }

    public void showConfirmView() {
        // The keyboard is hidden so it does not stay open over the confirm view.
        mInputView.hideSoftKeyboard();
        confirmView.setVisibility(View.VISIBLE);
    }

    public void hideConfirmView() {
        confirmView.setVisibility(View.GONE);
    }

    private void dismissConfirmDialog() {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    /**
     * Returns early while a confirm dialog is already showing, so repeated taps never stack
     * dialogs; the confirm button dismisses the dialog before withdraw runs.
     */
    public final void showConfirm(final GlobalWithdrawInfo info) {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }
        String channelName = mChannel.getShowName();
        String desc = getString(StringRes.meta_sdk_withdraw_confirm_dialog_desc, channelName);
        // For example, if the formatted text were "Send to PayPal now" and the name were "PayPal",
        // index is 8 and end is 14, so only the name is bold.
        int index = desc.indexOf(channelName);
        int end = index + channelName.length();
        SpannableString content = new SpannableString(desc);
        StyleSpan span = new StyleSpan(Typeface.BOLD);
        content.setSpan(span, index, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        confirmDialog = new ImageDialog(this)
                .setTitleText(StringRes.meta_sdk_comm_tip)
                .setDesc(content)
                .setImage(WithdrawConfig.Channel.getDefaultIcon())
                .setImage(mChannel.getIcon())
                .setImageHeight(120)
                .setLeft(StringRes.meta_sdk_comm_cancel)
                .setRight(StringRes.meta_sdk_comm_confirm)
                .setListener(new SimpleDialogListener() {
                    @Override
                    public void onLeftClick() {
                        RichOXWithdrawManager.WithdrawCallback callback = getResultCallback();
                        if (callback != null) {
                            callback.onDoubleConfirmCancel();
                        }
                        dismissConfirmDialog();
                    }

                    @Override
                    public void onRightClick() {
                        RichOXWithdrawManager.WithdrawCallback callback = getResultCallback();
                        if (callback != null) {
                            callback.onDoubleConfirmClick();
                        }
                        dismissConfirmDialog();
                        withdraw(info);
                    }
                });
        confirmDialog.show();
    }

    /**
     * The flag and the loading dialog are set before dispatch; the implementation's callback
     * routes to withdrawSuccess or withdrawFailed, which undo them.
     */
    public final void withdraw(final GlobalWithdrawInfo info) {
        withdrawing = true;
        showLoadingDialog(StringRes.meta_sdk_withdraw_processing);
        withdrawImpl.withdraw(this, mParam, info, new WithdrawImpl.Callback() {
            @Override
            public void onSuccess() {
                withdrawSuccess();
            }

            @Override
            public void onFail(int code, String message) {
                withdrawFailed(code, message);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same order as the close button: the screen finishes first, then the cancel is reported.
        super.onBackPressed();
        callbackCancel();
    }

    /**
     * The callback is cleared after it is told, so each callback that is set hears the cancel at
     * most once.
     */
    public void callbackCancel() {
        RichOXWithdrawManager.WithdrawCallback callback = getResultCallback();
        if (callback != null) {
            callback.onCancel();
        }
        setResultCallback(null);
    }

    private void withdrawSuccess() {
        LogUtil.d(logTag, "withdrawSuccess");

        // The entered details are saved before the asset request, so they are kept whatever that
        // request returns.
        mInputView.storeWithdrawInfo();

        // Asset info is fetched only to find the record whose task id matches this request.
        RichOXWithdraw.getInstance().requestAssetInfo(this, mParam.getStrategyId(), new WithdrawCallback<AssetInfo>() {
            @Override
            public void onSuccess(AssetInfo assetInfo) {
                LogUtil.d(logTag, "requestAssetInfo onSuccess");
                WithdrawRecord record = null;
                if (assetInfo != null) {
                    record = assetInfo.findWithdrawRecord(mParam.getTaskId());
                }

                // The flag is cleared, the loading dialog hidden and the screen finished before
                // the caller hears of success.
                withdrawing = false;
                hideLoadingDialog();
                finish();

                RichOXWithdrawManager.WithdrawCallback callback = getResultCallback();
                if (callback != null) {
                    callback.onSuccess(record);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failed asset fetch still reports success, with a null record, since the
                // withdrawal itself has already succeeded.
                onSuccess(null);
            }
        });
    }

    /**
     * The failure goes to the callback first, then the loading dialog is swapped for the error
     * dialog; the param decides whether feedback is offered.
     */
    public final void withdrawFailed(int code, String message) {
        LogUtil.d(logTag, "withdrawFailed, code: " + code + ", message " + message);
        RichOXWithdrawManager.WithdrawCallback callback = getResultCallback();
        if (callback != null) {
            callback.onFailed(code, message);
        }
        hideLoadingDialog();
        showErrorDialog(code, mParam.isShowFeedbackButtonInFailDialog());
    }

    public void showErrorDialog(int code, boolean showFeedback) {
        if (errorDialog != null && errorDialog.isShowing()) {
            return;
        }
        ErrorTip errorTip = RichOXWithdrawManager.getInstance().getErrorTip(this, code);
        // With no tip for this code, no dialog appears; the form is shown again and the flag
        // cleared so the user can retry.
        if (errorTip == null) {
            showInputView();
            withdrawing = false;
            return;
        }
        MetaError metaError = new MetaError(errorTip);
        // The block dialog is logged before it is shown.
        MetaLogger.getInstance().getListener().onBlockDialogShow(this, "Withdraw", metaError);

        errorDialog = new WithdrawErrorDialog(this);
        errorDialog.setTitleText(errorTip.getTitle());
        errorDialog.setDesc(errorTip.getDesc());
        errorDialog.isShowFeedBack(showFeedback);
        errorDialog.setRight(StringRes.meta_sdk_comm_back);
        errorDialog.setWithdrawData(mChannel, mParam.getCashAmount());
        errorDialog.setListener(new SimpleDialogListener() {
            @Override
            public void onCloseClick() {
                // Closing behaves like the back button: it dismisses the dialog, returns to the
                // input form and allows a new submit.
                onRightClick();
            }

            @Override
            public void onRightClick() {
                dismissErrorDialog();
                hideConfirmView();
                showInputView();
                withdrawing = false;
            }

            @Override
            public void onLeftClick() {
                // The left button hands the feedback request and this activity to the caller's
                // callback, leaving the dialog open.
                RichOXWithdrawManager.WithdrawCallback callback = getResultCallback();
                if (callback != null) {
                    callback.feedback(WithdrawActivity.this);
                }
            }

            private void dismissErrorDialog() {
                TransparentDialog dialog = errorDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    errorDialog = null;
                }
            }
        });
        errorDialog.show();
    }

    public static void setResultCallback(RichOXWithdrawManager.WithdrawCallback callback) {
        resultCallback = callback;
    }

    public static RichOXWithdrawManager.WithdrawCallback getResultCallback() {
        return resultCallback;
    }
}
