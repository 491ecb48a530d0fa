/*
 * Shows a two-button confirmation dialog. Chained setters store the title, description, button
 * labels and listener in fields, and onCreate copies them into the views. A caller therefore sets
 * everything first and shows the dialog afterwards; text set later stays in the fields and never
 * reaches the views. A button whose label is null or empty is hidden. The listener is looked up at
 * click time, so it may be attached after showing.
 */
package com.pritedor.step.money.water.sweat.now.tracker.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sweat.now.record.daily.fun.R;

public class CommonDialog extends FullWidthDialog {

    public CharSequence title;
    public String leftText;
    public String rightText;
    public CharSequence desc;
    /**
     * The value -1 keeps the gravity from the layout; any other value is applied to the
     * description in onCreate.
     */
    public int gravity = -1;
    public OnButtonClickListener listener;

    public TextView titleView;
    public TextView leftButton;
    public TextView rightButton;
    public TextView descView;
    /**
     * Spacer between the two buttons. It is hidden as soon as either button is hidden, so a lone
     * button has no gap beside it.
     */
    public View marginView;

    public CommonDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);

        // Title and description ids come from the helpcenter R class while the layout comes from
        // this app's R, so dialog_common must contain views with those ids.
        titleView = (TextView) findViewById(com.bririlin.meta.helpcenter.R.id.textView_title);
        titleView.setText(title);

        descView = (TextView) findViewById(com.bririlin.meta.helpcenter.R.id.textView_desc);
        descView.setText(desc);
        if (gravity != -1) {
            descView.setGravity(gravity);
        }

        marginView = findViewById(R.id.text_margin);

        leftButton = (TextView) findViewById(R.id.textView_cancel);
        if (!TextUtils.isEmpty(leftText)) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(leftText);
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLeftClick();
                    }
                }
            });
        } else {
            // With no left label, both the button and the spacer are removed from the layout.
            leftButton.setVisibility(View.GONE);
            marginView.setVisibility(View.GONE);
        }

        rightButton = (TextView) findViewById(R.id.textView_confirm);
        if (!TextUtils.isEmpty(rightText)) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(rightText);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRightClick();
                    }
                }
            });
        } else {
            rightButton.setVisibility(View.GONE);
            marginView.setVisibility(View.GONE);
        }
    }


    /**
     * set title
     *
     * @param id title resource id
     * @return self
     */
    public CommonDialog setTitle(int id) {
        // If the resource lookup throws, the error is printed and the earlier title is kept, and
        // the chain still returns this dialog.
        try {
            title = getContext().getString(id);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * set description
     *
     * @param desc    description text
     * @param gravity description gravity, -1 keeps the layout's gravity
     * @return self
     */
    public CommonDialog setDescription(CharSequence desc, int gravity) {
        // Both values are read only in onCreate, so call this before the dialog is first shown.
        this.desc = desc;
        this.gravity = gravity;
        return this;
    }

    /**
     * set left button text
     *
     * @param id text resource id
     * @return self
     */
    public CommonDialog setLeftText(int id) {
        // A failed lookup leaves leftText as it was, which keeps the left button hidden if no text
        // was set before.
        try {
            leftText = getContext().getString(id);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return this;
    }


    /**
     * set right button text
     *
     * @param id text resource id
     * @return self
     */
    public CommonDialog setRightText(int id) {
        try {
            rightText = getContext().getString(id);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return this;
    }


    /**
     * set dialog listener
     *
     * @param listener dialog listener
     * @return self
     */
    public CommonDialog setListener(OnButtonClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Receives clicks from the two buttons; a hidden button never triggers its callback.
     */
    public interface OnButtonClickListener {

        void onLeftClick();

        void onRightClick();
    }
}
