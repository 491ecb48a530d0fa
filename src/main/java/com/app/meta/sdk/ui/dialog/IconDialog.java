/*
 * Builds a dialog with a top icon, a title, one or two description lines and up to two buttons
 * whose text color and background can be overridden. Chained setters only store text and resource
 * ids, and onCreate reads them once to fill the views, so they must be set before creation. Color
 * and background fields use sentinels meaning "not set": -1 for the two description colors and 0
 * for the button colors and backgrounds. Any other value is used as a resource id through getColor
 * or setBackgroundResource. Button clicks go to the DialogListener current at click time.
 */
package com.app.meta.sdk.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.ui.dialog.listener.DialogListener;

public class IconDialog extends ActivityDialog {
    public CharSequence descText;
    public CharSequence desc2Text;
    public String leftText;
    public String rightText;
    public DialogListener listener;
    /**
     * The constructor context is kept apart from getContext(). onCreate uses it to resolve every
     * color override.
     */
    public Context context;

    public ImageView iconView;
    public TextView descView;
    public TextView titleView;
    public TextView leftView;
    public TextView rightView;
    public TextView desc2View;
    public int iconRes;
    public int leftTextColor;
    public int rightTextColor;
    public int leftBgRes;
    public int rightBgRes;
    public String titleText;
    /**
     * -1 means no override. Any other value is treated as a color resource id, not a color int,
     * because onCreate passes it to Context.getColor.
     */
    public int descColor = -1;
    public int desc2Color = -1;

    public IconDialog(Context context) {
        super(context);
        this.context = context;
    }

    public IconDialog setDesc(int res) {
        try {
            Context context = getContext();
            descText = context.getString(res);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return this;
    }

    public IconDialog setDesc(CharSequence desc) {
        this.descText = desc;
        return this;
    }

    /**
     * Only a resource-id variant exists for the second description. If the lookup fails, desc2Text
     * stays null and the line is hidden.
     */
    public IconDialog setDesc2(int res) {
        try {
            Context context = getContext();
            desc2Text = context.getString(res);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return this;
    }

    public IconDialog setDescColor(int color){
        this.descColor = color;
        return this;
    }

    public IconDialog setDesc2Color(int color){
        this.desc2Color = color;
        return this;
    }

    /**
     * Whatever the parameter name suggests, the value must be a color resource id, since onCreate
     * resolves it with getColor. 0 leaves the layout's color.
     */
    public IconDialog setLeftTextColor(int res) {
        this.leftTextColor = res;
        return this;
    }

    public IconDialog setLeftBgRes(int res) {
        this.leftBgRes = res;
        return this;
    }

    public IconDialog setRightBgRes(int res) {
        this.rightBgRes = res;
        return this;
    }

    public IconDialog setRightTextColor(int res) {
        this.rightTextColor = res;
        return this;
    }

    public IconDialog setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public IconDialog setTitleText(int res) {
        try {
            Context context = getContext();
            titleText = context.getString(res);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return this;
    }

    public IconDialog setLeftText(int res) {
        try {
            Context context = getContext();
            leftText = context.getString(res);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return this;
    }

    public IconDialog setRightText(int res) {
        try {
            Context context = getContext();
            rightText = context.getString(res);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return this;
    }

    public IconDialog setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.meta_sdk_dialog_new_image);
        iconView = findViewById(ViewIds.dialog_title_icon);
        // iconRes is applied as-is, so the icon shows whatever resource setIconRes stored.
        iconView.setImageResource(iconRes);
        titleView = findViewById(ViewIds.textView_title);
        titleView.setText(titleText);
        descView = findViewById(ViewIds.textView_desc);
        descView.setText(descText);
        if (descColor != -1) {
            descView.setTextColor(context.getColor(descColor));
        }
        desc2View = findViewById(ViewIds.textView_desc2);
        // Text is set only when non-empty, and the visibility line below hides the view otherwise.
        // A null desc2Text still gets its color override but never appears.
        if (!TextUtils.isEmpty(desc2Text)) {
            desc2View.setText(desc2Text);
        }
        if (desc2Color != -1) {
            desc2View.setTextColor(context.getColor(desc2Color));
        }
        desc2View.setVisibility(TextUtils.isEmpty(desc2Text) ? View.GONE : View.VISIBLE);
        leftView = findViewById(ViewIds.textView_left);
        // Color and background overrides are applied before the visibility check, so they also
        // reach a button that ends up hidden.
        if (leftTextColor != 0) {
            leftView.setTextColor(context.getColor(leftTextColor));
        }
        if (leftBgRes != 0) {
            leftView.setBackgroundResource(leftBgRes);
        }

        // With no label the button is hidden. For example, setting only rightText gives a single
        // right-hand button.
        if (!TextUtils.isEmpty(leftText)) {
            leftView.setVisibility(View.VISIBLE);
            leftView.setText(leftText);
            leftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so it may be set or replaced after the
                    // dialog is created.
                    if (listener != null) {
                        listener.onLeftClick();
                    }
                }
            });
        } else {
            leftView.setVisibility(View.GONE);
        }

        rightView = findViewById(ViewIds.textView_right);
        if (rightTextColor != 0) {
            rightView.setTextColor(context.getColor(rightTextColor));
        }
        if (rightBgRes != 0) {
            rightView.setBackgroundResource(rightBgRes);
        }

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
    }
}
