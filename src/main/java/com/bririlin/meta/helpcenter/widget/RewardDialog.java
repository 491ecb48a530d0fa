/*
 * Success dialog shown over an activity at 80% of the screen width; neither the back key nor an
 * outside tap closes it. The go button dismisses it and then finishes the owning activity if that
 * activity is still alive. The icon, title, title colour and text are always the submit-success
 * content.
 */
package com.bririlin.meta.helpcenter.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririlin.meta.helpcenter.R;
import com.bririlin.meta.helpcenter.util.ScreenUtils;

public class RewardDialog extends Dialog {

    public Activity activity;
    public ImageView iconView;
    public TextView titleView, contentView, goButton;
    public int type;

    public RewardDialog(Activity activity) {
        super(activity, R.style.HelpCenterDialogStyle);
        this.activity = activity;
    }

    public final void initViews() {
        iconView = (ImageView) findViewById(R.id.help_center_reward_dialog_icon);
        titleView = (TextView) findViewById(R.id.help_center_reward_dialog_title_tx);
        contentView = (TextView) findViewById(R.id.help_center_reward_dialog_content_tx);
        goButton = (TextView) findViewById(R.id.help_center_reward_dialog_go);

        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Finishes the activity only if it is not already finishing or destroyed.
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    activity.finish();
                }
            }
        });
        {
            // Fixed submit-success content, set the same way whatever type holds.
            iconView.setImageResource(R.drawable.help_center_submit_success);
            titleView.setText(R.string.help_center_submit_success);
            titleView.setTextColor(getContext().getColor(R.color.help_center_helper_reward_dialog_title_submit));
            contentView.setText(R.string.help_center_submit_success_content);
        }

    }

    public void setType(int type) {
        this.type = type;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // With the window background removed, only the layout's own drawing shows.
        window.setBackgroundDrawable(null);

        WindowManager.LayoutParams lp = window.getAttributes();
        // For example, on a 1080px-wide screen the dialog is 864px wide.
        lp.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8);
        window.setAttributes(lp);
        setCanceledOnTouchOutside(false);
        // Non-cancelable, so the back key does not close it and the go button is the way out.
        setCancelable(false);

        setContentView(R.layout.help_center_dialog_reward);
        initViews();
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
