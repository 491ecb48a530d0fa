/*
 * Progress dialog that keeps the full-width window setup but lets outside touches and the back key
 * cancel it.
 */
package com.pritedor.step.money.water.sweat.now.tracker.widget;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.sweat.now.record.daily.fun.R;

public class LoadingDialog extends FullWidthDialog {

    public final String tag = "ProgressDialog";

    public LoadingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The parent's setup runs first, so the two cancel flags below replace its false values.
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(R.layout.dialog_common_progress);
    }
}
