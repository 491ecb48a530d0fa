/*
 * Lists a user's withdrawal records, passed in through the Intent, newest first. onCreate reads
 * the serialized list. initView finds the views and wires the back and feedback clicks. initData
 * sorts the list, sets up the RecyclerView, and either hands the list to the adapter or shows the
 * empty view. Each row binds the channel icon, status, amount and time, then replaces the status
 * with a redeem button for URL-type comments, or with tap-to-copy code and PIN rows. Redeeming
 * opens the URL in an external app, with WebViewActivity as the fallback.
 */
package com.app.meta.sdk.richox.withdraw.ui.record;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.meta.sdk.R;
import com.app.meta.sdk.api.logger.MetaLogger;
import com.app.meta.sdk.core.util.ScreenUtil;
import com.app.meta.sdk.core.util.TimeUtil;
import com.app.meta.sdk.core.util.ToastUtil;
import com.app.meta.sdk.richox.withdraw.model.WithdrawRecord;
import com.app.meta.sdk.richox.withdraw.ui.WithdrawConfig;
import com.app.meta.sdk.ui.base.BaseActivity;
import com.app.meta.sdk.ui.widget.EmptyContentView;
import com.app.meta.sdk.ui.widget.TitleView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class WithdrawRecordActivity extends BaseActivity {

    public TitleView titleView;
    public ImageView feedbackImage;
    public RecyclerView recordList;
    public EmptyContentView emptyView;

    public WithdrawRecordAdapter adapter;
    public ArrayList<WithdrawRecord> records = new ArrayList<>();

    /**
     * The list goes as a Serializable extra under key_record_list, the same key onCreate reads
     * back.
     */
    public static void start(Context context, ArrayList<WithdrawRecord> records) {
        Intent intent = new Intent(context, WithdrawRecordActivity.class);
        intent.putExtra("key_record_list", records);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meta_sdk_activity_withdraw_record);
        // This replaces the field's initial empty list and is null when the extra is missing, so
        // sortRecords and initData both check for null.
        records = (ArrayList<WithdrawRecord>) getIntent().getSerializableExtra("key_record_list");
        initView();
        initData();
    }

    private void initView() {
        titleView = findViewById(R.id.titleView);
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        feedbackImage = findViewById(R.id.imageView_feedback);
        feedbackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MetaLogger.getInstance().getListener().onWithdrawRecordFeedbackClick(WithdrawRecordActivity.this);
            }
        });

        recordList = findViewById(R.id.withdraw_record_list);
        emptyView = findViewById(R.id.empty_content_view);
    }

    private void initData() {
        adapter = new WithdrawRecordAdapter(this);
        sortRecords();
        recordList.setLayoutManager(new LinearLayoutManager(this));
        // One span and zero horizontal spacing means no side insets, and each row except the first
        // gets a 4dp gap above it.
        recordList.addItemDecoration(new SpaceItemDecoration(1, ScreenUtil.dp2px(this, 4), 0));
        recordList.setAdapter(adapter);
        // The adapter was attached while its list was still null, and getItemCount reports 0 then.
        // setData followed by notifyDataSetChanged fills the rows.
        if (records != null && !records.isEmpty()) {
            if (emptyView.getVisibility() == View.VISIBLE) {
                emptyView.setVisibility(View.GONE);
            }
            adapter.setData(records);
            adapter.notifyDataSetChanged();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sorts in place, so the list taken from the Intent is itself reordered before the adapter
     * gets it.
     */
    private void sortRecords() {
        if (records == null) {
            return;
        }
        // Newest requests first
        Collections.sort(records, new Comparator<WithdrawRecord>() {
            @Override
            public int compare(WithdrawRecord o1, WithdrawRecord o2) {
                // Descending by mRequestTimeStamp. For stamps 5 and 9 this returns 1, which puts 9
                // first. Comparing the longs rather than subtracting them keeps the result at -1,
                // 0 or 1.
                if (o1.mRequestTimeStamp < o2.mRequestTimeStamp) {
                    return 1;
                } else if (o1.mRequestTimeStamp == o2.mRequestTimeStamp) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, and binds rows straight from it
     * by position.
     */
    public static class WithdrawRecordAdapter extends RecyclerView.Adapter<RecordViewHolder> {

        public final Context context;
        public List<WithdrawRecord> records;

        public WithdrawRecordAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return records != null ? records.size() : 0;
        }

        @Override
        public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View onView = LayoutInflater.from(context).inflate(
                    R.layout.meta_sdk_viewholder_withdraw_record, parent, false);
            return new RecordViewHolder(onView);
        }

        @Override
        public void onBindViewHolder(RecordViewHolder holder, int position) {
            // Goes through the holder's static helper, which just calls bindRecord.
            RecordViewHolder.bindHolder(holder, records.get(position));
        }

        public void setData(List<WithdrawRecord> records) {
            this.records = records;
        }
    }

    /**
     * Looks up the row's child views once, so rebinding a recycled row only updates their content.
     */
    public static class RecordViewHolder extends RecyclerView.ViewHolder {

        public final ImageView channelIcon;
        public final TextView statusText;
        public final TextView cashText;
        public final TextView timeText;
        public final View codeLayout;
        public final TextView codeText;
        public final View pinLayout;
        public final TextView pinText;
        public final TextView redeemButton;

        public RecordViewHolder(View itemView) {
            super(itemView);
            channelIcon = itemView.findViewById(R.id.imageView_channel);
            statusText = itemView.findViewById(R.id.textView_status);
            cashText = itemView.findViewById(R.id.textView_cash);
            timeText = itemView.findViewById(R.id.textView_time);
            codeLayout = itemView.findViewById(R.id.layout_code);
            codeText = itemView.findViewById(R.id.textView_code);
            pinLayout = itemView.findViewById(R.id.layout_pin);
            pinText = itemView.findViewById(R.id.textView_pin);
            redeemButton = itemView.findViewById(R.id.textView_redeem);
        }

        public static void bindHolder(RecordViewHolder holder, WithdrawRecord record) {
            holder.bindRecord(record);
        }

        /**
         * Fills one row from a record. The status colour defaults to the paying colour and is
         * overridden only for success and for unknown codes.
         */
        public final void bindRecord(WithdrawRecord record) {
            Context context = itemView.getContext();
            WithdrawConfig.Channel channel = record.getChannel();
            WithdrawConfig.Channel.showIcon(context, channelIcon, channel);
            int statusColorResId = R.color.meta_sdk_text_withdraw_record_status_paying;
            statusText.setVisibility(View.VISIBLE);
            // Codes 1, 2, 3 and 4 each get their own text in the paying colour. Code 100 uses the
            // success text and colour. Any other value shows the failed text in the fail colour.
            switch (record.mStatus) {
                case 100:
                    statusText.setText(R.string.meta_sdk_withdraw_record_status_success);
                    statusColorResId = R.color.meta_sdk_text_withdraw_record_status_success;
                    break;
                case 1:
                    statusText.setText(R.string.meta_sdk_withdraw_record_status_waiting_verify);
                    break;
                case 3:
                    statusText.setText(R.string.meta_sdk_withdraw_record_status_verify_failed);
                    break;
                case 2:
                    statusText.setText(R.string.meta_sdk_withdraw_record_status_verify_success);
                    break;
                case 4:
                    statusText.setText(R.string.meta_sdk_withdraw_record_status_processing);
                    break;
                default:
                    statusText.setText(R.string.meta_sdk_withdraw_record_status_failed);
                    statusColorResId = R.color.meta_sdk_text_withdraw_record_status_fail;
                    break;

            }
            statusText.setTextColor(context.getColor(statusColorResId));
            // The amount is formatted with the device locale's separators; for example, 1234.5
            // shows as 1,234.5 under US English.
            NumberFormat format = NumberFormat.getInstance(Locale.getDefault());
            cashText.setText(format.format(record.mCashAmount));
            timeText.setText(TimeUtil.getFormatTime(record.mRequestTimeStamp, "yyyy-MM-dd HH:mm"));

            // Reset first, because a recycled row may still show the code, PIN or redeem button of
            // an earlier record. statusText was made visible above for the same reason.
            codeLayout.setVisibility(View.GONE);
            pinLayout.setVisibility(View.GONE);
            redeemButton.setVisibility(View.GONE);

            // Both values are read before any branch so the click listeners below capture them.
            // For URL-type comments the code is the redeem URL.
            final String code = record.getComment().getCode();
            final String pin = record.getComment().getPin();
            // URL-type rows show only the redeem button and return early, so no code or PIN row
            // appears for them, even when one is set.
            if (record.getComment().isUrlType()) {
                redeemButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getGiftCardCode(context, code);
                    }
                });
                redeemButton.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.GONE);
                return;
            }

            // Code and PIN are handled separately: a record with both shows both rows, and either
            // one hides the status text.
            if (!TextUtils.isEmpty(code)) {
                codeText.setText(context.getString(R.string.meta_sdk_withdraw_record_code, code));
                codeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClipboardManager clipboardManager = (ClipboardManager) context
                                .getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies the raw code, not the formatted label shown in codeText.
                        ClipData clipData = ClipData.newPlainText("", code);
                        clipboardManager.setPrimaryClip(clipData);
                        ToastUtil.show(context, R.string.meta_sdk_withdraw_record_code_copied);
                    }
                });
                codeLayout.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.GONE);
            }

            // Same copy-to-clipboard flow as the code row, with its own toast.
            if (!TextUtils.isEmpty(pin)) {
                pinText.setText(context.getString(R.string.meta_sdk_withdraw_record_pin, pin));
                pinLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClipboardManager clipboardManager = (ClipboardManager) context
                                .getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("", pin);
                        clipboardManager.setPrimaryClip(clipData);
                        ToastUtil.show(context, R.string.meta_sdk_withdraw_record_pin_copied);
                    }
                });
                pinLayout.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Opens a gift-card URL. An empty or null URL only shows a toast and opens nothing.
     */
    public static void getGiftCardCode(final Context context, final String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show(context, R.string.meta_sdk_withdraw_result_title_gift_card_preparing);
            return;
        }

        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            // NEW_TASK allows this to start from a context that is not an activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } catch (Error | Exception e) {
            e.printStackTrace();
            WebViewActivity.start(context, context.getString(R.string.meta_sdk_withdraw_result_redeem), url);
        }
    }
}
