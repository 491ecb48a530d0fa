/*
 * Confirmation dialog for changing a binding, which can list each configured asset's old and new
 * prize amounts side by side. Callers must set the listener and exchange asset infos before show,
 * because onCreate reads them. onCreate records a deadline 5.5 seconds ahead and uses
 * hasOldPrizeAsset to choose between the asset and no-asset layouts. It also forwards both buttons
 * to the listener. While the right button is attached, a timer ticks once a second on the UI
 * thread and shows a countdown on that button. After the deadline it sets the final text, enables
 * the button and switches its background.
 */
package com.app.meta.sdk.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.meta.sdk.DrawableIds;
import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.StringRes;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.api.MetaSDK;
import com.app.meta.sdk.api.asset.MetaExchangeAssetView;
import com.app.meta.sdk.api.user.playwell.PlayWellUserInfo;
import com.app.meta.sdk.ui.dialog.listener.DialogListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ChangeBindingDialog extends ActivityDialog {
    /**
     * Holds the same object as the inherited mContext.
     */
    public Context context;
    /**
     * Non-null only while the countdown runs; startTimer checks it so a second timer is never
     * started.
     */
    public Timer timer;

    public TextView titleView;
    public TextView descView;
    public ImageView iconView;

    public TextView leftButton;
    public TextView rightButton;
    /**
     * Wall-clock time in ms when the countdown ends.
     */
    public long deadline;

    public DialogListener listener;

    public ConstraintLayout assetInfoArea;

    public LinearLayout oldAssetArea;

    public LinearLayout newAssetArea;

    /**
     * Entries are matched to config assets by getAssetName; null means the asset section is never
     * shown.
     */
    public List<PlayWellUserInfo.ExchangeAssetInfo> exchangeAssetInfos;

    public ChangeBindingDialog(Context context) {
        super(context);
        this.context = context;
    }

    public ChangeBindingDialog setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    public ChangeBindingDialog setExchangeAssetInfos(List<PlayWellUserInfo.ExchangeAssetInfo> infos) {
        this.exchangeAssetInfos = infos;
        return this;
    }

    // 检查是否配置的有需要扣除的资产
    public final boolean hasOldPrizeAsset() {
        // The config maps each asset name to an icon resource id, as onCreate uses the value.
        HashMap<String, Integer> assetInfos = MetaSDK.getInstance().getInitConfig().getExchangeAssetInfo();
        if(exchangeAssetInfos == null || assetInfos == null) {
            return false;
        }

        for (Map.Entry<String, Integer> entry : assetInfos.entrySet()) {
            String name = entry.getKey();
            // Only the first info with a matching name is checked, and a zero old amount moves on
            // to the next configured asset. For example, config {coin, gem} with infos coin old 0
            // and gem old 5 returns true.
            for (int i = 0; i < exchangeAssetInfos.size(); i++) {
                if (exchangeAssetInfos.get(i).getAssetName().equals(name)) {
                    if (exchangeAssetInfos.get(i).getOldPrizeAmount() != 0) {
                        return true;
                    }
                    break;
                }
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.meta_sdk_change_binding_dialog);

        // The first tick follows almost at once, and the remaining time divided by 1000 is
        // truncated. So 5,500 ms shows 5 at first, and the button stays in countdown for about 5.5
        // s.
        deadline = System.currentTimeMillis() + 5500;

        titleView = findViewById(ViewIds.change_binding_title);
        descView = findViewById(ViewIds.change_binding_desc);
        iconView = findViewById(ViewIds.change_binding_tips_icon);
        titleView.setText(context.getString(StringRes.meta_sdk_change_binding_dialog_title));

        assetInfoArea = findViewById(ViewIds.asset_info_area);
        oldAssetArea = findViewById(ViewIds.old_asset_info_area);
        newAssetArea = findViewById(ViewIds.new_asset_info_area);

        // This one result picks the description text and decides whether the asset area or the
        // tips icon is shown.
        boolean needLoadAsset = hasOldPrizeAsset();
        if(needLoadAsset) {
            HashMap<String, Integer> assetInfos = MetaSDK.getInstance().getInitConfig().getExchangeAssetInfo();
            if(exchangeAssetInfos != null && assetInfos != null) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                );

                // HashMap iteration order decides the order of the views. Each configured asset
                // with a matching info adds one view to the old row and one to the new row, even
                // when its old amount is zero.
                for (Map.Entry<String, Integer> entry : assetInfos.entrySet()) {
                    String name = entry.getKey();
                    Integer iconResId = entry.getValue();

                    for (int i = 0; i < exchangeAssetInfos.size(); i++) {
                        if (exchangeAssetInfos.get(i).getAssetName().equals(name)) {
                            MetaExchangeAssetView oldAssetView = new MetaExchangeAssetView(context);
                            oldAssetView.setAssetAmount(exchangeAssetInfos.get(i).getOldPrizeAmount());
                            oldAssetView.setAssetIcon(iconResId);
                            oldAssetArea.addView(oldAssetView, layoutParams);

                            MetaExchangeAssetView newAssetView = new MetaExchangeAssetView(context);
                            newAssetView.setAssetAmount(exchangeAssetInfos.get(i).getNewPrizeAmount());
                            newAssetView.setAssetIcon(iconResId);
                            newAssetArea.addView(newAssetView, layoutParams);
                            // Only the first info with this name is shown, so duplicate names
                            // appear once.
                            break;
                        }
                    }
                }
            }

            descView.setText(context.getString(StringRes.meta_sdk_change_binding_dialog_desc));
            assetInfoArea.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.GONE);
        } else {
            descView.setText(context.getString(StringRes.meta_sdk_change_binding_dialog_desc_without_asset));
            assetInfoArea.setVisibility(View.GONE);
            iconView.setVisibility(View.VISIBLE);
        }

        leftButton = findViewById(ViewIds.change_binding_left);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onLeftClick();
                }
            }
        });

        rightButton = findViewById(ViewIds.change_binding_right);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onRightClick();
                }
            }
        });

        // Starting on attach and stopping on detach keeps the timer from outliving the dialog
        // window. A later reattach starts a new timer that counts toward the same deadline.
        rightButton.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                startTimer();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                stopTimer();
            }
        });
    }

    private void startTimer() {
        if (timer != null) {
            return;
        }
        timer = new Timer();
        // The task runs on the Timer's own thread with a period of 1000 ms from delay 0, so each
        // tick posts the view update to the button's UI thread.
        timer.schedule(new TimerTask() {
                           @Override
                           public void run() {
                               rightButton.post(new Runnable() {
                                   @Override
                                   public void run() {
                                       // The time is rechecked on the UI thread, so a tick that
                                       // arrives late still switches straight to the final state.
                                       if(deadline - System.currentTimeMillis() <= 0) {
                                           // This cancels further ticks. A tick that was already
                                           // posted also finds the deadline passed and applies the
                                           // same final state again.
                                           stopTimer();
                                           rightButton.setText(context.getString(StringRes.meta_sdk_change_binding_dialog_btn_continue));
                                           rightButton.setEnabled(true);
                                           rightButton.setBackgroundResource(DrawableIds.meta_sdk_comm_button_enable);
                                       } else {
                                           // For example, 3,700 ms left shows the continue text
                                           // followed by (3).
                                           rightButton.setText(context.getString(StringRes.meta_sdk_change_binding_dialog_btn_continue) + "(" + (deadline - System.currentTimeMillis()) / 1000 + ")");
                                       }
                                   }
                               });
                           }
                       },
                0, 1000);
    }

    private void stopTimer() {
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
