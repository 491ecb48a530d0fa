/*
 * Error dialog with a title, a description, an optional right button, an optional feedback line
 * and an optional icon, all read from fields. Callers fill those fields through the chained
 * setters or directly before the first show. onCreate then inflates the layout and bindViews
 * copies the values into the views, so changes made after creation don't reach the screen. Clicks
 * go to the DialogListener: the close icon calls onCloseClick, the right button onRightClick, and
 * the feedback text onLeftClick.
 */
package com.pritedor.step.money.water.sweat.now.tracker.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meta.sdk.core.util.ScreenUtil;
import com.app.meta.sdk.ui.dialog.listener.DialogListener;
import com.bririlin.meta.helpcenter.R;

public class LoginErrorDialog extends BaseDialog2 {

    public DialogListener listener;

    public CharSequence title;

    public CharSequence desc;

    /**
     * String resource id for the right button; 0 hides the button.
     */
    public int rightTextRes;

    public TextView rightButton;

    public ImageView closeIcon;

    public ImageView errorIcon;

    /**
     * Drawable resource for the icon; 0 keeps whatever image the layout defines.
     */
    public int iconRes;

    public Context context;
    /**
     * Read only in bindViews: true shows the feedback line, false removes it from the layout.
     */
    public boolean showFeedback;
    public TextView feedbackView;
    public TextView descView;
    public TextView titleView;
    public LoginErrorDialog(Context context) {
        super(context);
        this.context = context;
    }


    /**
     * Must run after setContentView, because before the layout is inflated these lookups find no
     * views.
     */
    private void bindViews(){
        Html.ImageGetter imgGetter = createImageGetter();
        closeIcon = (ImageView) this.findViewById(R.id.close_img);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so one set after creation still
                // receives clicks.
                if (listener != null){
                    listener.onCloseClick();
                }
            }
        });
        titleView = (TextView) this.findViewById(R.id.error_tips_title);
        titleView.setText(title);
        descView = (TextView) this.findViewById(R.id.error_tips_desc);
        descView.setText(desc);
        rightButton = (TextView) this.findViewById(R.id.textView_right);
        if (rightTextRes != 0){
            rightButton.setText(rightTextRes);
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onRightClick();
                    }
                }
            });
        }else{
            rightButton.setVisibility(View.GONE);
        }

        feedbackView = (TextView) this.findViewById(R.id.feedback_desc_tv);
        feedbackView.setGravity(Gravity.CENTER_VERTICAL);
        // The drawable's resource id is passed as the format argument, and the image getter parses
        // each image source back into an int, so that id becomes the inline image's source.
        String feedbackText = context.getString(com.sweat.now.record.daily.fun.R.string.login_failed_feedback_desc,
                com.sweat.now.record.daily.fun.R.drawable.ic_login_error_feedback_tip);
        feedbackView.setText(Html.fromHtml(feedbackText,imgGetter,null));
        feedbackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onLeftClick();
                }
            }
        });
        // GONE rather than INVISIBLE, so a hidden feedback line takes up no space.
        feedbackView.setVisibility(showFeedback ? View.VISIBLE : View.GONE);

        errorIcon = (ImageView) this.findViewById(R.id.error_tips_icon);
        if (iconRes != 0){
            errorIcon.setImageResource(iconRes);
        }
    }

    /**
     * Each source must be a decimal resource id; a non-numeric source makes Integer.parseInt throw
     * NumberFormatException while the HTML is parsed.
     */
    private Html.ImageGetter createImageGetter() {
        return new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                int resId=Integer.parseInt(source);
                Drawable drawable= context.getResources().getDrawable(resId);
                int left = ScreenUtil.dp2px(getContext(),11);
                int top =  ScreenUtil.dp2px(getContext(),16);
                // The bounds are 11 dp wide by 16 dp tall; a drawable's bounds start out empty, so
                // without this the inline image would have no size.
                drawable.setBounds(0,0,left,top);
                return drawable;
            }
        };
    }

    public LoginErrorDialog setTitle(CharSequence title ){
        this.title = title;
        return this;
    }

    public LoginErrorDialog setDesc(CharSequence desc){
        this.desc = desc;
        return this;
    }

    public LoginErrorDialog setRightText(int rightTextRes){
        this.rightTextRes = rightTextRes;
        return this;
    }

    public LoginErrorDialog setListener(DialogListener listener){
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before bindViews, which looks up its views.
        this.setContentView(com.sweat.now.record.daily.fun.R.layout.login_error_dialog);
        bindViews();
    }
}
