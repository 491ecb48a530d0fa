/*
 * Error dialog variant built on ActivityDialog, with its own three-method Listener and an optional
 * close button. Chained setters store values that onCreate reads once through initViews, so they
 * must be called before show. The right button appears only for a non-zero text resource, and the
 * help-center line with an inline image appears only when requested. The close button is made
 * visible and wired only when showClose is true. Clicks go to onRight, onHelpCenter and onClose
 * only when a listener is set.
 */
package com.app.meta.sdk.ui.dialog;

import android.content.Context;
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

public class CommonErrorDialogMedium extends ActivityDialog {

    /**
     * When false, the close view keeps whatever visibility the layout gives it.
     */
    public boolean showClose;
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
    public Listener listener;
    public TextView titleView;
    public TextView descView;
    public TextView feedbackView;
    public ImageView iconView;
    public ImageView closeView;
    public TextView rightButton;

    public CommonErrorDialogMedium(Context context) {
        super(context);
    }

    /**
     * One callback for each tappable area; none is called while the listener is null.
     */
    public interface Listener {
        void onClose();

        void onRight();

        void onHelpCenter();
    }

    /**
     * Html passes each img source here, and it is parsed as a decimal resource id through
     * mContext, so a non-numeric source throws NumberFormatException. The drawable is sized 11 by
     * 16 dp to fit the text line.
     */
    public final Html.ImageGetter imageGetter() {
        return new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String id) {
                int resId = Integer.parseInt(id);
                Drawable drawable = mContext.getResources().getDrawable(resId);
                drawable.setBounds(0, 0, ScreenUtil.dp2px(getContext(), 11), ScreenUtil.dp2px(getContext(), 16));
                return drawable;
            }
        };
    }

    /**
     * Final, so subclasses can change only the layout, through getContentLayoutId. That layout
     * must provide every view id looked up here.
     */
    public final void initViews() {
        Html.ImageGetter imageGetter = imageGetter();

        titleView = findViewById(ViewIds.error_tips_title);
        titleView.setText(titleText);
        descView = findViewById(ViewIds.error_tips_desc);
        descView.setText(descText);

        rightButton = findViewById(ViewIds.textView_right);
        if (rightTextRes != 0) {
            rightButton.setText(rightTextRes);
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRight();
                    }
                }
            });
        } else {
            rightButton.setVisibility(View.GONE);
        }

        feedbackView = findViewById(ViewIds.help_center_entrance_tv);
        feedbackView.setGravity(Gravity.CENTER_VERTICAL);
        // The drawable resource id is a format argument, which the ImageGetter can turn back into
        // a drawable if the format string places it in an img source.
        String feedbackDesc = mContext.getString(StringRes.meta_sdk_comm_help_center_with_icon, DrawableIds.meta_sdk_login_error_feedback_tip);
        // Img tags are resolved through the ImageGetter above, and no tag handler is given.
        feedbackView.setText(Html.fromHtml(feedbackDesc, imageGetter, null));
        feedbackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onHelpCenter();
                }
            }
        });
        // The help-center line is filled and wired even when it is hidden.
        feedbackView.setVisibility(showFeedBack ? View.VISIBLE : View.GONE);

        iconView = findViewById(ViewIds.error_tips_icon);
        if (imageRes != 0) {
            iconView.setImageResource(imageRes);
        }

        closeView = findViewById(ViewIds.imageView_close);
        // When showClose is false, the close view gets no click handler, so tapping it does
        // nothing.
        if (showClose) {
            closeView.setVisibility(View.VISIBLE);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClose();
                    }
                }
            });
        }
    }

    /**
     * Public and non-final, so a subclass can swap the layout while initViews stays the same.
     */
    public int getContentLayoutId() {
        return LayoutIds.meta_sdk_dialog_common_error_medium;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayoutId());
        initViews();
    }

    /**
     * Stored only; onCreate reads it, so it must be set before the dialog is first shown.
     */
    public CommonErrorDialogMedium setShowClose(boolean showClose) {
        this.showClose = showClose;
        return this;
    }

    public CommonErrorDialogMedium setTitleText(CharSequence titleText) {
        this.titleText = titleText;
        return this;
    }

    public CommonErrorDialogMedium setDesc(CharSequence desc) {
        this.descText = desc;
        return this;
    }

    public CommonErrorDialogMedium setImageRes(int imageRes) {
        this.imageRes = imageRes;
        return this;
    }

    public CommonErrorDialogMedium setRight(int rightTextRes) {
        this.rightTextRes = rightTextRes;
        return this;
    }

    public CommonErrorDialogMedium setShowFeedBack(boolean showFeedBack) {
        this.showFeedBack = showFeedBack;
        return this;
    }

    public CommonErrorDialogMedium setListener(Listener listener) {
        this.listener = listener;
        return this;
    }
}
