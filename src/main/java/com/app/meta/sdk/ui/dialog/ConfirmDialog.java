/*
 * Builds a confirmation dialog with a title, a description, up to two text buttons and a close
 * icon. The chained setters only store values in public fields. onCreate inflates the layout and
 * copies those fields into the views once, so setters must run before the dialog is created; a
 * later call changes the field but not the view. Each click is forwarded to whatever
 * DialogListener is held at click time, if there is one.
 */
package com.app.meta.sdk.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.core.util.ScreenUtil;
import com.app.meta.sdk.ui.dialog.listener.DialogListener;

public class ConfirmDialog extends ActivityDialog {
    public CharSequence desc;
    public CharSequence title;
    public String leftText;
    public String rightText;
    /**
     * No setter assigns this, so callers set the field directly before onCreate. It can only make
     * the close icon visible, never hide it.
     */
    public boolean showClose;
    /**
     * Indent in dp applied to every description line after the first. Zero or less leaves the
     * description as plain text.
     */
    public int descSpanDp;
    public DialogListener listener;


    public TextView descView;
    public TextView titleView;
    public TextView leftView;
    public TextView rightView;
    public ImageView closeView;

    public ConfirmDialog(Activity activity) {
        super(activity);
    }

    /**
     * Resolves the string resource through the dialog context. If the lookup throws, the error is
     * printed, desc keeps its previous value, and the dialog is still returned so the chain
     * continues.
     */
    public ConfirmDialog setDesc(int res) {
        try {
            Context context = getContext();
            desc = context.getString(res);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return this;
    }

    public ConfirmDialog setDesc(CharSequence desc) {
        this.desc = desc;
        return this;
    }

    public ConfirmDialog setDescSpanDp(int descSpanDp) {
        this.descSpanDp = descSpanDp;
        return this;
    }

    public ConfirmDialog setTitleText(CharSequence title) {
        this.title = title;
        return this;
    }

    /**
     * Uses the same lookup-and-swallow pattern as setDesc(int). The left and right button text
     * setters below follow it too.
     */
    public ConfirmDialog setTitleText(int res) {
        try {
            Context context = getContext();
            this.title = context.getString(res);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return this;
    }

    public ConfirmDialog setLeftText(int res) {
        try {
            Context context = getContext();
            this.leftText = context.getString(res);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return this;
    }

    public ConfirmDialog setRightText(int res) {
        try {
            Context context = getContext();
            this.rightText = context.getString(res);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return this;
    }

    public ConfirmDialog setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.meta_sdk_dialog_confirm);
        titleView = findViewById(ViewIds.textView_title);
        titleView.setText(title);
        descView = findViewById(ViewIds.textView_desc);
        // Wraps the whole text in a span whose first line has no margin and whose following lines
        // are indented by dp2px of descSpanDp. For example, descSpanDp 12 indents lines two onward
        // by the pixel value for 12 dp.
        if (descSpanDp > 0) {
            SpannableString ss = new SpannableString(desc);
            ss.setSpan(new LeadingMarginSpan.Standard(0, ScreenUtil.dp2px(getContext(), descSpanDp)), 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            descView.setText(ss);
        } else {
            descView.setText(desc);
        }


        leftView = findViewById(ViewIds.textView_left);
        // An empty or null label hides the button entirely, so a one-button dialog comes from
        // leaving one text unset.
        if (!TextUtils.isEmpty(leftText)) {
            leftView.setVisibility(View.VISIBLE);
            leftView.setText(leftText);
            leftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener field is read at click time, so calling setListener after the
                    // dialog is shown still takes effect.
                    if (listener != null) {
                        listener.onLeftClick();
                    }
                }
            });
        } else {
            leftView.setVisibility(View.GONE);
        }

        rightView = findViewById(ViewIds.textView_right);
        if (!TextUtils.isEmpty(rightText)) {
            rightView.setVisibility(View.VISIBLE);
            rightView.setText(rightText);
            rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onRightClick();
                    }
                }
            });
        } else {
            rightView.setVisibility(View.GONE);
        }

        closeView = findViewById(ViewIds.imageView_close);
        // When showClose is false, the icon keeps whatever visibility the layout gives it. The
        // click handler below is attached either way.
        if (showClose) {
            closeView.setVisibility(View.VISIBLE);
        }
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCloseClick();
                }
            }
        });
    }
}
