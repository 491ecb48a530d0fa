/*
 * Image-and-text dialog configured through chained setters before it is shown: the setters only
 * store values, and onCreate reads them once to fill in the image, title, description and up to
 * two buttons. Clicks on the buttons and on the close icon are passed to the optional
 * DialogListener. Only setShowClose also updates a view that already exists, so other values
 * changed after onCreate do not reach the screen.
 */
package com.callevex.base.sdk.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.callevex.base.sdk.Colors;
import com.callevex.base.sdk.Layouts;
import com.callevex.base.sdk.ResourceIds;
import com.callevex.base.sdk.ViewIds;
import com.callevex.base.sdk.dialog.listener.DialogListener;
import com.callevex.base.sdk.util.DisplayUtil;

public class ImageTextDialog extends SafeDialog {

    /**
     * Drawable resource that onCreate sets on the image view.
     */
    public int imageRes;

    /**
     * Height override in dp; 0 or less keeps the height the layout gives the image.
     */
    public int imageHeightDp;

    public String title;

    public String desc;

    /**
     * Null or empty text hides the left button entirely.
     */
    public String leftText;

    /**
     * When true, the left button gets the enabled background and the highlight text color instead
     * of its layout defaults.
     */
    public boolean leftHighlighted;

    public String rightText;

    /**
     * Indent in dp for every description line after the first; 0 or less shows the text without a
     * span.
     */
    public int descIndentDp;

    public boolean showClose;

    public ImageView imageView;

    public TextView titleView;

    public TextView descView;

    public TextView leftButton;

    public TextView rightButton;

    public ImageView closeButton;

    public DialogListener listener;

    public ImageTextDialog(Context context) {
        super(context);
    }

    public int getLayoutRes() {
        return Layouts.playbase_dialog_image;
    }

    public ImageTextDialog setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public ImageTextDialog setImageRes(int res) {
        this.imageRes = res;
        return this;
    }

    public ImageTextDialog setImageHeightDp(int dp) {
        this.imageHeightDp = dp;
        return this;
    }

    public ImageTextDialog setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    public ImageTextDialog setRightText(int res) {
        // An unknown resource id makes getString throw; the error is logged and the previous text
        // is kept.
        try {
            this.rightText = getContext().getString(res);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return this;
    }

    public ImageTextDialog setTitleRes(int res) {
        try {
            this.title = getContext().getString(res);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return this;
    }

    public ImageTextDialog setShowClose(boolean showClose) {
        // Also applies the visibility at once if the dialog has already been created; before that,
        // onCreate applies the stored value.
        this.showClose = showClose;
        if (closeButton != null) {
            closeButton.setVisibility(showClose ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        imageView = findViewById(ViewIds.imageView);
        imageView.setImageResource(imageRes);
        // Only a positive value replaces the layout height, converted from dp to pixels.
        if (imageHeightDp > 0) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            int imageHeight = DisplayUtil.dpToPx(getContext(), imageHeightDp);
            params.height = imageHeight;
            imageView.setLayoutParams(params);
        }

        titleView = findViewById(ViewIds.textView_title);
        titleView.setText(title);
        descView = findViewById(ViewIds.textView_desc);

        // LeadingMarginSpan.Standard(0, rest) leaves the first line flush and indents each wrapped
        // line, giving a hanging indent across the whole text.
        if (descIndentDp > 0) {
            SpannableString descSp = new SpannableString(desc);
            LeadingMarginSpan span = new LeadingMarginSpan.Standard(0,
                    DisplayUtil.dpToPx(getContext(), descIndentDp));
            descSp.setSpan(span, 0, descSp.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            descView.setText(descSp);
        } else {
            descView.setText(desc);
        }

        leftButton = findViewById(ViewIds.textView_left);

        // The left button is shown and wired to the listener only when it has text; otherwise GONE
        // removes it from the layout.
        if (!TextUtils.isEmpty(leftText)) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(leftText);
            if (leftHighlighted) {
                leftButton.setBackgroundResource(ResourceIds.playbase_dialog_button_enable);
                leftButton.setTextColor(getContext().getColor(Colors.playbase_text_dialog_right));
            }
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onLeftClick();
                    }
                }
            });
        } else {
            leftButton.setVisibility(View.GONE);
        }

        rightButton = findViewById(ViewIds.textView_right);
        if (!TextUtils.isEmpty(rightText)) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(rightText);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onRightClick();
                    }
                }
            });
        } else {
            rightButton.setVisibility(View.GONE);
        }

        // findViewById returns null when the layout has no such view, so the close button is
        // optional; with showClose false its visibility is left as the layout sets it.
        closeButton = findViewById(ViewIds.imageView_close);
        if (closeButton != null) {
            if (showClose) {
                closeButton.setVisibility(View.VISIBLE);
            }
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onCloseClick();
                    }
                }
            });
        }
    }
}
