/*
 * Row that inflates a three-text layout into itself and shows a locale-formatted number between
 * two tip strings; each setter picks the collect or the left tip pair before it writes the amount.
 */
package com.pritedor.step.money.water.sweat.now.tracker.acts.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sweat.now.record.daily.fun.R;

import java.text.NumberFormat;
import java.util.Locale;

public class CollectToWithdrawView extends LinearLayout {

    public TextView tip1View;
    public TextView amountView;
    public TextView tip2View;

    public CollectToWithdrawView(Context context) {
        super(context);
        init(context, null);
    }

    public CollectToWithdrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CollectToWithdrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public CollectToWithdrawView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Every constructor ends here; the layout is attached to this view, so the three lookups
     * succeed only after the inflate, and the setters need init to have run.
     */
    public final void init(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.customview_collect_to_withdraw, this);

        tip1View = findViewById(R.id.textView_tip1);
        amountView = findViewById(R.id.textView_amount);
        tip2View = findViewById(R.id.textView_tip2);
    }

    public final void setTipTexts(int textResId1, int textResId2) {
        tip1View.setText(textResId1);
        tip2View.setText(textResId2);
    }

    public void setCollectAmount(int num) {
        setTipTexts(R.string.collect_to_withdraw_collect_1, R.string.collect_to_withdraw_collect_2);

        // Formatting follows the default locale's grouping: 12345 shows as 12,345 in English and
        // as 12.345 in German.
        String numFormat = NumberFormat.getInstance(Locale.getDefault()).format(num);
        amountView.setText(numFormat);
    }

    /**
     * Same amount formatting as setCollectAmount; only the tip pair differs, so either setter can
     * switch the row's mode.
     */
    public void setLeftAmount(int num) {
        setTipTexts(R.string.collect_to_withdraw_left_1, R.string.collect_to_withdraw_left_2);

        String numFormat = NumberFormat.getInstance(Locale.getDefault()).format(num);
        amountView.setText(numFormat);
    }

}
