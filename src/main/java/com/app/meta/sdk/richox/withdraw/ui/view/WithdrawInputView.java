/*
 * Form that collects payee details for a withdrawal channel, checks them on submit and reports the
 * result to a Listener. setData stores the withdraw parameters, sets the title, description and
 * button text, then calls setupFields. setupFields restores the values cached for the channel and
 * shows only the fields the channel gives a hint for. submit reads the visible fields in a fixed
 * order and stops at the first failure with a toast and onSure(false, null). If every visible
 * field passes, it builds a GlobalWithdrawInfo and passes it with true. The account and name
 * strings are shared state: loadSavedInfo fills them, submit overwrites them, and
 * storeWithdrawInfo writes them back to the cache.
 */
package com.app.meta.sdk.richox.withdraw.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.StringRes;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.api.user.playwell.PlayWellUserInfo;
import com.app.meta.sdk.api.user.playwell.PlayWellUserManager;
import com.app.meta.sdk.core.cache.CacheManager;
import com.app.meta.sdk.core.util.ScreenUtil;
import com.app.meta.sdk.core.util.ToastUtil;
import com.app.meta.sdk.richox.withdraw.model.GlobalWithdrawInfo;
import com.app.meta.sdk.richox.withdraw.ui.RichOXWithdrawManager;
import com.app.meta.sdk.richox.withdraw.ui.WithdrawConfig;

import java.util.regex.Pattern;

import org.json.JSONObject;

public class WithdrawInputView extends LinearLayout {

    public TextView descView;
    public TextView titleView;
    public EditText accountEdit;
    public EditText accountConfirmEdit;
    public EditText nameEdit;
    public EditText firstNameEdit;
    public EditText middleNameEdit;
    public EditText lastNameEdit;
    public TextView actionButton;

    /**
     * Set by setData. setupFields, loadSavedInfo, submit, storeWithdrawInfo and
     * generateConfirmDesc all read the channel from it, so setData must come first.
     */
    public RichOXWithdrawManager.WithdrawParam param;
    public Listener listener;

    /**
     * Values last loaded from the cache or accepted by submit. submit only overwrites a field that
     * is visible and passed its check, so a hidden field keeps the value loaded from the cache.
     */
    public String account;
    public String accountConfirm;
    public String payeeName;
    public String firstName;
    public String middleName;
    public String lastName;

    public WithdrawInputView(Context context) {
        super(context);
        initView(context, null);
    }

    public WithdrawInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public WithdrawInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    public WithdrawInputView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initView(context, attrs);
    }

    public final void initView(final Context context, AttributeSet attrs) {
        inflate(context, LayoutIds.meta_sdk_customview_withdraw_input, this);

        titleView = (TextView) findViewById(ViewIds.textView_title);
        descView = (TextView) findViewById(ViewIds.textView_desc);
        accountEdit = (EditText) findViewById(ViewIds.editText_account);
        accountConfirmEdit = (EditText) findViewById(ViewIds.editText_account_confirm);
        nameEdit = (EditText) findViewById(ViewIds.editText_name);
        firstNameEdit = (EditText) findViewById(ViewIds.editText_fist_name);
        middleNameEdit = (EditText) findViewById(ViewIds.editText_middle_name);
        lastNameEdit = (EditText) findViewById(ViewIds.editText_last_name);
        actionButton = (TextView) findViewById(ViewIds.textView_action);
        // Clicking runs submit, which needs both param and listener to be set.
        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * The cache must be loaded first, because each setupField call puts one of the loaded values
     * into its EditText. Each channel getter supplies the hint text that decides whether that
     * field is shown.
     */
    public final void setupFields() {
        loadSavedInfo();

        WithdrawConfig.Channel channel = param.getWithdrawChannel();
        setupField(accountEdit, channel.getPeeAccount(), account);
        setupField(accountConfirmEdit, channel.getPeeAccountConfirm(), accountConfirm);
        setupField(nameEdit, channel.getPeeName(), payeeName);
        setupField(firstNameEdit, channel.getPeeFirstName(), firstName);
        setupField(middleNameEdit, channel.getPeeMiddleName(), middleName);
        setupField(lastNameEdit, channel.getPeeLastName(), lastName);
    }

    /**
     * Hides the field first, so a field shown for an earlier channel disappears when the new hint
     * is empty or the literal "default". A visible field gets its saved value, or else has old
     * text cleared and shows the hint. Example: hint "Email" with saved value "" gives a visible,
     * empty field showing "Email"; hint "default" keeps the field hidden.
     */
    public final void setupField(EditText edit, String tip, String value) {
        edit.setVisibility(GONE);

        if (!TextUtils.isEmpty(tip) && !tip.equals("default")) {
            edit.setVisibility(VISIBLE);

            if (!TextUtils.isEmpty(value)) {
                edit.setText(value);
            } else {
                edit.getText().clear();
                edit.setHint(tip);
            }
        }
    }

    /**
     * Texts come from param using this view's context. setupFields runs last because it needs
     * param to be stored first.
     */
    public void setData(RichOXWithdrawManager.WithdrawParam param) {
        this.param = param;

        titleView.setText(param.getTitle(getContext()));
        descView.setText(param.getDesc(getContext()));
        actionButton.setText(param.getButton(getContext()));

        setupFields();
    }

    public TextView getDescTextView() {
        return descView;
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    /**
     * Adds one line for each visible field whose value in info is non-empty. Each line ends with
     * "\n", so a non-empty result ends with a newline. The account line has no label, while the
     * name lines start with localized labels. It reads the visibility set by the last setupFields,
     * so the lines follow the channel currently shown, not info's wallet channel.
     */
    public String generateConfirmDesc(GlobalWithdrawInfo info) {
        StringBuilder builder = new StringBuilder();
        if (accountEdit.getVisibility() == VISIBLE && !"default".equals(param.getWithdrawChannel().getPeeAccount())) {
            String account = info.getPayeeAccount();
            if (!TextUtils.isEmpty(account)) {
                builder.append(account);
                builder.append("\n");
            }
        }
        if (nameEdit.getVisibility() == VISIBLE) {
            String name = info.getPayeeName();
            if (!TextUtils.isEmpty(name)) {
                builder.append(getContext().getString(StringRes.meta_sdk_withdraw_confirm_name));
                builder.append(name);
                builder.append("\n");
            }
        }
        if (firstNameEdit.getVisibility() == VISIBLE) {
            String name = info.getPayeeFirstName();
            if (!TextUtils.isEmpty(name)) {
                builder.append(getContext().getString(StringRes.meta_sdk_withdraw_confirm_first_name));
                builder.append(name);
                builder.append("\n");
            }
        }
        if (middleNameEdit.getVisibility() == VISIBLE) {
            String name = info.getPayeeMiddleName();
            if (!TextUtils.isEmpty(name)) {
                builder.append(getContext().getString(StringRes.meta_sdk_withdraw_confirm_middle_name));
                builder.append(name);
                builder.append("\n");
            }
        }
        if (lastNameEdit.getVisibility() == VISIBLE) {
            String name = info.getPayeeLastName();
            if (!TextUtils.isEmpty(name)) {
                builder.append(getContext().getString(StringRes.meta_sdk_withdraw_confirm_last_name));
                builder.append(name);
                builder.append("\n");
            }
        }

        return builder.toString();
    }

    /**
     * All six values are reset to "" first. A channel with no cache entry, or cached text that is
     * not valid JSON, therefore leaves empty fields instead of values from another channel.
     * Entries are keyed by channel name, and optString gives "" for a missing key. Any Exception
     * or Error is printed and swallowed.
     */
    public final void loadSavedInfo() {
        try {
            account = "";
            accountConfirm = "";
            payeeName = "";
            firstName = "";
            middleName = "";
            lastName = "";

            String withdrawInfo = CacheManager.INSTANCE.getWithdrawAccountInfo(getContext(), param.getWithdrawChannel().getName());
            if (!TextUtils.isEmpty(withdrawInfo)) {
                JSONObject json = new JSONObject(withdrawInfo);
                account = json.optString("pee_account");
                accountConfirm = json.optString("pee_account_confirm");
                payeeName = json.optString("pee_name");
                firstName = json.optString("pee_first_name");
                middleName = json.optString("pee_middle_name");
                lastName = json.optString("pee_last_name");
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    public void hideSoftKeyboard() {
        ScreenUtil.hideSoftKeyboard(accountEdit);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Writes only the non-empty values, under the same keys loadSavedInfo reads and under the
     * channel's name. Left-out keys read back as "". Nothing is stored when the channel is null.
     * It saves the instance fields, which hold typed text only after submit has accepted it;
     * before that they hold the values loaded from the cache.
     */
    public void storeWithdrawInfo() {
        try {
            JSONObject json = new JSONObject();
            if (!TextUtils.isEmpty(account)) {
                json.putOpt("pee_account", account);
            }
            if (!TextUtils.isEmpty(accountConfirm)) {
                json.putOpt("pee_account_confirm", accountConfirm);
            }
            if (!TextUtils.isEmpty(payeeName)) {
                json.putOpt("pee_name", payeeName);
            }
            if (!TextUtils.isEmpty(firstName)) {
                json.putOpt("pee_first_name", firstName);
            }
            if (!TextUtils.isEmpty(middleName)) {
                json.putOpt("pee_middle_name", middleName);
            }
            if (!TextUtils.isEmpty(lastName)) {
                json.putOpt("pee_last_name", lastName);
            }

            WithdrawConfig.Channel channel = param.getWithdrawChannel();
            if (channel != null) {
                CacheManager.INSTANCE.setWithdrawAccountInfo(getContext(), channel.getName(), json.toString());
            }

        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Fields are checked in order: account, confirmation, name, first, middle, last. The first
     * failing field returns early, so later fields keep their earlier values.
     */
    public final void submit() {
        WithdrawConfig.Channel channel = param.getWithdrawChannel();
        GlobalWithdrawInfo.Builder builder = new GlobalWithdrawInfo.Builder();
        builder.setWalletChannel(channel.getName());

        // The account must be non-empty after trimming. When the channel has a pattern,
        // Pattern.matches must match the whole string: a pattern "\\d{10}" accepts "0123456789"
        // but rejects "0123456789x".
        if (accountEdit.getVisibility() == VISIBLE) {
            String value = accountEdit.getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                ToastUtil.show(getContext(), StringRes.meta_sdk_withdraw_tip_empty_info_notice);
                listener.onSure(false, null);
                return;
            }
            if (!TextUtils.isEmpty(channel.getRegular()) && !Pattern.matches(channel.getRegular(), value)) {
                ToastUtil.show(getContext(), StringRes.meta_sdk_withdraw_tip_account_not_match);
                listener.onSure(false, null);
                return;
            }
            account = value;
            builder.setPayeeAccount(value);
        } else if ("default".equals(channel.getPeeAccount())) {
            builder.setPayeeAccount(CacheManager.INSTANCE.getDefaultAccount(getContext()));
        }

        if (accountConfirmEdit.getVisibility() == VISIBLE) {
            String value = accountConfirmEdit.getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                ToastUtil.show(getContext(), StringRes.meta_sdk_withdraw_tip_empty_info_notice);
                listener.onSure(false, null);
                return;
            }
            // Compared with account, which holds the trimmed text just accepted when the account
            // field is visible. When it is hidden, account holds the value loaded from the cache.
            // The confirmation is not added to the builder.
            if (!value.equals(account)) {
                ToastUtil.show(getContext(), StringRes.meta_sdk_withdraw_tip_account_not_same);
                listener.onSure(false, null);
                return;
            }
            accountConfirm = value;
        }

        if (nameEdit.getVisibility() == VISIBLE) {
            String value = nameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                ToastUtil.show(getContext(), StringRes.meta_sdk_withdraw_tip_empty_info_notice);
                listener.onSure(false, null);
                return;
            }
            payeeName = value;
            builder.setPayeeName(value);
        } else {
            String value;

            PlayWellUserManager manager = PlayWellUserManager.getInstance();
            PlayWellUserInfo user = manager.getPlayWellUser(getContext());
            if (user != null && user.getGoogleInfo() != null) {
                value = user.getName();
            } else {
                value = "";
            }

            builder.setPayeeName(TextUtils.isEmpty(value) ? account : value);
        }

        if (firstNameEdit.getVisibility() == VISIBLE) {
            String value = firstNameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                ToastUtil.show(getContext(), StringRes.meta_sdk_withdraw_tip_empty_info_notice);
                listener.onSure(false, null);
                return;
            }
            firstName = value;
            builder.setPayeeFirstName(value);
        }

        if (middleNameEdit.getVisibility() == VISIBLE) {
            String value = middleNameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                ToastUtil.show(getContext(), StringRes.meta_sdk_withdraw_tip_empty_info_notice);
                listener.onSure(false, null);
                return;
            }
            middleName = value;
            builder.setPayeeMiddleName(value);
        }

        if (lastNameEdit.getVisibility() == VISIBLE) {
            String value = lastNameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                ToastUtil.show(getContext(), StringRes.meta_sdk_withdraw_tip_empty_info_notice);
                listener.onSure(false, null);
                return;
            }
            lastName = value;
            builder.setPayeeLastName(value);
        }

        // The remark always comes from the channel config, never from the form.
        builder.setPayRemark(channel.getPeePayMark());

        // Reached only when every visible field passed its check. The instance values now hold the
        // accepted text, ready for storeWithdrawInfo.
        listener.onSure(true, builder.build());
    }

    /**
     * success false always comes with a null info, after a toast has already told the user why.
     * success true always carries a freshly built info.
     */
    public interface Listener {
        void onSure(boolean success, GlobalWithdrawInfo info);
    }
}
