/*
 * Builds an image dialog with a title, a description, up to two text buttons and an optional close
 * icon. Setters and public fields collect the content, and onCreate inflates the layout from
 * getLayoutRes and copies it all into the views once. Settings therefore have to be made before
 * the dialog is first shown, except the listener, which is read on each click, and
 * setCloseVisible, which also updates an existing close icon. Every click goes to the
 * DialogListener's left, right or close callback; the dialog never dismisses itself here.
 */
package com.pritedor.step.money.water.sweat.now.tracker.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meta.sdk.core.util.ScreenUtil;
import com.app.meta.sdk.ui.dialog.listener.DialogListener;
import com.bumptech.glide.Glide;
import com.bririlin.meta.helpcenter.R;

public class DialogBuilder extends FullWidthDialog {

    public TextView titleView;
    public TextView leftView;
    public TextView rightView;
    public TextView descView;
    public ImageView closeView;
    public ImageView imageView;

    /**
     * Drawable id; 0 means none and leaves the image from the layout.
     */
    public int imageRes;
    /**
     * Sizes in dp, converted to pixels with ScreenUtil.dp2px in onCreate; 0 or a negative value
     * keeps the size from the layout.
     */
    public int imageWidthDp;
    public int imageHeightDp;
    public String title;
    public String leftText;
    /**
     * When true, the left button gets the cancel background and the delete colour instead of the
     * layout's styling.
     */
    public boolean leftHighlight;
    public String rightText;
    public String desc;
    /**
     * Indent in dp applied through a LeadingMarginSpan; 0 leaves the description as plain text.
     */
    public int descIndentDp;
    public DialogListener listener;
    /**
     * Applied to the description on every create, so this start default replaces whatever gravity
     * the layout declares.
     */
    public int descGravity=Gravity.START;
    public boolean closeVisible;
    /**
     * Loaded with Glide after imageRes is applied, so when both are given the downloaded image
     * replaces the resource once it arrives.
     */
    public String imageUrl;

    public DialogBuilder(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());

        imageView = (ImageView) findViewById(R.id.imageView);
        // Height and width are changed separately, and setting only one keeps the other from the
        // layout. For example, imageHeightDp 120 with imageWidthDp 0 changes only the height.
        if (imageHeightDp > 0) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.height = ScreenUtil.dp2px(getContext(), imageHeightDp);
            imageView.setLayoutParams(params);
        }
        if (imageWidthDp > 0) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = ScreenUtil.dp2px(getContext(), imageWidthDp);
            imageView.setLayoutParams(params);
        }
        if (imageRes != 0) {
            imageView.setImageResource(imageRes);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(getContext()).load(imageUrl).into(imageView);
        }


        titleView = (TextView) findViewById(R.id.textView_title);
        titleView.setText(title);

        descView = (TextView) findViewById(R.id.textView_desc);
        descView.setGravity(descGravity);
        if (descIndentDp > 0) {
            // indent every line of the description
            SpannableString content = new SpannableString(desc);
            // LeadingMarginSpan.Standard takes the first-line margin and then the margin for the
            // remaining lines. Here the first line gets 0 and each wrapped line after it gets the
            // indent, so descIndentDp 16 shifts lines two onward by 16 dp in pixels.
            content.setSpan(new LeadingMarginSpan.Standard(0, ScreenUtil.dp2px(getContext(), descIndentDp)),
                    0, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            descView.setText(content);
        } else {
            descView.setText(desc);
        }

        leftView = (TextView) findViewById(R.id.textView_left);
        if (!TextUtils.isEmpty(leftText)) {
            leftView.setVisibility(View.VISIBLE);
            leftView.setText(leftText);
            if (leftHighlight){
                leftView.setBackgroundResource(com.sweat.now.record.daily.fun.R.drawable.tx_common_cancel);
                leftView.setTextColor(getContext().getColor(com.sweat.now.record.daily.fun.R.color.habit_delete_bg_color));
            }
            leftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLeftClick();
                    }
                }
            });
        } else {
            leftView.setVisibility(View.GONE);
        }

        rightView = (TextView) findViewById(R.id.textView_right);
        if (!TextUtils.isEmpty(rightText)) {
            rightView.setVisibility(View.VISIBLE);
            rightView.setText(rightText);
            rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRightClick();
                    }
                }
            });
        } else {
            rightView.setVisibility(View.GONE);
        }

        closeView = (ImageView) findViewById(R.id.imageView_close);
        // The close icon is optional, so a layout without imageView_close skips this block.
        // Visibility is only switched on here; closeVisible false leaves the layout's own
        // visibility.
        if (closeView != null) {
            if (closeVisible) {
                closeView.setVisibility(View.VISIBLE);
            }
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCloseClick();
                    }
                }
            });
        }


    }

    /**
     * Override in a subclass to use another layout. That layout must still contain imageView,
     * textView_title, textView_desc, textView_left and textView_right, because onCreate uses them
     * without null checks.
     */
    public int getLayoutRes() {
        return com.sweat.now.record.daily.fun.R.layout.dialog_image;
    }

    /**
     * set title
     *
     * @param id title resource id
     * @return self
     */
    public DialogBuilder setTitle(int id) {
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
     * @param id description resource id
     * @return self
     */
    public DialogBuilder setDesc(int id) {
        // The description can be set only from a resource or through the public field; a failed
        // lookup keeps its earlier value.
        try {
            desc = getContext().getString(id);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * set image resource
     *
     * @param id image resource id
     * @return self
     */
    public DialogBuilder setImageRes(int id) {
        imageRes = id;
        return this;
    }

    public DialogBuilder setImageHeightDp(int h) {
        imageHeightDp = h;
        return this;
    }

    public DialogBuilder setImageWidthDp(int w) {
        imageWidthDp = w;
        return this;
    }

    /**
     * set right button text
     *
     * @param id text resource id
     * @return self
     */
    public DialogBuilder setRightText(int id) {
        try {
            rightText = getContext().getString(id);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return this;
    }


    /**
     * set left button text
     *
     * @param id text resource id
     * @return self
     */
    public DialogBuilder setLeftButton(int id) {
        // Sets only leftText. A failed lookup leaves the left button hidden if no text was set
        // before.
        try {
            leftText = getContext().getString(id);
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
    public DialogBuilder setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * show or hide close view
     *
     * @return self
     */
    public DialogBuilder setCloseVisible(boolean visible) {
        // Stored for onCreate and applied at once when the views already exist. Before creation
        // closeView is still null, so only the flag changes.
        closeVisible = visible;
        if (closeView != null) {
            closeView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }
}
