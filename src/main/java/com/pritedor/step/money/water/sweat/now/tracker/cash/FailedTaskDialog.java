/*
 * Shows a full-width dialog telling the user a task failed, with a title and description picked
 * from the error code the caller passes in. The code is stored at construction and read only when
 * onCreate inflates the layout and binds the views, so it must be set before the dialog is first
 * shown. Codes 5405, 5406 and 5407 get the limit texts; every other code, including zero, gets the
 * network texts.
 */
package com.pritedor.step.money.water.sweat.now.tracker.cash;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pritedor.step.money.water.sweat.now.tracker.widget.FullWidthDialog;
import com.bririlin.meta.helpcenter.R;

public class FailedTaskDialog extends FullWidthDialog {

    public TextView titleView;
    public TextView descView;
    public TextView confirmView;
    public int errorCode;

    public FailedTaskDialog(Context context, int errorCode) {
        super(context);
        this.errorCode = errorCode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.sweat.now.record.daily.fun.R.layout.dialog_task_failed);
        bindViews();
    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.textView_title);
        descView = (TextView) findViewById(R.id.textView_desc);
        // these error codes mean the task limit has been reached
        if (errorCode == 5405 || (errorCode == 5407) || errorCode == 5406) {
            titleView.setText(com.sweat.now.record.daily.fun.R.string.task_common_failed_limit);
            descView.setText(com.sweat.now.record.daily.fun.R.string.task_common_failed_limit_desc);
        } else {
            titleView.setText(com.sweat.now.record.daily.fun.R.string.task_common_failed_network);
            descView.setText(com.sweat.now.record.daily.fun.R.string.task_common_failed_network_desc);
        }

        confirmView = (TextView) findViewById(com.sweat.now.record.daily.fun.R.id.textView_confirm);
        // The confirm view only closes the dialog; no result or listener is passed back to whoever
        // showed it.
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
