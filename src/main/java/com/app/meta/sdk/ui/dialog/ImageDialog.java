/*
 * Builds a dialog with a header image, a title, a description, up to two buttons and an optional
 * close icon. Chained setters store values that onCreate reads once; showCloseImageView is the
 * only setter that also updates a live view. The image is loaded from a URL with Glide using
 * imageRes as the placeholder, or comes from imageRes alone when no URL is set, and its height can
 * be overridden in dp. getLayoutId chooses the layout, which must keep the view ids onCreate looks
 * up; only the close icon may be absent. Clicks go to the DialogListener current at click time.
 */
package com.app.meta.sdk.ui.dialog;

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

import com.app.meta.sdk.ColorRes;
import com.app.meta.sdk.DrawableIds;
import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.core.util.ScreenUtil;
import com.app.meta.sdk.ui.dialog.listener.DialogListener;
import com.bumptech.glide.Glide;

public class ImageDialog extends ActivityDialog {

    public String imageUrl;
    public int imageRes;
    public int imageHeightDp;
    public CharSequence desc;
    public String leftText;
    /**
     * When true, the visible left button takes the enabled button background and the text color
     * used for the right side.
     */
    public boolean leftEnabledUi;
    public String rightText;
    public String titleText;
    public boolean showClose;

    public ImageDialog setDesc(CharSequence desc) {
        this.desc = desc;
        return this;
    }

    /**
     * Indent in dp for description lines after the first. Zero or less shows the text without a
     * span.
     */
    public int descSpanDp;

    public DialogListener listener;

    public TextView descView;
    public TextView titleView;
    public TextView leftView;
    public TextView rightView;
    public ImageView closeView;
    public ImageView imageView;

    public ImageDialog(Context context) {
        super(context);
    }

    public ImageDialog setImage(int imageRes) {
        this.imageRes = imageRes;
        return this;
    }

    /**
     * Public hook read once in onCreate to pick the content layout, so an override changes which
     * layout is inflated.
     */
    public int getLayoutId() {
        return LayoutIds.meta_sdk_dialog_image;
    }

    public ImageDialog setLeft(String leftText) {
        this.leftText = leftText;
        return this;
    }

    public ImageDialog setRight(String rightText) {
        this.rightText = rightText;
        return this;
    }

    public ImageDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public ImageDialog setDesc(int res) {
        try {
            Context context = getContext();
            desc = context.getString(res);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return this;
    }

    public ImageDialog setImage(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public ImageDialog setLeft(int res) {
        try {
            Context context = getContext();
            leftText = context.getString(res);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return this;
    }

    public ImageDialog setRight(int res) {
        try {
            Context context = getContext();
            rightText = context.getString(res);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return this;
    }

    public ImageDialog setTitleText(int res) {
        try {
            Context context = getContext();
            titleText = context.getString(res);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return this;
    }

    public ImageDialog setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * @param h height in dp
     */
    public ImageDialog setImageHeight(int h) {
        this.imageHeightDp = h;
        return this;
    }

    public ImageDialog setLeftEnabledUI(boolean enabled) {
        this.leftEnabledUi = enabled;
        return this;
    }


    /**
     * Stores the flag and, if onCreate has already found the close view, updates its visibility at
     * once. Before creation only the field changes, and onCreate then makes the icon visible when
     * the flag is true.
     */
    public ImageDialog showCloseImageView(boolean isShow) {
        this.showClose = isShow;
        if (closeView != null) {
            closeView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public ImageDialog setDescSpanDp(int descSpanDp) {
        this.descSpanDp = descSpanDp;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        //ImageView use glide
        imageView = findViewById(ViewIds.imageView);
        // A non-empty URL wins over the resource: Glide shows imageRes while loading and then
        // replaces it. Without a URL, the resource is set directly.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(getContext()).load(imageUrl).placeholder(imageRes).into(imageView);
        } else {
            imageView.setImageResource(imageRes);
        }

        // Zero or negative keeps the layout height. Otherwise, for example, setImageHeight(120)
        // sets the height to dp2px of 120 through the view's own layout params.
        if (imageHeightDp > 0) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.height = ScreenUtil.dp2px(getContext(), imageHeightDp);
            imageView.setLayoutParams(layoutParams);
        }

        titleView = findViewById(ViewIds.textView_title);
        titleView.setText(titleText);
        descView = findViewById(ViewIds.textView_desc);
        // The first line is unindented and later lines are indented by dp2px of descSpanDp. The
        // span covers the whole text from 0 to its length.
        if (descSpanDp > 0) {
            SpannableString ss = new SpannableString(desc);
            ss.setSpan(new LeadingMarginSpan.Standard(0, ScreenUtil.dp2px(getContext(), descSpanDp)), 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            descView.setText(ss);
        } else {
            descView.setText(desc);
        }

        leftView = findViewById(ViewIds.textView_left);
        if (!TextUtils.isEmpty(leftText)) {
            leftView.setVisibility(View.VISIBLE);
            leftView.setText(leftText);
            // The styling only adds to the layout's look and applies only when the button is
            // shown. Leaving the flag false keeps the layout defaults.
            if (leftEnabledUi) {
                leftView.setBackgroundResource(DrawableIds.meta_sdk_dialog_button_enable);
                leftView.setTextColor(getContext().getColor(ColorRes.meta_sdk_text_dialog_right));
            }
            leftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
        // The close icon is optional in the layout. Without it, no close handling is set up and
        // showClose has no effect.
        if (closeView != null) {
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

}
