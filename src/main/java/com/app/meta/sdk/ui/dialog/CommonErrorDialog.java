/*
 * Error dialog built on TransparentDialog. Chained setters store values that onCreate reads once
 * through initViews. initViews sets the title and description and shows the right button only when
 * a text resource was given. It shows a feedback line with an inline image built from HTML only
 * when requested, and replaces the icon only for a non-zero image resource. Each click reaches the
 * DialogListener only if one is set: close goes to onCloseClick, the right button to onRightClick
 * and feedback to onLeftClick.
 */
package com.app.meta.sdk.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meta.sdk.DrawableIds;
import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.StringRes;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.core.util.ScreenUtil;
import com.app.meta.sdk.ui.dialog.listener.DialogListener;

public class CommonErrorDialog extends TransparentDialog {

    public CharSequence titleText;
    public CharSequence descText;
    /**
     * A value of 0 keeps the icon that the layout defines.
     */
    public int imageRes;
    /**
     * String resource id for the right button; 0 hides the button.
     */
    public int rightTextRes;
    public boolean showFeedBack;
    public DialogListener listener;
    public TextView titleView;
    public TextView descView;
    public TextView feedbackView;
    public ImageView iconView;
    public ImageView closeView;
    public TextView rightButton;

    public CommonErrorDialog(Activity activity) {
        super(activity);
    }

    /**
     * Html passes each img source here, and it is parsed as a decimal resource id, so a
     * non-numeric source throws NumberFormatException. The drawable is sized 11 by 16 dp to sit
     * within the line of text.
     */
    public final Html.ImageGetter imageGetter() {
        return new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String id) {
                int resId = Integer.parseInt(id);
                Drawable drawable = activity.getResources().getDrawable(resId);
                drawable.setBounds(
                        0, 0, ScreenUtil.dp2px(getContext(), 11), ScreenUtil.dp2px(getContext(), 16));
                return drawable;
            }
        };
    }

    /**
     * Needs the content view set first; onCreate calls it right after setContentView.
     */
    public void initViews() {
        Html.ImageGetter imageGetter = imageGetter();

        closeView = findViewById(ViewIds.close_img);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCloseClick();
                }
            }
        });
        titleView = findViewById(ViewIds.error_tips_title);
        titleView.setText(titleText);
        descView = findViewById(ViewIds.error_tips_desc);
        descView.setText(descText);

        rightButton = findViewById(ViewIds.textView_right);
        // Without a text resource the button stays hidden and gets no click handler.
        if (rightTextRes != 0) {
            rightButton.setText(rightTextRes);
            rightButton.setVisibility(View.VISIBLE);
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
        }

        feedbackView = findViewById(ViewIds.feedback_desc_tv);
        feedbackView.setGravity(Gravity.CENTER_VERTICAL);
        // The drawable resource id is a format argument, which the ImageGetter can turn back into
        // a drawable if the format string places it in an img source.
        String feedbackDesc = activity.getString(StringRes.meta_sdk_login_failed_feedback_desc, DrawableIds.meta_sdk_login_error_feedback_tip);
        // Img tags are resolved through the ImageGetter above, and no tag handler is given.
        feedbackView.setText(Html.fromHtml(feedbackDesc, imageGetter, null));
        feedbackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLeftClick();
                }
            }
        });
        // The feedback line is filled and wired even when it is hidden.
        feedbackView.setVisibility(showFeedBack ? View.VISIBLE : View.GONE);

        iconView = findViewById(ViewIds.error_tips_icon);
        if (imageRes != 0) {
            iconView.setImageResource(imageRes);
        }
    }

    /**
     * Public and non-final, so a subclass can supply another layout, which must use the same view
     * ids.
     */
    public int getLayoutId() {
        return LayoutIds.meta_sdk_dialog_common_error;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
    }

    /**
     * The setters only store values; they take effect when called before the dialog is first
     * shown, since only onCreate reads them.
     */
    public CommonErrorDialog setTitleText(CharSequence titleText) {
        this.titleText = titleText;
        return this;
    }

    public CommonErrorDialog setDesc(CharSequence desc) {
        this.descText = desc;
        return this;
    }

    public CommonErrorDialog setImage(int imageRes) {
        this.imageRes = imageRes;
        return this;
    }

    public CommonErrorDialog setRight(int rightTextRes) {
        this.rightTextRes = rightTextRes;
        return this;
    }

    public CommonErrorDialog isShowFeedBack(boolean showFeedBack) {
        this.showFeedBack = showFeedBack;
        return this;
    }

    public CommonErrorDialog setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }
}
